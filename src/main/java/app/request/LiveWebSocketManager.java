/*
 * Shares one live socket across the process and turns its incoming JSON frames into EventBus
 * events. Each frame's cmd field chooses what happens. open supplies the encoded session key, and
 * heatTime refreshes the heartbeat time so the connect task keeps the socket. Room commands are
 * parsed by MessageParser with a numeric type and posted on the default EventBus.
 */
package app.request;

import android.text.TextUtils;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide singleton. close clears the instance so the next getInstance builds a fresh socket
 * with a new client.
 */
public class LiveWebSocketManager extends LiveWebSocket {

    public static LiveWebSocketManager instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static LiveWebSocketManager getInstance() {
        if (instance == null) {
            synchronized (LiveWebSocketManager.class) {
                if (instance == null) {
                    instance = new LiveWebSocketManager();
                }
            }
        }
        return instance;
    }

    public static LiveWebSocketManager getSocket() {
        return getInstance();
    }

    /**
     * A frame without cmd is ignored, and so is any frame after close has nulled gson, or any cmd
     * not listed. Codes 10001 to 10009 tag the event type for subscribers. liveEnd and switchGift
     * carry only an integer read from the frame. Malformed JSON or a missing key throws
     * JSONException, which is caught and printed here.
     */
    @Override
    public void onMessageReceived(String info) {
        try {
            JSONObject json = new JSONObject(info);
            String cmd = "";
            if (json.has("cmd")) {
                cmd = json.getString("cmd");
            }
            if (!TextUtils.isEmpty(cmd) && gson != null) {
                if (TextUtils.equals(cmd, "open")) {
                    String sessionKey = json.getString("key");
                    applyEncodedToken(sessionKey);
                } else if (TextUtils.equals(cmd, "heatTime")) {
                    setHeartbeatTime(System.currentTimeMillis());
                } else if (TextUtils.equals(cmd, "enterRoom")) {// 进入房间
                    EventBus.getDefault().post(MessageParser.parseLiveMessage(gson, 10001, info));
                } else if (TextUtils.equals(cmd, "chatRoom")) {// 发消息
                    EventBus.getDefault().post(MessageParser.parseLiveMessage(gson, 10002, info));
                } else if (TextUtils.equals(cmd, "welfare")) {// 福利信息
                    EventBus.getDefault().post(MessageParser.parseLiveMessage(gson, 10003, info));
                } else if (TextUtils.equals(cmd, "welfareReceive")) {// 福利领取
                    EventBus.getDefault().post(MessageParser.parseLiveReceiveMessage(gson, 10004, info));
                } else if (TextUtils.equals(cmd, "mushin")) {// 禁言
                    EventBus.getDefault().post(MessageParser.parseLiveMessage(gson, 10005, info));
                } else if (TextUtils.equals(cmd, "gift")) {// 礼物
                    EventBus.getDefault().post(MessageParser.parseLiveGiftMessage(gson, 10006, info));
                } else if (TextUtils.equals(cmd, "liveEnd")) {// 直播被关闭
                    EventBus.getDefault().post(MessageParser.createLiveIntMessage(10007, json.getInt("liveStatus")));
                } else if (TextUtils.equals(cmd, "praise")) {// 点赞
                    EventBus.getDefault().post(MessageParser.parseLiveGiftMessage(gson, 10008, info));
                } else if (TextUtils.equals(cmd, "switchGift")) {// 是否点击领取礼物
                    EventBus.getDefault().post(MessageParser.createLiveIntMessage(10009, json.getInt("giftStatus")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super.close runs first, so the exit request is sent and the task stops before the instance
     * is dropped. A caller still holding the old reference has an object whose connect does
     * nothing.
     */
    @Override
    public synchronized void close() {
        super.close();
        instance = null;
    }
}
