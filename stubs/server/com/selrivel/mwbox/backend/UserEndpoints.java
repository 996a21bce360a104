/*
 * Part of the stand-in for the app's game backend (see BackendStandIn): the endpoints of the user
 * centre (我的 tab, settings, exchange codes). It answers from the request and the backend's state;
 * what only this part keeps (used exchange codes) is held here in memory.
 */
package com.selrivel.mwbox.backend;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class UserEndpoints implements BackendDispatcher.Endpoints {

    private final BackendDispatcher backend;
    private final BackendState state;

    UserEndpoints(BackendDispatcher backend, BackendState state) {
        this.backend = backend;
        this.state = state;
    }

    @Override
    public MockResponse answer(String path, Map<String, String> q) {
        switch (path) {
            case "role/tom/user/card": { // team and dare card counts: this backend hands out none
                BackendState.User user = backend.user(q);
                if (user == null) return backend.relogin();
                return backend.ok(BackendDispatcher.obj("teamCardNum", "0", "dareCardNum", "0"));
            }
            default:
                return null;
        }
    }
}
