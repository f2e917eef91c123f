package com.melrelio.gfsmart;

import org.junit.rules.ExternalResource;

import vendorapi.ApiServer;

/** The API server stand-in on a free loopback port, with the app pointed at it. */
public class ApiServerRule extends ExternalResource {
    public ApiServer server;

    @Override
    protected void before() throws Exception {
        server = new ApiServer(0);
        server.start();
        System.setProperty("gfsmart.apiBaseUrl", "http://127.0.0.1:" + server.port() + "/digitCoreMange");
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("gfsmart.apiBaseUrl");
    }
}
