/*
 * Parses each JSON text frame from the game-room device socket and branches on its "cmd" field.
 * Some commands call DeviceWebSocket setters for the session time and key, the heartbeat and
 * activity timestamps and the paused flag. The rest are turned into message objects by
 * MessageParser and posted on the default EventBus, tagged with a numeric code and, for room
 * events, the current room id. One instance is shared through a static field; release closes the
 * base socket and clears that field so the next getInstance call builds a new one.
 */
package app.request;

import android.text.TextUtils;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.MessageBean;

import app.util.SpUtils;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class GameRoomSocket extends DeviceWebSocket {
    public static GameRoomSocket instance;

    /**
     * Lazily creates the shared socket on first call, locking on the class so threads racing past
     * the outer null check still build only one; after release the field is null again and a fresh
     * socket is built.
     */
    public static GameRoomSocket getInstance() {
        if (instance == null) {
            synchronized (GameRoomSocket.class) {
                if (instance == null) {
                    instance = new GameRoomSocket();
                }
            }
        }
        return instance;
    }

    public void close() {
        release();
    }

    /**
     * Closes the base socket first, then clears the shared reference so later getInstance calls
     * never hand out this closed object.
     */
    public synchronized void release() {
        super.close();
        instance = null;
    }

    @Override
    public void onMessageReceived(String text) {
        try {
            JSONObject json = new JSONObject(text);
            // A frame without "cmd", or one arriving while gson is null, is ignored before any
            // timestamp is touched.
            String cmd = json.has("cmd") ? json.getString("cmd") : "";
            if (TextUtils.isEmpty(cmd) || gson == null) {
                return;
            }
            // Heartbeat replies are kept out of the activity timestamp, so it moves only on real
            // traffic; they update the separate heartbeat time below instead.
            if (!TextUtils.equals(cmd, "heatTime")) {
                setLastActivity(System.currentTimeMillis());
            }
            if (TextUtils.equals(cmd, "open")) {
                setSession(json.getString("time"), json.getString("key"));
            } else if (TextUtils.equals(cmd, "heatTime")) {
                setHeartbeatTime(System.currentTimeMillis());
            } else if (TextUtils.equals(cmd, "reply_roomlist")) {
                EventBus.getDefault().post(MessageParser.parseDeviceLitList(gson, 1, json.getString("rooms")));
            } else if (TextUtils.equals(cmd, "userRemove")) {
                // A ret of 2 restarts the heartbeat unless a reconnect is already under way; any
                // other ret posts MessageBean(0) to subscribers.
                int ret = json.getInt("ret");
                if (ret == 2) {
                    if (!isReconnecting()) {
                        startHeartbeat();
                    }
                } else {
                    EventBus.getDefault().post(new MessageBean(0));
                }
            } else if (TextUtils.equals(cmd, "enterRoom")) {
                // The paused flag is true exactly when the reply has no "ret" key.
                setPaused(!json.has("ret"));
                // Room events carry the room id parsed from getRoomIdString; a non-numeric id
                // throws NumberFormatException, which the catch below swallows, so nothing is
                // posted.
                EventBus.getDefault().post(MessageParser.parseDeviceUserMessageDefault(gson, 1001, Integer.parseInt(getRoomIdString()), text));
            } else if (TextUtils.equals(cmd, "startGame")) {
                EventBus.getDefault().post(MessageParser.parseDeviceUserMessageDefault(gson, 1002, Integer.parseInt(getRoomIdString()), text));
            } else if (TextUtils.equals(cmd, "downMachine")) {
                EventBus.getDefault().post(MessageParser.parseDeviceUserMessageDefault(gson, 1003, Integer.parseInt(getRoomIdString()), text));
            } else if (TextUtils.equals(cmd, "exitRoom")) {
                EventBus.getDefault().post(MessageParser.parseDeviceUserMessageDefault(gson, 1004, Integer.parseInt(getRoomIdString()), text));
            } else if (TextUtils.equals(cmd, "powder")) {
                EventBus.getDefault().post(MessageParser.parseScoreCoinMessage(gson, 1005, Integer.parseInt(getRoomIdString()), text));
            } else if (TextUtils.equals(cmd, "roomPowder")) {
                EventBus.getDefault().post(MessageParser.parseScoreCoinMessage(gson, 1008, Integer.parseInt(getRoomIdString()), text));
            } else if (TextUtils.equals(cmd, "settleEx")) {
                EventBus.getDefault().post(MessageParser.parseScoreCoinMessage(gson, 1006, Integer.parseInt(getRoomIdString()), text));
            } else if (TextUtils.equals(cmd, "settleExAsync")) {
                EventBus.getDefault().post(MessageParser.parseScoreCoinMessage(gson, 1020, Integer.parseInt(getRoomIdString()), text));
            } else if (TextUtils.equals(cmd, "playUser")) {
                EventBus.getDefault().post(MessageParser.parseDeviceUserMessage(gson, 1007, Integer.parseInt(getRoomIdString()), 1, text));
            } else if (TextUtils.equals(cmd, "favour")) {
                EventBus.getDefault().post(MessageParser.parsePraiseMessage(gson, 1009, text));
            } else if (TextUtils.equals(cmd, "dareMsg")) {
                // pendingCount is resolved once and then reused, with 0 meaning unresolved. With
                // game 1 disabled it becomes 2 and every later dareMsg is dropped without
                // rereading the setting; with it enabled the stored "user_key_tznof" value
                // (default 1) is used, and only 1 lets frames through.
                if (pendingCount == 0) {
                    pendingCount = App.getAppConfig().isGameEnabled(1) ? SpUtils.getInt("user_key_tznof", 1) : 2;
                }
                if (pendingCount == 1) {
                    EventBus.getDefault().post(MessageParser.parseGameNofMessage(gson, 1010, text));
                }
            } else if (TextUtils.equals(cmd, "stewardMsg")) {
                EventBus.getDefault().post(MessageParser.createIntMessage(1011, json.getInt("status")));
            } else if (TextUtils.equals(cmd, "soul")) {
                // soul, arms and machine frames all post under code 1012 and differ only in the
                // parser used.
                EventBus.getDefault().post(MessageParser.parseShNumMessage(gson, 1012, text));
            } else if (TextUtils.equals(cmd, "arms")) {
                EventBus.getDefault().post(MessageParser.parseShMessage(gson, 1012, text));
            } else if (TextUtils.equals(cmd, "machine")) {
                EventBus.getDefault().post(MessageParser.parseShSoulMessage(gson, 1012, text));
            } else if (TextUtils.equals(cmd, "lottery")) {
                EventBus.getDefault().post(MessageParser.parseScoreCoinMessage(gson, 1013, Integer.parseInt(getRoomIdString()), text));
            } else if (TextUtils.equals(cmd, "userCard")) {
                EventBus.getDefault().post(MessageParser.parseCardMessage(gson, 1014, text));
            } else if (TextUtils.equals(cmd, "userMsg")) {
                EventBus.getDefault().post(MessageParser.parseGameGxMessage(gson, 1015, json.getString("info")));
            } else if (TextUtils.equals(cmd, "repairTopic")) {
                // getString throws when "msg" is absent, and an empty msg posts nothing.
                String msg = json.getString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    EventBus.getDefault().post(MessageParser.createStringMessage(1016, msg));
                }
            } else if (TextUtils.equals(cmd, "refresh")) {
                // refresh is posted under code 2, outside the 1001–1020 codes used by the other
                // room events.
                EventBus.getDefault().post(MessageParser.parseRefreshMessage(gson, 2, text));
            } else if (TextUtils.equals(cmd, "teamScore")) {
                EventBus.getDefault().post(MessageParser.parseShAvgScoreMessage(gson, 1017, text));
            } else if (TextUtils.equals(cmd, "marbles")) {
                EventBus.getDefault().post(MessageParser.parseDzMessage(gson, 1018, text));
            } else if (TextUtils.equals(cmd, "userReword")) {
                EventBus.getDefault().post(MessageParser.parseTbjMessage(gson, 1019, text));
            }
        } catch (Exception e) {
            // Any JSON or parser error is printed and the frame dropped; subscribers receive
            // nothing for it.
            e.printStackTrace();
        }
    }
}
