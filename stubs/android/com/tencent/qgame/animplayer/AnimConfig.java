// Stand-in for Tencent VAP (io.github.tencent:vap) AnimConfig: the animation's configuration handed to
// IAnimListener.onVideoRender; the app reads nothing from it.
package com.tencent.qgame.animplayer;

/**
 * Empty, while VAP's AnimConfig holds the frame count, fps and sizes.
 */
public class AnimConfig {
}
