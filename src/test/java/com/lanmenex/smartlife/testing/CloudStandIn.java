package com.lanmenex.smartlife.testing;

import java.io.IOException;

import cloud.CloudServer;

/**
 * Starts the cloud stand-in (stubs/cloud) for tests. {@link #start()} starts one server on a free
 * port of 127.0.0.1 the first time, then returns that same server; every call (re)sets the System
 * property smartlife.cloud.url to its URL, so the app's user and scene services talk to it. Call it
 * from each test class's setup (@Before or @BeforeClass): under Robolectric each sandbox class
 * loader has its own copy of this class, and the call makes the property point at the server
 * whose handle the test holds. Seed with the handle's add* methods (or seedDemo()); use a phone
 * number of your own per test, or {@link CloudServer#reset()} first.
 */
public final class CloudStandIn {

    private static CloudServer server;

    private CloudStandIn() {
    }

    public static synchronized CloudServer start() {
        if (server == null) {
            try {
                server = new CloudServer().start(0);
            } catch (IOException e) {
                throw new IllegalStateException("cloud stand-in did not start", e);
            }
        }
        System.setProperty(CloudServer.URL_PROPERTY, server.url());
        return server;
    }
}
