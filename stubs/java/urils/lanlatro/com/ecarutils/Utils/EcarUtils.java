/*
 * Stand-in for the maker's utility library (urils.lanlatro.com.ecarutils), which no registry
 * serves: its set-up, which the app calls with the bus and the application; the stand-in keeps
 * neither. Called members only.
 */
package urils.lanlatro.com.ecarutils.Utils;

import android.app.Application;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class EcarUtils {

    /** Accepted; nothing is stored. */
    public static void init(RxBus bus, Application app) {
    }
}
