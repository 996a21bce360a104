/*
 * Part of the stand-in for the app's game backend (see BackendStandIn): the endpoints of the game
 * home that the dispatcher's own switch leaves to the parts. The home's configured list (v2) holds
 * the top banners and, for the rank strips of the sections, a pair of banners (slot 1 collect,
 * slot 2 ranking, in activityTitle) for each banner type the app reads: 11 (魔鬼城), 12 (宝石),
 * 13 (马戏团) and, ranking only, 16 (三佛).
 */
package com.selrivel.mwbox.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class HomeEndpoints implements BackendDispatcher.Endpoints {

    private final BackendDispatcher dispatcher;

    HomeEndpoints(BackendDispatcher dispatcher, BackendState state) {
        this.dispatcher = dispatcher;
    }

    @Override
    public MockResponse answer(String path, Map<String, String> q) {
        switch (path) {
            case "app/config/v2/activity/list":
                return dispatcher.ok(configuredList());
            default:
                return null;
        }
    }

    private List<Object> configuredList() {
        List<Object> list = new ArrayList<>(dispatcher.banners(0));
        for (int type : new int[]{11, 12, 13, 16}) {
            List<Object> pair = dispatcher.banners(type);
            for (int slot = 1; slot <= pair.size(); slot++) {
                if (type == 16 && slot == 1) {
                    continue; // type 16 has a ranking banner only
                }
                @SuppressWarnings("unchecked")
                Map<String, Object> banner = (Map<String, Object>) pair.get(slot - 1);
                banner.put("activityTitle", String.valueOf(slot));
                list.add(banner);
            }
        }
        return list;
    }
}
