/*
 * Keeps an OkHttp WebSocket open to the live-room server for the current user, with a signed URL.
 * reconnect starts a single-thread task that runs every 10 seconds, probes the socket and rebuilds
 * it when the probe fails or the heartbeat time is older than 30 seconds. pause stops that task
 * and resume starts it again. Text frames go to onMessageReceived, which does nothing here.
 * applyEncodedToken decodes the server key into the session token that sendMessage needs, and
 * close sends the exit request before stopping everything.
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

import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.settings.ApiConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.Util;

import okio.ByteString;

public class LiveWebSocket {
    public String tag = "LiveWebSocket";
    public WebSocket socket; // OkHttp3 WebSocket对象
    public boolean isClosed = false;
    public String roomId;
    public ScheduledThreadPoolExecutor connectExecutor; // 定时任务线程池
    /**
     * While set, it marks a joined room: applyEncodedToken sends enter-room only when it is
     * non-empty, and sendPendingLogin sends exit and then empties it.
     */
    public String pendingLoginKey;
    public long lastHeartbeat = 0;
    /**
     * Time stopConnectTask last ran; reconnect reads it through isReconnectWindowOpen and then
     * sets it back to 0.
     */
    public long closedAt;
    public OkHttpClient httpClient;
    public String sessionToken;
    public boolean isAuthorized;

    public WebSocketListener listener = new WebSocketListener() {
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            Logger.debug(tag, "===onClosed======");
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            Logger.debug(tag, "===onFailure======" + t.getMessage());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            Logger.debug(tag, "===onMessage======" + text);
            if (!TextUtils.isEmpty(text)) {
                onMessageReceived(text);
            }
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            Logger.debug(tag, "===onOpen======");
        }
    };
    public Gson gson = new Gson();

    public String getPendingLoginKey() {
        return pendingLoginKey;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    // Names the screens use: setRoomInfo is called as (liveUserFlag, liveId, liveUserId).
    public String getRoomUserId() {
        return roomId;
    }

    public boolean send(String msg) {
        return sendMessage(msg);
    }

    public boolean isConnected() {
        return checkConnection();
    }

    public void pause() {
        stopConnectTask();
    }

    public void resume() {
        reconnect();
    }

    /**
     * Returns the current millisecond time as a decimal string, not a stored value.
     */
    public String getTimestamp() {
        String time = String.valueOf(System.currentTimeMillis());
        return time;
    }

    /**
     * The exit request is sent before isClosed is set, because sendMessage refuses afterwards.
     * With no key, nothing is sent and isClosed is left as it was.
     */
    public void sendPendingLogin() {
        if (!isClosed) {
            if (!TextUtils.isEmpty(pendingLoginKey)) {
                sendMessage(GameRequestBuilder.buildLiveExitRoomRequest());
                isClosed = true;
                pendingLoginKey = "";
            }
        }
    }

    // 检查 WebSocket 连接是否仍然有效
    public boolean checkConnection() {
        // Reads the field once into a local so a concurrent close nulling it cannot cause a null
        // dereference between the check and the send.
        WebSocket ws = socket;
        if (ws == null) {
            return false;
        }
        Logger.debug(tag, "=========isConnect========");
        if (TextUtils.isEmpty(App.getAppConfig().userId) || TextUtils.isEmpty(getSessionToken())) {
            return ws.send(ByteString.EMPTY);
        } else {
            return ws.send(GameRequestBuilder.buildLiveHeartbeatRequest());
        }
    }

    /**
     * Example: a heartbeat time 20,000 ms old is alive; one 31,000 ms old is not, and
     * ConnectRunnable rebuilds the socket.
     */
    public boolean isHeartbeatAlive() {
        return lastHeartbeat > 0 && System.currentTimeMillis() - lastHeartbeat <= 30 * 1000;
    }

    public boolean isAuthorized() {
        return isAuthorized;
    }

    /**
     * Sends an empty binary frame and returns false without a socket, user id or token.
     */
    public boolean sendHeartbeat() {
        if (socket != null && !TextUtils.isEmpty(App.getAppConfig().userId) && !TextUtils.isEmpty(getSessionToken())) {
            return socket.send(ByteString.EMPTY);
        }
        return false;
    }

    /**
     * A closedAt of 0 means the task was not stopped since the last reconnect, so the result is
     * false. Otherwise DateUtils.isOverTime decides, with a limit of 2.
     */
    public final boolean isReconnectWindowOpen() {
        return closedAt != 0 && DateUtils.isOverTime(closedAt, System.currentTimeMillis(), 2);
    }

    /**
     * The signature covers userId + time + socketKey + version + a fixed suffix. The time in the
     * query must be the same currentTime used in the signed string. Nothing happens without a
     * client, a listener or a user id, so this is a no-op after close.
     */
    public final void connect() {
        String userId = App.getAppConfig().userId;
        if (httpClient != null && listener != null && !TextUtils.isEmpty(userId)) {
            long currentTime = System.currentTimeMillis();
            StringBuilder url2 = new StringBuilder(ApiConfig.sLiveSocketUrl);
            url2.append(App.getAppConfig().socketKey).append("?userId=").append(App.getAppConfig().userId).append("&time=")
                    .append(currentTime).append("&version=").append(App.getAppConfig().getVersion())
                    .append("&sign=").append(CryptoUtil.sign(App.getAppConfig().userId
                            + currentTime + App.getAppConfig().socketKey + App.getAppConfig().getVersion()
                            // The salt stays in the encoded form the code stores it in: the app's
                            // hidden strings are not decoded in this build.
                            + "QkdEWVJzb1VEWjM2WXkzNDU2N2I="));
            setHeartbeatTime(System.currentTimeMillis());
            socket = httpClient.newWebSocket(new Request.Builder().get().url(url2.toString()).build(), listener);
        }
    }

    /**
     * No proxy and retries on connection failure; connecting may take 15 seconds, and each read or
     * write 10 seconds.
     */
    public LiveWebSocket() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().proxy(Proxy.NO_PROXY)
                .retryOnConnectionFailure(true);
        httpClient = builder.connectTimeout(15, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).build();
    }

    /**
     * sendPendingLogin runs first, while isClosed may still be false, so the exit request can
     * still go out. The task is stopped before the socket is touched, so it cannot reconnect in
     * between. When a socket exists, every call on this client's dispatcher is cancelled.
     */
    public synchronized void close() {
        sendPendingLogin();
        isClosed = true;
        // 1、先停止定时连接任务
        stopConnectTask();
        try {
            if (socket != null) {
                httpClient.dispatcher().cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setHeartbeatTime(0);
            sessionToken = null;
            socket = null;
            // Nulling the listener and client makes connect a permanent no-op. This object cannot
            // be reused after close.
            gson = null;
            listener = null;
            httpClient = null;
            pendingLoginKey = null;
        }
    }

    /**
     * checkConnection sends its probe frame first, so a success sends two frames. Any failure or
     * exception returns false, and reconnect then drops the socket and the token.
     */
    public final boolean sendSessionAuth() {
        try {
            if (socket != null && !isClosed && checkConnection() && !TextUtils.isEmpty(sessionToken)) {
                return socket.send(GameRequestBuilder.buildLiveEnterRoomRequest());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 发送消息
    public boolean sendMessage(String msg) {
        if (socket != null && !isClosed && !TextUtils.isEmpty(msg) && !TextUtils.isEmpty(sessionToken)) {
            Logger.debug(tag, "=sendMsg:" + msg);
            return socket.send(msg);
        }
        return false;
    }

    /**
     * Only stores the values; nothing is sent until the server's open frame leads to
     * applyEncodedToken.
     */
    public void setRoomInfo(boolean isAuthorized, String pendingLoginKey, String roomId) {
        this.isAuthorized = isAuthorized;
        this.pendingLoginKey = pendingLoginKey;
        this.roomId = roomId;
    }

    public void setHeartbeatTime(long lastHeartbeat) {
        this.lastHeartbeat = lastHeartbeat;
    }

    /**
     * Decodes the Base64 key to a UTF-8 token, then enters the room if a pending login key is set.
     * Invalid Base64 throws and is caught, and the old token stays.
     */
    public void applyEncodedToken(String encodedSessionKey) {
        try {
            sessionToken = new String(Base64.decode(encodedSessionKey, Base64.DEFAULT), StandardCharsets.UTF_8);
            if (!TextUtils.isEmpty(getPendingLoginKey())) {
                sendMessage(GameRequestBuilder.buildLiveEnterRoomRequest());
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * isClosed is cleared first, so sendSessionAuth and the task can run. A stale stop time or a
     * failed auth probe drops the socket and the token, so the task's first run, which starts at
     * once, connects afresh. The executor is only created when none exists, and it starts runs at
     * a fixed rate of 10 seconds instead of waiting 10 seconds after each run.
     */
    public synchronized void reconnect() {
        isClosed = false;
        if (isReconnectWindowOpen() || !sendSessionAuth()) {
            try {
                if (socket != null) {
                    socket.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                socket = null;
            }
            sessionToken = null;
        }

        try {
            setHeartbeatTime(System.currentTimeMillis());
            closedAt = 0;
            if (connectExecutor == null) {
                connectExecutor = new ScheduledThreadPoolExecutor(1, Util.threadFactory("LiveWebSocket", false));
                connectExecutor.scheduleAtFixedRate(new ConnectRunnable(), 0, 10, TimeUnit.SECONDS);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Records the stop time for the next reconnect. shutdownNow interrupts a run in progress, and
     * the field is cleared even if that throws.
     */
    public synchronized void stopConnectTask() {
        try {
            closedAt = System.currentTimeMillis();
            if (connectExecutor != null) {
                connectExecutor.shutdownNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            connectExecutor = null;
        }
    }

    // 接收到消息(WebSocket消息)
    public void onMessageReceived(String info) {
    }

    /**
     * Unlike the game socket's task, this one does not check recent activity; it runs whenever the
     * network is up and the socket is not closed. A failed probe or stale heartbeat closes the
     * socket with code 1000 and reconnects, and a null socket connects directly.
     */
    public class ConnectRunnable implements Runnable {
        public ConnectRunnable() {
        }

        @Override
        public void run() {
            Logger.debug(tag, "======ConnectRunnable=========");
            if (AndroidUtils.isNetworkAvailable() && !isClosed) {
                if (socket != null) {
                    boolean isLive = checkConnection();// 是否已经连接
                    boolean isHeartbeatAlive = isHeartbeatAlive();
                    if ((!isLive || !isHeartbeatAlive) && !isClosed) {
                        try {
                            socket.close(1000, "close");
                            httpClient.dispatcher().cancelAll();
                            socket = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        connect();
                    }
                } else {
                    connect(); // 如果socket为空，尝试重新连接
                }
            }
        }
    }
}
