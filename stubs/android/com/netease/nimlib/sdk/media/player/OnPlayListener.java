// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the audio player's listener.
package com.netease.nimlib.sdk.media.player;

public interface OnPlayListener {
    void onPrepared();

    void onCompletion();

    void onInterrupt();

    void onError(String error);

    void onPlaying(long curPosition);
}
