// Stand-in for Tencent VAP (io.github.tencent:vap) ScaleType: how AnimView fits the animation; only the value
// the app uses.
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    CENTER_CROP
}
