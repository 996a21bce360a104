/*
 * Keeps an OkHttp WebSocket open to the game socket URL for the current user while a room is
 * active, and holds that room's details and session token. startConnect starts a single-thread
 * task that runs every 10 seconds. The task probes the socket and reopens it when the probe fails
 * or no heartbeat time was set in the last 30 seconds. Incoming text frames go from the listener
 * to onMessageReceived, which does nothing here. setSession turns the server key into the token
 * that sendMessage needs before it sends anything, while heartbeatRunnable on a Handler resends
 * the enter-room request every 3 seconds. close, restart and closeIfIdle wind the connection down,
 * and after close the object can no longer connect.
 */
package app.request;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.DeviceUserBean;

import app.util.AndroidUtils;
import app.util.DateUtils;
import app.util.Logger;

import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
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

public class DeviceWebSocket {
    public String tag = "OkWebSocket";
    public WebSocket socket; // OkHttp3 WebSocket对象
    public boolean isClosed = false;
    public String roomName;
    public String roomType;
    public int roomId;
    public int roomMode;
    public String ownerName;
    public String ownerAvatar;
    public String ownerId;
    public String extraInfo;
    public String extraData;
    public String sessionKey;
    public ScheduledThreadPoolExecutor connectExecutor; // 定时任务线程池
    public String gameCode;
    public String pendingCode;
    public boolean isPrivateRoom;
    /**
     * Millisecond time of the last connect or startConnect, or whatever setHeartbeatTime was
     * given; 0 means none and makes isHeartbeatAlive false.
     */
    public long lastHeartbeat = 0;
    /**
     * Set by startConnect; while it is 0, closeIfIdle only marks the socket closed and leaves the
     * socket itself alone.
     */
    public long lastActivityTime = 0;
    /**
     * Time stopConnectTask last ran; startConnect reads it through isCloseTimeExpired and then
     * sets it back to 0.
     */
    public long lastCloseTime;
    public boolean isRestarting = false;
    public boolean isOwnerRoom = false;
    public boolean isClosing = false;
    /**
     * Default 3, restored by resetState; setRoomDetails sets 1 or 3 depending on roomId.
     */
    public int retryCount = 3;
    public int pendingCount;
    public OkHttpClient httpClient;
    public String sessionToken;
    public List<DeviceUserBean> userList = new ArrayList<>();
    public boolean isReconnecting = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so
     * heartbeatRunnable runs on that thread.
     */
    public Handler handler = new Handler();
    public boolean isPaused = false;
    /**
     * Sends the enter-room request only while startHeartbeat has set isReconnecting, a socket is
     * open and a token exists, and reposts itself every 3 seconds until isPaused is set. When
     * paused, it removes its own callbacks and skips the repost, so the loop ends at that tick.
     */
    public Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (isReconnecting) {
                if (socket != null && !isClosed && !TextUtils.isEmpty(sessionToken) && !isPaused) {
                    socket.send(GameRequestBuilder.buildGameEnterRoomRequest());
                }
                if (isPaused && handler != null && heartbeatRunnable != null) {
                    handler.removeCallbacks(heartbeatRunnable);
                }
            }
            if (handler != null && heartbeatRunnable != null && !isPaused) {
                handler.postDelayed(this, 3 * 1000);
            }
        }
    };
    /**
     * isClosing follows the last transport event: onFailure sets it, and onOpen or onClosed clear
     * it. closeIfIdle closes at once while it is set. Empty text frames are dropped before
     * onMessageReceived.
     */
    public WebSocketListener listener = new WebSocketListener() {
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            isClosing = false;
            Logger.debug(tag, "===onClosed======");
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            isClosing = true;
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
            isClosing = false;
            Logger.debug(tag, "===onOpen======");
        }
    };
    public Gson gson = new Gson();

    public String getGameCode() {
        return gameCode;
    }

    /**
     * Probes the link by sending a frame: an empty binary frame while no user id or token is
     * known, and a heartbeat request otherwise. OkHttp's send returns false once the socket is
     * closing, closed or cancelled, so false means the link is unusable; true only means the frame
     * was queued.
     */
    public boolean checkConnection() {
        WebSocket ws = socket;
        if (ws == null) {
            return false;
        }
        Logger.debug(tag, "=========isConnect========");
        if (TextUtils.isEmpty(App.getAppConfig().userId) || TextUtils.isEmpty(getSessionToken())) {
            return ws.send(ByteString.EMPTY);
        } else {
            return ws.send(GameRequestBuilder.buildHeartbeatRequest());
        }
    }

    /**
     * Example: lastHeartbeat 1,000,000 and now 1,025,000 gives 25,000 ms, which is within the
     * limit, so it is alive; at 1,031,000 the gap is 31,000 ms and it is not.
     */
    public boolean isHeartbeatAlive() {
        return lastHeartbeat > 0 && System.currentTimeMillis() - lastHeartbeat <= 30 * 1000;
    }

    /**
     * Active means activity in the last 180,000 ms. Example: 100,000 ms after startConnect it
     * returns true; after 200,000 ms the result falls back to whether isClosed is still false.
     */
    public boolean isRecentlyActive() {
        if (lastActivityTime > 0 && (System.currentTimeMillis() - lastActivityTime < 3 * 60 * 1000)) {
            return true;
        } else {
            return !isClosed;
        }
    }

    public boolean isReconnecting() {
        return isReconnecting;
    }

    /**
     * Read-and-clear: after restart, the first call returns true and every later call returns
     * false until the next restart.
     */
    public boolean consumeRestartFlag() {
        if (isRestarting) {
            isRestarting = false;
            return true;
        }
        return false;
    }

    /**
     * Sends an empty binary frame, not the heartbeat request that checkConnection uses. Without a
     * socket, user id or token it returns false and sends nothing.
     */
    public boolean sendHeartbeat() {
        if (socket != null && !TextUtils.isEmpty(App.getAppConfig().userId) && !TextUtils.isEmpty(getSessionToken())) {
            return socket.send(ByteString.EMPTY);
        }
        return false;
    }

    /**
     * A lastCloseTime of 0 means the connect task has not been stopped since the last
     * startConnect, so the result is false. Otherwise DateUtils.isOverTime compares the stop time
     * with now, using a limit of 1.
     */
    public final boolean isCloseTimeExpired() {
        return lastCloseTime != 0 && DateUtils.isOverTime(lastCloseTime, System.currentTimeMillis(), 1);
    }

    /**
     * Opens a socket to the game URL with the user id appended. It does nothing after close has
     * nulled the client or listener, or when there is no user id. The heartbeat time is set first,
     * so ConnectRunnable gives the new socket 30 seconds before treating it as stale. The socket
     * is not open on return; onOpen reports that later.
     */
    public final void connect() {
        if (httpClient != null && listener != null && !TextUtils.isEmpty(App.getAppConfig().userId)) {
            setHeartbeatTime(System.currentTimeMillis());
            socket = httpClient.newWebSocket(new Request.Builder().get().url(ApiConfig.sGameSocketUrl + App.getAppConfig().userId).build(), listener);
        }
    }

    /**
     * No proxy and retries on connection failure; connecting may take 15 seconds, and each read or
     * write 10 seconds.
     */
    public DeviceWebSocket() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().proxy(Proxy.NO_PROXY)
                .retryOnConnectionFailure(true);
        httpClient = builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS).build();
    }

    /**
     * Stops the connect task first, so ConnectRunnable cannot reopen the socket while it is being
     * cancelled. cancel drops the socket at once, without a closing handshake. The finally block
     * clears the room, session and heartbeat state even if cancel throws, and sets roomId to -1.
     * With the client and listener null, connect does nothing from then on.
     */
    public synchronized void close() {
        isClosed = true;
        // 1、先停止定时连接任务
        stopConnectTask();
        try {
            if (socket != null) {
                socket.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setHeartbeatTime(0);
            roomName = null;
            roomId = -1;
            sessionKey = null;
            sessionToken = null;
            socket = null;
            gson = null;
            listener = null;
            httpClient = null;
        }
    }

    /**
     * checkConnection already sends a probe frame, so a successful call sends two frames: the
     * probe and then the enter-room request. Any failure or exception returns false, and
     * startConnect then drops the socket and the session.
     */
    public final boolean sendSessionAuth() {
        try {
            if (socket != null && !isClosed && checkConnection() && !TextUtils.isEmpty(sessionToken)) {
                return socket.send(GameRequestBuilder.buildGameEnterRoomRequest());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Cancels any pending heartbeat tick and clears isReconnecting, so even a tick already running
     * sends nothing. The loop only starts again through startHeartbeat.
     */
    public void pauseHeartbeat(boolean isPause) {
        if (handler != null && heartbeatRunnable != null) {
            handler.removeCallbacks(heartbeatRunnable);
        }
        isPaused = isPause;
        isReconnecting = false;
    }

    /**
     * Refuses to send once close or leaveRoom has set isClosed, and before a session token exists,
     * so requests made before the server's open frame are dropped, not kept.
     */
    public boolean sendMessage(String msg) {
        if (socket != null && !isClosed && !TextUtils.isEmpty(msg) && !TextUtils.isEmpty(sessionToken)) {
            Logger.debug(tag, "=sendMsg:" + msg);
            return socket.send(msg);
        }
        return false;
    }

    public void onMessageReceived(String info) {
    }

    /**
     * Removing the callback before posting keeps at most one heartbeat tick pending, however often
     * this is called. The first enter-room request goes out 3 seconds later. When isClosed is set,
     * nothing is posted but isReconnecting stays true.
     */
    public void startHeartbeat() {
        try {
            isReconnecting = true;
            isPaused = false;
            if (handler != null && heartbeatRunnable != null && !isClosed) {
                handler.removeCallbacks(heartbeatRunnable);
                handler.postDelayed(heartbeatRunnable, 3 * 1000);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            isReconnecting = false;
        }
    }

    /**
     * Fills the team fields with empty values and a false flag. Example: roomId 2 gives retryCount
     * 1, and any other roomId gives 3.
     */
    public void setRoomDetails(String roomName, int roomId, int roomType, int roomMode, String ownerName,
                               String ownerAvatar) {
        setRoomData(roomName, roomId, roomType, roomMode, "", "", false, ownerName, ownerAvatar, roomId == 2 ? 1 : 3);
    }

    /**
     * Ends with pauseHeartbeat(false), which cancels a pending heartbeat loop and clears
     * isReconnecting, so startHeartbeat has to be called again after new room data.
     */
    public void setRoomData(String roomName, int roomId, int roomType, int roomMode, String gameCode,
                            String pendingCode, boolean isPrivateRoom, String ownerName, String ownerAvatar,
                            int retryCount) {
        this.roomName = roomName;
        this.roomId = roomId;
        this.roomType = String.valueOf(roomType);
        this.roomMode = roomMode;
        this.gameCode = gameCode;
        this.pendingCode = pendingCode;
        this.isPrivateRoom = isPrivateRoom;
        this.ownerName = ownerName;
        this.ownerAvatar = ownerAvatar;
        this.retryCount = retryCount;
        pauseHeartbeat(false);
    }

    /**
     * Pausing also cancels the heartbeat loop through pauseHeartbeat. Unpausing only clears the
     * flag and does not repost anything; startHeartbeat restarts the loop.
     */
    public void setPaused(boolean isPaused) {
        this.isPaused = isPaused;
        if (isPaused) {
            pauseHeartbeat(true);
        }
    }

    public void setHeartbeatTime(long lastHeartbeat) {
        this.lastHeartbeat = lastHeartbeat;
    }

    public void setLastActivity(long lastActivityTime) {
        this.lastActivityTime = lastActivityTime;
    }

    public void setOwnerInfo(String ownerId, String extraInfo, String extraData) {
        this.ownerId = ownerId;
        this.extraInfo = extraInfo;
        this.extraData = extraData;
    }

    /**
     * Copies the entries into the list this object owns. A null or empty argument leaves the list
     * empty.
     */
    public void setUserList(List<DeviceUserBean> userList) {
        this.userList.clear();
        if (userList != null && userList.size() > 0) {
            this.userList.addAll(userList);
        }
    }

    /**
     * The key arrives Base64-encoded and is decoded to a UTF-8 token. If a room name is set, the
     * enter-room request is sent at once. Invalid Base64 throws and is caught: sessionKey is then
     * already replaced, but the old token stays.
     */
    public void setSession(String sessionKey, String encodedSessionKey) {
        try {
            this.sessionKey = sessionKey;
            sessionToken = new String(Base64.decode(encodedSessionKey, Base64.DEFAULT), StandardCharsets.UTF_8);
            if (!TextUtils.isEmpty(getRoomName())) {
                sendMessage(GameRequestBuilder.buildGameEnterRoomRequest());
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Clears both close flags and marks activity now. If the task was stopped longer ago than
     * isCloseTimeExpired allows, or the auth probe fails, the socket and session are dropped, so
     * the first task run finds socket null and calls connect. The executor is only created when
     * none exists, so repeated calls never start a second task; its first run is immediate, then
     * every 10 seconds after the previous run ends.
     */
    public synchronized void startConnect() {
        isClosing = isClosed = false;
        setLastActivity(System.currentTimeMillis());
        if (isCloseTimeExpired() || !sendSessionAuth()) {
            try {
                if (socket != null) {
                    socket.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                socket = null;
            }
            sessionKey = null;
            sessionToken = null;
        }

        try {
            setHeartbeatTime(System.currentTimeMillis());
            lastCloseTime = 0;
            if (connectExecutor == null) {
                connectExecutor = new ScheduledThreadPoolExecutor(1, Util.threadFactory("OkWebSocket", false));
                connectExecutor.scheduleWithFixedDelay(new ConnectRunnable(), 0, 10, TimeUnit.SECONDS);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Records the stop time for the next startConnect. shutdownNow interrupts a run in progress,
     * and the finally block clears the field so startConnect can build a new executor.
     */
    public synchronized void stopConnectTask() {
        try {
            lastCloseTime = System.currentTimeMillis();
            if (connectExecutor != null) {
                connectExecutor.shutdownNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            connectExecutor = null;
        }
    }

    /**
     * Sets the flag that consumeRestartFlag reports. resetState runs before leaveRoom, so the
     * connect task is already stopped when the exit request is sent.
     */
    public void restart() {
        isRestarting = true;
        resetState();
        leaveRoom();
    }

    /**
     * Closes only while isClosing is set, or after 60,000 ms without activity (180,000 ms when
     * isOwnerRoom). Example: in an owner's room, 120,000 ms idle is below the limit, so the socket
     * stays up. The finally block leaves isClosed true on every path, so the connect task stops
     * reconnecting either way.
     */
    public void closeIfIdle() {
        if (lastActivityTime <= 0) {
            isClosed = true;
        } else {
            try {
                if (isClosing || System.currentTimeMillis() - lastActivityTime >= (isOwnerRoom ? 3 : 1) * 60000) {
                    isClosing = false;
                    isClosed = true;
                    lastActivityTime = 0;
                    socket.close(1000, "close");
                    httpClient.dispatcher().cancelAll();
                    socket = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                isClosed = true;
            }
        }
    }

    /**
     * isOwnerRoom is worked out from ownerId before setOwnerInfo clears it; in the other order it
     * would always be false. Stopping the connect task and the heartbeat loop leaves nothing
     * scheduled.
     */
    public void resetState() {
        gameCode = "";
        pendingCode = "";
        isPrivateRoom = false;
        retryCount = 3;
        isClosing = false;
        isOwnerRoom = !TextUtils.isEmpty(ownerId) && TextUtils.equals(ownerId, App.getAppConfig().userId);
        userList.clear();
        setOwnerInfo(null, null, null);
        stopConnectTask();
        pauseHeartbeat(false);
    }

    /**
     * The exit request is sent before isClosed is set, because sendMessage refuses to send once it
     * is true. The rank update goes through InviteSocket only when a room was left. isClosed ends
     * true even when there was no room.
     */
    public void leaveRoom() {
        if (!isClosed && !TextUtils.isEmpty(roomName)) {
            sendMessage(GameRequestBuilder.buildExitRoomRequest());
            isClosed = true;
            roomName = "";
            InviteSocket.getInstance().send(GameRequestBuilder.buildUpdateUserRankRequest());
        }
        isClosed = true;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getRoomIdString() {
        return String.valueOf(roomId);
    }

    public int getRoomId() {
        return roomId;
    }

    public int getRoomMode() {
        return roomMode;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public List<DeviceUserBean> getUserList() {
        return userList;
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getPendingCode() {
        return pendingCode;
    }

    public boolean isPrivateRoomFlag() {
        return isPrivateRoom;
    }

    // Names the request builder and the game screens use. setRoomData is called as
    // (gameMac, gameType, seat, roomGroup, teamNo, teamGroup, teamMange, roomId, sfuType, roomUserNum),
    // so roomName holds the machine address, roomId the game type, roomType the seat, roomMode the
    // room group, gameCode/pendingCode the team number/group, isPrivateRoom the team-manage flag,
    // ownerName/ownerAvatar the room id and SFU type, and retryCount the number of players.
    // setSession receives the server's "time" and the encoded key of the open frame.
    public String getMac() {
        return roomName;
    }

    public int getGameType() {
        return roomId;
    }

    public String getUserSeat() {
        return roomType;
    }

    public int getRoomGroup() {
        return roomMode;
    }

    public String getTeamNo() {
        return gameCode;
    }

    public String getTeamGroup() {
        return pendingCode;
    }

    public boolean isTeamManage() {
        return isPrivateRoom;
    }

    public String getSfuType() {
        return ownerAvatar;
    }

    public String getTime() {
        return sessionKey;
    }

    public boolean send(String msg) {
        return sendMessage(msg);
    }

    public boolean isConnected() {
        return checkConnection();
    }

    public boolean isInRoom() {
        return !TextUtils.isEmpty(roomName);
    }

    public void setPlayer(String userId, String nick, String avatar) {
        setOwnerInfo(userId, nick, avatar);
    }

    public void resume() {
        // the rooms that resume the socket in onResume (as the live socket's resume) connect here
        startConnect();
    }

    public void disconnect() {
        restart();
    }

    public void reconnect() {
        startConnect();
    }

    public String getSignKey() {
        return sessionToken;
    }

    /**
     * Each tick needs the network, an open state and recent activity. A failed probe or a stale
     * heartbeat makes it close the socket with code 1000, cancel all calls on the client and
     * connect again. A null socket gets connect directly, so the first tick after startConnect
     * opens the link.
     */
    public class ConnectRunnable implements Runnable {
        public ConnectRunnable() {
        }

        @Override
        public void run() {
            Logger.debug(tag, "======ConnectRunnable=========");
            if (AndroidUtils.isNetworkAvailable() && !isClosed && isRecentlyActive()) {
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
