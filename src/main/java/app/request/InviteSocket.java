/*
 * Routes JSON frames from the team-invite socket by their "cmd" field. The "open" frame supplies
 * the Base64 room key that TeamSocketClient needs before send and isReady succeed, and "heatTime"
 * refreshes the heartbeat time its ConnectRunnable checks. Invite commands become MessageParser
 * objects posted on the default EventBus under codes 1001–1008. One instance is shared through a
 * static field that destroy clears.
 */
package app.request;

import android.text.TextUtils;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class InviteSocket extends TeamSocketClient {

    public static InviteSocket instance;

    public static InviteSocket getInstance() {
        if (instance == null) {
            synchronized (InviteSocket.class) {
                if (instance == null) {
                    instance = new InviteSocket();
                }
            }
        }
        return instance;
    }

    @Override
    public void dispatchMessage(String text) {
        try {
            JSONObject json = new JSONObject(text);
            String cmd = json.has("cmd") ? json.getString("cmd") : "";
            // After destroy nulls gson, late frames stop here.
            if (TextUtils.isEmpty(cmd) || gson == null) {
                return;
            }
            if (TextUtils.equals(cmd, "open")) {
                // Until this arrives roomKey is null, so send returns false and sendHeartbeat
                // writes only an empty frame.
                setRoomKeyFromBase64(json.getString("key"));
            } else if (TextUtils.equals(cmd, "heatTime")) {
                setHeartbeatTime(System.currentTimeMillis());
            } else if (TextUtils.equals(cmd, "enterRoom")) {
                EventBus.getDefault().post(MessageParser.parseTeamInviteMessage(gson, 1001, text));
            } else if (TextUtils.equals(cmd, "inviteSwitch")) {
                EventBus.getDefault().post(MessageParser.parseTeamOtherMessage(gson, 1002, text));
            } else if (TextUtils.equals(cmd, "inviteInfo")) {
                EventBus.getDefault().post(MessageParser.parseTeamInviteMessage(gson, 1003, text));
            } else if (TextUtils.equals(cmd, "changeInviteStatus")) {
                EventBus.getDefault().post(MessageParser.parseTeamOtherMessage(gson, 1004, text));
            } else if (TextUtils.equals(cmd, "allOnlineUser")) {
                EventBus.getDefault().post(MessageParser.parseTeamInviteMessage(gson, 1005, text));
            } else if (TextUtils.equals(cmd, "nearTeamList")) {
                EventBus.getDefault().post(MessageParser.parseTeamInviteMessage(gson, 1006, text));
            } else if (TextUtils.equals(cmd, "inviteUserInfo")) {
                EventBus.getDefault().post(MessageParser.parseTeamInviteInfoMessage(gson, 1007, text));
            } else if (TextUtils.equals(cmd, "invite")) {
                EventBus.getDefault().post(MessageParser.parseTeamInviteInfoMessage(gson, 1008, text));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isReady sends a heartbeat as a side effect, so each isLogin call writes to the socket.
     */
    public boolean isLogin() {
        return isReady();
    }

    public void close() {
        destroy();
    }

    @Override
    public synchronized void destroy() {
        super.destroy();
        instance = null;
    }
}
