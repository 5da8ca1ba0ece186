// Stand-in for Zego Express SDK (im.zego:express-video) enum ZegoScenario: only the values the app names.
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    GENERAL
}
