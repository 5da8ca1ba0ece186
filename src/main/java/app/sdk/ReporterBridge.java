/*
 * Lazily created singleton whose two methods each build a fresh SettingFetcher or
 * AttributionService and call its single entry point, so nothing carries over between calls.
 */
package app.sdk;

import app.report.AttributionService;
import app.report.SettingFetcher;

public class ReporterBridge {
    public static final class BridgeHolder {
        public static final ReporterBridge instance;

        static {
            instance = new ReporterBridge();
        }

        public static ReporterBridge getInstance() {
            return instance;
        }
    }

    public static ReporterBridge getInstance() {
        return BridgeHolder.getInstance();
    }

    public void flushSession() {
        new SettingFetcher().fetchSettings();
    }

    public void flushDefault() {
        new AttributionService().requestAttribution();
    }
}
