// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the SDK cache-folder service.
package com.netease.nimlib.sdk.misc;

import com.netease.nimlib.sdk.InvocationFuture;

import java.util.List;

public interface MiscService {
    /** Total bytes of the given kinds of cached files modified between the times (0 = no bound). */
    InvocationFuture<Long> getSizeOfDirCache(List<DirCacheFileType> types, long startTime, long endTime);

    InvocationFuture<Void> clearDirCache(List<DirCacheFileType> types, long startTime, long endTime);
}
