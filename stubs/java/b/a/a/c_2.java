// Stand-in for the shrunk event bus b.a.a.c_2: hands on to greenrobot EventBus 2.4.0, whose
// subscribers have public onEvent / onEventMainThread / onEventBackgroundThread / onEventAsync
// methods with one parameter.
package b.a.a;

import de.greenrobot.event.EventBus;

public class c_2 {
    private final EventBus bus = EventBus.getDefault();

    /** The default bus. */
    public static c_2 a() {
        return new c_2();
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
