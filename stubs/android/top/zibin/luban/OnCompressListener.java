// Stand-in for Luban's compress listener (PictureSelector's io.github.lucksiege:compress, package top.zibin.luban),
// which is not served: onStart before the work, then onSuccess or onError for each source by its index.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(int index, File compressFile);

    void onError(int index, Throwable e);
}
