/*
 * Keeps one OkHttp web socket to the team server alive and forwards its non-empty text frames to
 * dispatchMessage, which subclasses override. open starts a single-thread executor whose
 * ConnectRunnable runs every 10 seconds, connecting when no socket exists and replacing a socket
 * that rejects a heartbeat or has recorded no heartbeat for 30 seconds. webSocket, roomKey,
 * manualClose and lastHeartbeatTime are shared between callers, OkHttp callbacks and that
 * executor. send refuses to write until roomKey is set. destroy stops the executor and nulls the
 * client, after which the object cannot reconnect.
 */
package app.request;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.selrivel.mwbox.app.App;

import app.util.AndroidUtils;
import app.util.CryptoUtil;
import app.util.DateUtils;
import app.util.Logger;

import app.settings.ApiConfig;

import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.Util;

import okio.ByteString;

public class TeamSocketClient {

    public WebSocket webSocket;
    public OkHttpClient httpClient;
    public String roomKey;
    public ScheduledThreadPoolExecutor heartbeatExecutor;
    public String logTag = "TeamWebSocket";
    public boolean manualClose = false;
    public long lastHeartbeatTime = 0;
    /**
     * Callbacks only log; a close or failure does not reconnect here. Recovery is left to
     * ConnectRunnable, which notices because OkHttp's send returns false on a closed or failed
     * socket.
     */
    public WebSocketListener listener = new WebSocketListener() {
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            Logger.debug(logTag, "===onClosed======");
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            Logger.debug(logTag, "===onFailure======" + t.getMessage());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            Logger.debug(logTag, "===onMessage======" + text);
            if (!TextUtils.isEmpty(text)) {
                dispatchMessage(text);
            }
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            Logger.debug(logTag, "===onOpen======");
        }
    };
    public Gson gson = new Gson();

    /**
     * No proxy is used, so the socket connects directly; connects time out after 15 s, reads and
     * writes after 10 s.
     */
    public TeamSocketClient() {
        httpClient = new OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Empty here; subclasses parse the frames.
     */
    public void dispatchMessage(String message) {

    }

    public void setManualClose() {
        if (!manualClose) {
            manualClose = true;
        }
    }

    public String getRoomKey() {
        return roomKey;
    }

    public String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * A real heartbeat request goes out only once a user id and roomKey both exist; before that an
     * empty binary frame is sent, which still shows whether the socket accepts writes.
     */
    public boolean sendHeartbeat() {
        if (webSocket == null) {
            return false;
        }
        Logger.debug(logTag, "=========isConnect========");
        if (!TextUtils.isEmpty(App.getAppConfig().userId) && !TextUtils.isEmpty(getRoomKey())) {
            return webSocket.send(GameRequestBuilder.buildInviteHeartbeatRequest());
        }
        return webSocket.send(ByteString.EMPTY);
    }

    /**
     * Alive means a heartbeat was recorded within 30 s: last at 100 000 ms, now 125 000 gives 25
     * 000 ≤ 30 000, alive; now 131 000 is stale. A time of 0, as after destroy, is never alive.
     */
    public boolean isHeartbeatAlive() {
        return lastHeartbeatTime > 0 && System.currentTimeMillis() - lastHeartbeatTime <= 30 * 1000;
    }

    public boolean isConnected() {
        return webSocket != null;
    }

    /**
     * Unlike sendHeartbeat, writes nothing and returns false until both a user id and roomKey
     * exist.
     */
    public boolean sendPing() {
        if (webSocket == null || TextUtils.isEmpty(App.getAppConfig().userId) || TextUtils.isEmpty(getRoomKey())) {
            return false;
        }
        return webSocket.send(ByteString.EMPTY);
    }

    public long lastCloseTime;

    public final boolean isRecentlyDisconnected() {
        // True within the DateUtils window of 2 after stopHeartbeat recorded a close; 0 means no
        // close pending.
        return lastCloseTime != 0 && DateUtils.checkTimeDiff(lastCloseTime, System.currentTimeMillis(), 2);
    }

    public final void connect() {
        // Returns early after destroy, when httpClient and listener are null, or while no user id
        // is set.
        if (httpClient == null || listener == null) {
            return;
        }
        if (TextUtils.isEmpty(App.getAppConfig().userId)) {
            return;
        }
        long time = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(ApiConfig.sTeamSocketUrl);
        // signed query: userId, time, socket key and version plus the salt
        sb.append(App.getAppConfig().socketKey)
                .append("?userId=").append(App.getAppConfig().userId)
                .append("&time=").append(time)
                .append("&version=").append(App.getAppConfig().getVersion())
                // The salt stays in the encoded form the code stores it in: the app's hidden strings
                // are not decoded in this build.
                .append("&sign=").append(CryptoUtil.hash(App.getAppConfig().userId + time + App.getAppConfig().socketKey + App.getAppConfig().getVersion() + "QkdEWVJzb1VEWjM2WWdndFI4ODg2Ng=="));
        // The heartbeat time is reset before the socket exists, giving the new connection 30 s
        // before ConnectRunnable's staleness check can tear it down; newWebSocket returns at once
        // while OkHttp connects in the background.
        setHeartbeatTime(System.currentTimeMillis());
        webSocket = httpClient.newWebSocket(new Request.Builder().get().url(sb.toString()).build(), listener);
    }

    public synchronized void destroy() {
        // manualClose is set first so a ConnectRunnable pass that checks it afterwards stops
        // reconnecting.
        setManualClose();
        manualClose = true;
        stopHeartbeat();
        try {
            if (webSocket != null) {
                // Cancelling every dispatcher call aborts the web socket call without a close
                // handshake.
                httpClient.dispatcher().cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Nulling listener and httpClient makes connect return early, nulling gson makes
            // subclass dispatch ignore frames, and a heartbeat time of 0 makes isHeartbeatAlive
            // false.
            setHeartbeatTime(0);
            roomKey = null;
            webSocket = null;
            gson = null;
            listener = null;
            httpClient = null;
        }
    }

    public final boolean isReady() {
        try {
            // sendHeartbeat writes a frame, so it runs only when a socket exists and no manual
            // close is set; readiness also needs roomKey.
            if (webSocket != null && !manualClose && sendHeartbeat() && !TextUtils.isEmpty(roomKey)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean send(String message) {
        // Messages are refused after a manual close and until roomKey is known.
        if (webSocket == null || manualClose || TextUtils.isEmpty(message) || TextUtils.isEmpty(roomKey)) {
            return false;
        }
        Logger.debug(logTag, "=sendMsg:" + message);
        return webSocket.send(message);
    }

    public void setHeartbeatTime(long time) {
        this.lastHeartbeatTime = time;
    }

    public void setRoomKeyFromBase64(String base64) {
        try {
            // Invalid Base64 throws, is printed, and leaves roomKey unchanged.
            byte[] decoded = Base64.decode(base64, Base64.DEFAULT);
            this.roomKey = new String(decoded, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears manualClose and drops a socket that was closed recently or is not ready, then starts
     * the check loop if none runs; its first pass runs immediately and connects when webSocket is
     * null.
     */
    public synchronized void open() {
        manualClose = false;
        if (isRecentlyDisconnected() || !isReady()) {
            try {
                if (webSocket != null) {
                    httpClient.dispatcher().cancelAll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                webSocket = null;
                roomKey = null;
            }
        }
        try {
            long time = System.currentTimeMillis();
            setHeartbeatTime(time);
            // Resetting lastCloseTime ends the recently-disconnected window.
            lastCloseTime = 0;
            if (heartbeatExecutor == null) {
                // A single non-daemon thread named TeamWebSocket runs the checks one at a time.
                heartbeatExecutor = new ScheduledThreadPoolExecutor(1, Util.threadFactory("TeamWebSocket", false));
                heartbeatExecutor.scheduleAtFixedRate(new ConnectRunnable(), 0, 10, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void stopHeartbeat() {
        try {
            // The close time recorded here feeds isRecentlyDisconnected; the executor field is
            // then nulled so a later open starts a fresh one.
            lastCloseTime = System.currentTimeMillis();
            if (heartbeatExecutor != null) {
                heartbeatExecutor.shutdownNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            heartbeatExecutor = null;
        }
    }

    // Periodically checks the connection and reconnects when it is missing or stale.
    public class ConnectRunnable implements Runnable {
        @Override
        public void run() {
            Logger.debug(logTag, "======ConnectRunnable=========");
            if (!AndroidUtils.isNetworkAvailable()) {
                return;
            }
            if (manualClose) {
                return;
            }
            if (webSocket == null) {
                reconnect(TeamSocketClient.this);
                return;
            }
            // A socket that rejects the write or has had no heartbeat for 30 s is closed with code
            // 1000, its calls cancelled, and replaced at once.
            if (!sendHeartbeat() || !isHeartbeatAlive()) {
                if (!manualClose) {
                    try {
                        webSocket.close(1000, "close");
                        httpClient.dispatcher().cancelAll();
                        webSocket = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    reconnect(TeamSocketClient.this);
                }
            }
        }
    }

    private static void reconnect(TeamSocketClient scTeamSocketClient) {
        scTeamSocketClient.connect();
    }
}
