package com.lanlatro.epark;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.server.EparkServer;
import com.lanlatro.epark.server.EparkState;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The one server replacement of a test run: started on first use, and the app pointed at it
 * through the "epark.server" setting before its first request.
 */
public final class TestServer {
    private static EparkServer server;

    private TestServer() {
    }

    public static synchronized EparkServer get() {
        if (server == null) {
            server = new EparkServer();
            try {
                server.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("epark.server", server.url());
        }
        return server;
    }

    /** A new account on the server, as a registration with a checked SMS code makes it. */
    public static void register(String phone, String password) {
        EparkState state = get().state();
        state.sendCode(phone);
        state.compareCode(phone, "1", null, state.securityCode(phone));
        state.register(phone, password);
    }

    /** Signs in as a user does on the login screen (run the io scheduler immediately first). */
    public static void signIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_name)).setText(phone);
        ((TextView) login.findViewById(R.id.login_pw)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
