/*
 * Receives push-SDK callbacks for the app by extending JPushMessageService; the SDK calls each
 * override, and no state is shared between them beyond the log tag. Most callbacks only log what
 * arrived, the tag, alias and mobile-number results go straight to the base class, and a tapped
 * notification opens MainActivity. Button taps on a notification are sorted by an extra string,
 * and a command result carrying a device token is logged under a label chosen by its platform
 * code.
 */
package com.selrivel.mwbox.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.selrivel.mwbox.ui.main.MainActivity;

import app.util.Logger;

/**
 * 自定义接收消息类
 */
public class PushMessageService extends JPushMessageService {

    private static final String TAG = "PushMessageService";

    /**
     * Tag, tag-check, alias and mobile-number results are handed unchanged to the base service;
     * nothing here reacts to their result codes.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * 消息到达，不解析处理
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Logger.debug(TAG, "[onMessage] " + customMessage);
    }

    /**
     * 点击通知，打开主页面
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Logger.debug(TAG, "[onNotifyMessageOpened] " + message);
        // Any failure while building or starting the intent is printed and swallowed, so a tap
        // that cannot open the page does not throw back into the SDK callback.
        try {
            Intent intent = new Intent(context, MainActivity.class);
            // The receiver's context is no activity, so the main page starts in a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击指定类型的消息按钮
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Logger.debug(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The button's extra is read from the intent's extras bundle under the SDK's action-extra
        // key; a null value ends the method after one log line.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Logger.debug(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Only my_extra1, my_extra2 and my_extra3 are recognised, and each branch, like the
        // fallback for any other value, just logs; no action is started.
        if (nActionExtra.equals("my_extra1")) {
            Logger.debug(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Logger.debug(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Logger.debug(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Logger.debug(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    /**
     * 通知到达
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Logger.debug(TAG, "[onNotifyMessageArrived] " + notificationMessage);
        try {
            TextUtils.isEmpty(notificationMessage.notificationExtras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismissals, registration and connection changes are only logged with their argument.
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Logger.debug(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String s) {
        Logger.debug(TAG, "[onRegister] " + s);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        Logger.debug(TAG, "[onConnected] " + b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        // Token and platform keep these defaults unless the command is 10000 with a non-null extra
        // bundle, and the defaults are never logged.
        String token = "";
        int platform = 0;

        Logger.debug(TAG, "[onCommandResult] " + cmdMessage);
        if (cmdMessage != null && cmdMessage.cmd == 10000 && cmdMessage.extra != null) {
            token = cmdMessage.extra.getString("token");
            platform = cmdMessage.extra.getInt("platform");
            // Platform codes 1 to 6 and 8 each log the token under their own label; code 7, 0 or
            // any other value logs nothing. Example: an extra with platform 8 and token t logs t
            // once under the code-8 label.
            if (platform == 1) {
                Logger.debug(TAG, "小米token:" + token);
            } else if (platform == 2) {
                Logger.debug(TAG, "华为token:" + token);
            } else if (platform == 3) {
                Logger.debug(TAG, "魅族token:" + token);
            } else if (platform == 4) {
                Logger.debug(TAG, "OPPOtoken:" + token);
            } else if (platform == 5) {
                Logger.debug(TAG, "VIVOtoken:" + token);
            } else if (platform == 6) {
                Logger.debug(TAG, "ASUStoken:" + token);
            } else if (platform == 8) {
                Logger.debug(TAG, "FCMtoken:" + token);
            }
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        // The base handling runs first, then the flag and source are logged.
        Logger.debug(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }
}
