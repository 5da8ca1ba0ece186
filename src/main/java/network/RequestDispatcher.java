/*
 * Entry point for sending a request. A lazily created singleton hands each request to a new
 * loader, unless the app context lacks internet permission.
 */
package network;

import app.core.StartupConfig;
import app.sdk.SdkGlobal;

public class RequestDispatcher {

    public static volatile RequestDispatcher instance;

    public Boolean enabled = null;

    public static RequestDispatcher getInstance() {
        if (instance == null) {
            synchronized (RequestDispatcher.class) {
                if (instance == null) {
                    instance = new RequestDispatcher();
                }
            }
        }
        return instance;
    }

    public boolean dispatch(HttpRequest httpRequest, ResponseCallback responseCallback) {
        // The permission check runs on the first dispatch and its result is cached. If it is
        // false, every later dispatch returns false without sending anything.
        if (enabled == null) {
            enabled = StartupConfig.hasInternetPermission(SdkGlobal.getInstance().getAppContext());
        }
        if (!enabled) {
            return false;
        }
        Loader loader = ResponseDispatcher.createLoader(httpRequest);
        loader.load(responseCallback);
        return true;
    }

}
