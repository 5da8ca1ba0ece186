// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the audio recorder's format.
package com.netease.nimlib.sdk.media.record;

/**
 * The SDK also offers AMR; this stub offers only AAC.
 */
public enum RecordType {
    AAC(".aac");

    private final String fileSuffix;

    RecordType(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

}
