/*
 * Stand-in for the shrunk event bus b.a.a.c_2 (greenrobot EventBus, as the first commit calls it).
 * Hands on to de.greenrobot.event.EventBus 2.4.0: subscribers declare public methods
 * onEvent / onEventMainThread / onEventBackgroundThread / onEventAsync with one parameter.
 */
package b.a.a;

import de.greenrobot.event.EventBus;

public class c_2 {
    private static volatile c_2 defaultInstance;

    private final EventBus bus;

    private c_2(EventBus bus) {
        this.bus = bus;
    }

    /** The default bus (EventBus.getDefault()). */
    public static c_2 a() {
        if (defaultInstance == null) {
            synchronized (c_2.class) {
                if (defaultInstance == null) {
                    defaultInstance = new c_2(EventBus.getDefault());
                }
            }
        }
        return defaultInstance;
    }

    /** register */
    public void a(Object subscriber) {
        bus.register(subscriber);
    }

    /** unregister */
    public void b(Object subscriber) {
        bus.unregister(subscriber);
    }

    /** post */
    public void c(Object event) {
        bus.post(event);
    }
}
