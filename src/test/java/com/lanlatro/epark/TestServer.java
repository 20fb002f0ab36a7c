package com.lanlatro.epark;

import com.lanlatro.epark.server.EparkServer;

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
}
