/*
 * Stand-in for the app's game backend, which can't be had: a MockWebServer on a free port of
 * 127.0.0.1 that keeps its data in memory and answers the app's HTTP API (HttpApi) from the
 * request, in the JSON shape the app parses. A login (SMS code) creates the user and hands out a
 * token, a code is "sent" and remembered per phone and checked on login, coins go down when spent.
 * pointAppAtIt() sets the app's ApiConfig URLs to this server, so no fixed address is ever called.
 *
 *   BackendStandIn backend = BackendStandIn.start();
 *   backend.pointAppAtIt();            // once the app (Robolectric's Application) is up
 *   ... drive the app; backend.lastSmsCode("13800001234") gives the code that was "sent" ...
 *   backend.shutdown();
 */
package com.selrivel.mwbox.backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

public final class BackendStandIn {

    private final MockWebServer server;
    private final BackendState state;
    private final BackendDispatcher dispatcher;
    /** ApiConfig's URLs as they were before pointAppAtIt, put back by shutdown. */
    private Map<String, Object> appUrlsBefore;

    private static final String[] URL_FIELDS = {"sUserBaseUrl", "sGameBaseUrl", "sGameBaseUrlAlt", "sServerUrl",
            "sGameSocketUrl", "sTeamSocketUrl", "sLiveSocketUrl"};

    private BackendStandIn(MockWebServer server, BackendState state, BackendDispatcher dispatcher) {
        this.server = server;
        this.state = state;
        this.dispatcher = dispatcher;
    }

    /** Starts a new backend, with no users, on a free port of 127.0.0.1. */
    public static BackendStandIn start() {
        BackendState state = new BackendState();
        BackendDispatcher dispatcher = new BackendDispatcher(state);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(dispatcher);
        try {
            server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        BackendStandIn backend = new BackendStandIn(server, state, dispatcher);
        dispatcher.setBaseUrl(backend.url());
        return backend;
    }

    /** The server's address with a trailing slash, e.g. "http://127.0.0.1:40123/". */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /**
     * Points the app's settings at this server: every base URL of app.settings.ApiConfig (the user
     * base URL is the one HttpManager builds Retrofit with), the socket URLs (same paths, this
     * host), and HttpManager's Retrofit instance, which keeps the base URL it was built with. Call it
     * once the app is up (in a Robolectric test), since HttpManager needs App. The app's classes are
     * reached by name, so this server compiles while they are still out of the build.
     */
    public void pointAppAtIt() {
        String url = url();
        try {
            Class<?> apiConfig = Class.forName("app.settings.ApiConfig");
            Map<String, Object> before = new LinkedHashMap<>();
            for (String name : URL_FIELDS) {
                before.put(name, apiConfig.getField(name).get(null));
            }
            if (appUrlsBefore == null) {
                appUrlsBefore = before;
            }
            for (String name : new String[]{"sUserBaseUrl", "sGameBaseUrl", "sGameBaseUrlAlt", "sServerUrl"}) {
                apiConfig.getField(name).set(null, url);
            }
            for (String name : new String[]{"sGameSocketUrl", "sTeamSocketUrl", "sLiveSocketUrl"}) {
                Field field = apiConfig.getField(name);
                field.set(null, socketUrl((String) field.get(null)));
            }
            Class.forName("com.selrivel.mwbox.http.HttpManager").getMethod("updateBaseUrl", String.class)
                    .invoke(null, url);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the app's ApiConfig/HttpManager can't be pointed at " + url, e);
        }
    }

    /**
     * Stops the server and, if pointAppAtIt ran, puts the app's URLs (and HttpManager) back as they
     * were, so later tests in the same JVM don't call a stopped server.
     */
    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (appUrlsBefore != null) {
            try {
                Class<?> apiConfig = Class.forName("app.settings.ApiConfig");
                for (Map.Entry<String, Object> entry : appUrlsBefore.entrySet()) {
                    apiConfig.getField(entry.getKey()).set(null, entry.getValue());
                }
                Class.forName("com.selrivel.mwbox.http.HttpManager").getMethod("updateBaseUrl", String.class)
                        .invoke(null, appUrlsBefore.get("sUserBaseUrl"));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("the app's URLs can't be put back", e);
            }
            appUrlsBefore = null;
        }
    }

    /** The SMS code last "sent" to the phone and not yet used by a login, or null. */
    public String lastSmsCode(String phone) {
        return state.lastSmsCode(phone);
    }

    /** Whether a user with this phone exists (has logged in once). */
    public boolean hasUser(String phone) {
        return state.isKnown(phone);
    }

    /** The user's coins; -1 when there is no user with this phone. */
    public long coins(String phone) {
        BackendState.User user = state.byPhone(phone);
        return user == null ? -1 : user.coins;
    }

    /** The user's score; -1 when there is no user with this phone. */
    public long score(String phone) {
        BackendState.User user = state.byPhone(phone);
        return user == null ? -1 : user.score;
    }

    /** Credits coins and score to an existing user (what a paid order would do on the real backend). */
    public void grant(String phone, long coins, long score) {
        BackendState.User user = state.byPhone(phone);
        if (user == null) {
            throw new IllegalArgumentException("no user with phone " + phone);
        }
        state.grant(user, coins, score);
    }

    /** The seat the user is on at any machine's room, or 0 (roomsA). */
    public int roomSeat(String phone) {
        return dispatcher.part(RoomEndpoints.class).seatAnywhere(existing(phone));
    }

    /** Marks the orders the user made paid, as a pay channel's answer would (the cashier itself pays none). */
    public void payOrders(String phone) {
        dispatcher.part(UserEndpoints.class).payOrders(existing(phone));
    }

    /** Dates the user's newest game record at the time (yyyy-MM-dd HH:mm:ss): a record of another year, which the app makes none of. */
    public void dateNewestRecord(String phone, String createTime) {
        dispatcher.part(UserEndpoints.class).dateNewestRecord(existing(phone), createTime);
    }

    /** Gives an existing user 勇者卡 (dare cards), as a paid card order would (play part; the cashier stays unpaid). */
    public void grantDareCards(String phone, int cards) {
        BackendState.User user = state.byPhone(phone);
        if (user == null) {
            throw new IllegalArgumentException("no user with phone " + phone);
        }
        dispatcher.part(PlayEndpoints.class).grantDareCards(user, cards);
    }

    /** The paths asked for so far, in order, without the leading slash (e.g. "app/user/v1/register"). */
    public List<String> requestedPaths() {
        return dispatcher.paths();
    }

    // ---------- the home's state a test puts in (part home2) ----------

    /** The machine whose seat the user holds in its room, or null. */
    public String machineOf(String phone) {
        return dispatcher.part(RoomEndpoints.class).machineOf(existing(phone));
    }

    /** Runs a play limit (violations) until endMillis. */
    public void runPlayLimit(String title, long endMillis) {
        dispatcher.part(HomeEndpoints.class).runLimit(title, endMillis);
    }

    /** Keeps a notice the game state answers (promulgate), which the home shows after the next launch; "" for none. */
    public void notice(String text) {
        dispatcher.part(HomeEndpoints.class).notice(text);
    }

    /** Gives an existing user lottery draws (turntable/list's userNum), as the games would (play part). */
    public void grantDraws(String phone, int draws) {
        dispatcher.part(PlayEndpoints.class).grantDraws(existing(phone), draws);
    }

    // ---------- the rooms' dialogs (part roomdlg) ----------

    /** Makes an existing user a room admin (the login's mangeFlag, from the next login on). */
    public void makeAdmin(String phone) {
        existing(phone).admin = true;
    }

    /** Makes an existing user a community manager (the login's gameMangeFlag, from the next login on). */
    public void makeManager(String phone) {
        existing(phone).manager = true;
    }

    /** Gives an existing user 独享卡 (solo cards), as a paid card order would (the cashier stays unpaid). */
    public void grantSoloCards(String phone, int cards) {
        dispatcher.part(RoomEndpoints.class).grantSoloCards(existing(phone).userId, cards);
    }

    /** The solo cards the user holds. */
    public int soloCards(String phone) {
        return dispatcher.part(RoomEndpoints.class).soloCards(existing(phone).userId);
    }

    /** The sound setting the user last sent over the room socket, or null. */
    public Integer roomSound(String phone) {
        return dispatcher.part(RoomEndpoints.class).soundOf(existing(phone).userId);
    }

    /** Whether one user reported the other. */
    public boolean reported(String reporterPhone, String reportedPhone) {
        return dispatcher.part(RoomdlgEndpoints.class).reported(existing(reporterPhone).userId, existing(reportedPhone).userId);
    }

    /** The machine's seat the user is on, or 0. */
    public int seatOf(String phone, String gameMac) {
        return dispatcher.part(RoomEndpoints.class).seatOf(gameMac, existing(phone));
    }

    // ---------- the room's staff (part rooms7) ----------

    /** A steward attends the machine (status 1) or is done with it (0): its room is told (stewardMsg). */
    public void steward(String gameMac, int status) {
        dispatcher.part(RoomEndpoints.class).steward(gameMac, status);
    }

    // ---------- the live room's state a test puts in (part live3) ----------

    /** Makes the user the anchor of the live room on air (its liveUserId), who may send welfare and set the gift. */
    public void makeLiveAnchor(String phone) {
        dispatcher.part(LiveEndpoints.class).makeAnchor(existing(phone).userId);
    }

    /** Moves the live room's clock ahead (a welfare opens, the gift comes due) without waiting. */
    public void passLiveTime(long millis) {
        dispatcher.part(LiveEndpoints.class).passTime(millis);
    }

    private BackendState.User existing(String phone) {
        BackendState.User user = state.byPhone(phone);
        if (user == null) {
            throw new IllegalArgumentException("no user with phone " + phone);
        }
        return user;
    }

    /** The same path on this server with the ws scheme, e.g. ws://127.0.0.1:40123/game/socket/. */
    private String socketUrl(String original) {
        String path = original == null ? "/" : URI.create(original).getRawPath();
        return "ws://127.0.0.1:" + server.getPort() + (path == null || path.isEmpty() ? "/" : path);
    }
}
