// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the SDK cache folder (files the recorder and downloads put under <cache>/nim/<kind>).
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.sdk.misc.MiscService;

import java.io.File;
import java.util.List;
import java.util.Locale;

public final class MiscServiceImpl implements MiscService {
    /** The folder for one kind of cached file; made when missing. */
    public static File dir(DirCacheFileType type) {
        File dir = new File(new File(NimServer.context.getCacheDir(), "nim"), type.name().toLowerCase(Locale.ROOT));
        dir.mkdirs();
        return dir;
    }

    @Override
    public InvocationFuture<Long> getSizeOfDirCache(List<DirCacheFileType> types, long startTime, long endTime) {
        long size = 0;
        for (DirCacheFileType type : types) {
            size += walk(dir(type), startTime, endTime, false);
        }
        return Result.success(size);
    }

    @Override
    public InvocationFuture<Void> clearDirCache(List<DirCacheFileType> types, long startTime, long endTime) {
        for (DirCacheFileType type : types) {
            walk(dir(type), startTime, endTime, true);
        }
        return Result.success(null);
    }

    private static long walk(File dir, long startTime, long endTime, boolean delete) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files == null) return 0;
        for (File file : files) {
            if (file.isDirectory()) {
                size += walk(file, startTime, endTime, delete);
                continue;
            }
            long modified = file.lastModified();
            if ((startTime > 0 && modified < startTime) || (endTime > 0 && modified > endTime)) continue;
            size += file.length();
            if (delete) file.delete();
        }
        return size;
    }
}
