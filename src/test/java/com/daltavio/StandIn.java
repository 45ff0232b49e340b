package com.daltavio;

import com.daltavio.stubserver.Server;

/** Starts the stand-in back end (stubs/server) once per test run and points the app at it. */
public final class StandIn {

    private static Server server;

    private StandIn() {
    }

    public static synchronized Server start() {
        if (server == null) {
            server = Server.start(0);
            System.setProperty("fzs.server", server.url());
        }
        return server;
    }
}
