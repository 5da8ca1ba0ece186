/*
 * Creates the process-wide audio/video engine on first use and applies settings in a fixed order.
 * It sets the profile and device mode, then the engine config, then an optional audio codec,
 * frame-rate floor and traffic control taken from the app's JSON config, then a 360p video setup
 * and the event handler. Later calls find the existing engine and return it untouched, so these
 * settings are applied only once. Numeric config codes are turned into library enums by if-chains,
 * each with a fallback for unknown codes.
 */
package com.syveza.app.zego;

import app.cylatix.syveza.entity.ZegoAudioConfig;
import app.cylatix.syveza.entity.ZegoConfig;

import com.syveza.app.mvp.application.MyApplication;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoAudioCodecID;
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoTrafficControlProperty;
import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

/**
 * 创建音视频引擎
 */
public class ZegoEffectsUtils {

    /**
     * Synchronized on the class so two threads cannot both see no engine and create two. The null
     * check on the library's current engine is what limits setup to the first call.
     */
    public static synchronized ZegoExpressEngine getEngine() {
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if (engine == null) {
            ZegoEngineProfile profile = new ZegoEngineProfile();
            profile.appID = 0L;
            profile.appSign = "YOUR_APP_SIGN";
            profile.scenario = ZegoScenario.GENERAL;
            profile.application = MyApplication.getInstance();
            engine = ZegoExpressEngine.createEngine(profile, null);
            engine.setAudioDeviceMode(ZegoAudioDeviceMode.GENERAL3);

            ZegoEngineConfig config = new ZegoEngineConfig();
            // Puts the advanced key room_retry_time with the string value "30"; this map takes
            // string values even for numbers.
            config.advancedConfig.put("room_retry_time", "30");
            ZegoExpressEngine.setEngineConfig(config);

            // Any exception while reading or applying the JSON settings is caught and dropped, so
            // the video config and event handler below are still set.
            try {
                // Each step of the getter chain is null-checked first. When the JSON config or its
                // zego section is missing, no codec, frame-rate or traffic-control settings are
                // applied and the engine keeps its defaults for them.
                if (MyApplication.getInstance().getJsonConfig() != null
                        && MyApplication.getInstance().getJsonConfig().getZegoConfig() != null) {
                    ZegoConfig zc = MyApplication.getInstance().getJsonConfig().getZegoConfig();
                    if (zc.getZegoAudioConfig() != null) {
                        ZegoAudioConfig zegoAudioConfig = zc.getZegoAudioConfig();
                        im.zego.zegoexpress.entity.ZegoAudioConfig config1 = new im.zego.zegoexpress.entity.ZegoAudioConfig();
                        // Maps codes 6 down to 1 onto LOW3, LOW2, LOW, NORMAL3, NORMAL2 and
                        // NORMAL; any other value, such as 0 or 7, selects DEFAULT. The bitrate is
                        // copied unchanged whatever codec is chosen.
                        if (zegoAudioConfig.getCodecID() == 6) {
                            config1.codecID = ZegoAudioCodecID.LOW3;
                        } else if (zegoAudioConfig.getCodecID() == 5) {
                            config1.codecID = ZegoAudioCodecID.LOW2;
                        } else if (zegoAudioConfig.getCodecID() == 4) {
                            config1.codecID = ZegoAudioCodecID.LOW;
                        } else if (zegoAudioConfig.getCodecID() == 3) {
                            config1.codecID = ZegoAudioCodecID.NORMAL3;
                        } else if (zegoAudioConfig.getCodecID() == 2) {
                            config1.codecID = ZegoAudioCodecID.NORMAL2;
                        } else if (zegoAudioConfig.getCodecID() == 1) {
                            config1.codecID = ZegoAudioCodecID.NORMAL;
                        } else {
                            config1.codecID = ZegoAudioCodecID.DEFAULT;
                        }
                        config1.bitrate = zegoAudioConfig.getBitrate();
                        engine.setAudioConfig(config1);
                    }

                    // Only a positive frame-rate floor is applied, on the channel picked by
                    // getZegoPublishChannel; zero or a negative value leaves it unset.
                    if (zc.getMinVideoFps() > 0) {
                        ZegoPublishChannel zegoPublishChannel = getZegoPublishChannel(zc);
                        engine.setMinVideoFpsForTrafficControl(zc.getMinVideoFps(), zegoPublishChannel);
                    }

                    // Traffic control is switched on in every branch; only the flag set differs.
                    // Code 3 ORs the frame-rate and resolution flags. Any code outside 0 to 4, for
                    // example 9, ORs basic, frame-rate and resolution together.
                    if (zc.getZegoTrafficControlProperty() == 0) {
                        engine.enableTrafficControl(true, ZegoTrafficControlProperty.BASIC.value());
                    } else if (zc.getZegoTrafficControlProperty() == 1) {
                        engine.enableTrafficControl(true, ZegoTrafficControlProperty.ADAPTIVE_FPS.value());
                    } else if (zc.getZegoTrafficControlProperty() == 2) {
                        engine.enableTrafficControl(true, ZegoTrafficControlProperty.ADAPTIVE_RESOLUTION.value());
                    } else if (zc.getZegoTrafficControlProperty() == 3) {
                        engine.enableTrafficControl(true, ZegoTrafficControlProperty.ADAPTIVE_FPS.value() | ZegoTrafficControlProperty.ADAPTIVE_RESOLUTION.value());
                    } else if (zc.getZegoTrafficControlProperty() == 4) {
                        engine.enableTrafficControl(true, ZegoTrafficControlProperty.ADAPTIVE_AUDIO_BITRATE.value());
                    } else {
                        engine.enableTrafficControl(true, ZegoTrafficControlProperty.BASIC.value() | ZegoTrafficControlProperty.ADAPTIVE_FPS.value() | ZegoTrafficControlProperty.ADAPTIVE_RESOLUTION.value());
                    }
                }
            } catch (Exception e) {

            }

            // Starts from the 360p preset, then replaces its bitrate with 600.
            ZegoVideoConfig videoConfig = new ZegoVideoConfig(ZegoVideoConfigPreset.PRESET_360P);
            videoConfig.bitrate = 600;
            engine.setVideoConfig(videoConfig);
            // Attaches the handler held by ZegoRoomCallback.INSTANCE, the same object that
            // ZegoEngineUtils.loginRoom registers per-login handlers with.
            engine.setEventHandler(ZegoRoomCallback.INSTANCE.zegoEventHandler);
        }
        return engine;
    }

    /**
     * Maps 1, 2 and 3 to AUX, THIRD and FOURTH; every other value, including 0 or a negative
     * number, gives MAIN.
     */
    private static ZegoPublishChannel getZegoPublishChannel(ZegoConfig zegoConfig) {
        if (zegoConfig.getZegoPublishChannel() == 1) {
            return ZegoPublishChannel.AUX;
        } else if (zegoConfig.getZegoPublishChannel() == 2) {
            return ZegoPublishChannel.THIRD;
        } else if (zegoConfig.getZegoPublishChannel() == 3) {
            return ZegoPublishChannel.FOURTH;
        } else {
            return ZegoPublishChannel.MAIN;
        }
    }
}
