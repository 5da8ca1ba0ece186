/*
 * Forwards to greenrobot's process-wide default bus, so events posted here reach the subscribers
 * registered through EventHelper.
 */
package eventbus;

/** The app's EventBus: greenrobot's default bus, with a static post. */
public class EventBus {

    public static org.greenrobot.eventbus.EventBus getDefault() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    public static void post(Object event) {
        getDefault().post(event);
    }
}
