/*
 * Stand-in for the maker's utility library (urils.lanlatro.com.ecarutils), which no registry
 * serves: its set-up, which keeps the bus and the application for the library's helpers.
 * Called members only.
 */
package urils.lanlatro.com.ecarutils.Utils;

import android.app.Application;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class EcarUtils {
    private static RxBus rxBus;
    private static Application application;

    public static void init(RxBus bus, Application app) {
        rxBus = bus;
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
