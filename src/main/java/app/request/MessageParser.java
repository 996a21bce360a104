/*
 * Turns JSON message text into message beans. Each parse method deserializes with the passed Gson,
 * adjusts some fields, and wraps the result as a 'what' code plus an obj payload. Several methods
 * check a ret field, and on its error value they replace the payload with the server's msg string
 * and the code with 1 or 2. parseDeviceUserMessage also reads and replaces the user list cached in
 * the GameRoomSocket singleton, and it uses that singleton's retryCount to decide how many play
 * seats to fill, so its results depend on earlier calls. The seat helpers give each player an
 * mIndex or add placeholder beans for empty seats.
 */
package app.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import app.util.AndroidUtils;
import app.util.DateUtils;
import app.util.DecimalUtils;
import com.selrivel.mwbox.bean.card.CardRetBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.GameGxBean;
import com.selrivel.mwbox.bean.game.GameNofBean;
import com.selrivel.mwbox.bean.game.GameRankBean;
import com.selrivel.mwbox.bean.game.LiveMsgBean;
import com.selrivel.mwbox.bean.game.LiveMsgGiftBean;
import com.selrivel.mwbox.bean.game.LiveReceiveBean;
import com.selrivel.mwbox.bean.game.MessageBean;
import com.selrivel.mwbox.bean.game.MessageLiveBean;
import com.selrivel.mwbox.bean.game.MessageTeamBean;
import com.selrivel.mwbox.bean.game.PraiseMsgBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.bean.game.TeamInviteBean;
import com.selrivel.mwbox.bean.game.TeamInviteInfoBean;
import com.selrivel.mwbox.bean.game.TeamInviteUserBean;
import com.selrivel.mwbox.bean.game.TeamOtherBean;
import com.selrivel.mwbox.bean.sh.DzMsgBean;
import com.selrivel.mwbox.bean.sh.ShMsgBean;
import com.selrivel.mwbox.bean.sh.TbjMsgBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageParser {

    /**
     * A ret of 1 is the failure case here: the code becomes 2 and the payload is the server's msg,
     * or an empty string when msg is null or empty. Any other ret passes the whole CardRetBean
     * under successWhat. A null or empty message makes fromJson return null, so reading ret throws
     * NullPointerException.
     */
    public static MessageBean parseCardMessage(Gson gson, int successWhat, String message) {
        CardRetBean ret = gson.fromJson(message, new TypeToken<CardRetBean>() {
        }.getType());
        MessageBean bean = new MessageBean();
        if (ret.ret == 1) {
            bean.what = 2;
            bean.obj = TextUtils.isEmpty(ret.msg) ? "" : ret.msg;
        } else {
            bean.what = successWhat;
            bean.obj = ret;
        }
        return bean;
    }

    /**
     * soulType is shifted up by 6 before delivery, so a received 1 becomes 7. A null or empty num
     * is replaced by "0".
     */
    public static MessageBean parseShMessage(Gson gson, int successWhat, String message) {
        ShMsgBean shMsgBean = gson.fromJson(message, new TypeToken<ShMsgBean>() {
        }.getType());
        shMsgBean.soulType += 6;
        shMsgBean.num = TextUtils.isEmpty(shMsgBean.num) ? "0" : shMsgBean.num;
        MessageBean bean = new MessageBean();
        bean.what = successWhat;
        bean.obj = shMsgBean;
        return bean;
    }

    /**
     * Plain wrap: no field of the parsed bean is adjusted.
     */
    public static MessageBean parseDzMessage(Gson gson, int successWhat, String message) {
        DzMsgBean shMsgBean = gson.fromJson(message, new TypeToken<DzMsgBean>() {
        }.getType());
        MessageBean bean = new MessageBean();
        bean.what = successWhat;
        bean.obj = shMsgBean;
        return bean;
    }

    /**
     * Wraps the parsed invite info under successWhat in the team message type, without changes.
     */
    public static MessageTeamBean parseTeamInviteInfoMessage(Gson gson, int successWhat, String message) {
        TeamInviteInfoBean bean = gson.fromJson(message, new TypeToken<TeamInviteInfoBean>() {
        }.getType());
        MessageTeamBean messageBean = new MessageTeamBean();
        messageBean.what = successWhat;
        messageBean.obj = bean;
        return messageBean;
    }

    /**
     * When nowTime is positive, each user in inviteUserInfo and in resultList gets mInviteTime
     * formatted from the elapsed time (nowTime minus inviteTime) and the raw inviteTime. For
     * example, nowTime 5000 and inviteTime 2000 pass 3000. A non-positive nowTime leaves
     * mInviteTime unset.
     */
    public static MessageTeamBean parseTeamInviteMessage(Gson gson, int successWhat, String message) {
        TeamInviteBean bean = gson.fromJson(message, new TypeToken<TeamInviteBean>() {
        }.getType());
        if (bean.nowTime > 0) {
            if (bean.inviteUserInfo != null && bean.inviteUserInfo.size() > 0) {
                for (TeamInviteUserBean userBean : bean.inviteUserInfo) {
                    long longTime = bean.nowTime - userBean.inviteTime;
                    userBean.mInviteTime = DateUtils.formatInviteTime(longTime, userBean.inviteTime);
                }
            }
        }
        if (bean.nowTime > 0) {
            if (bean.resultList != null && bean.resultList.size() > 0) {
                for (TeamInviteUserBean userBean : bean.resultList) {
                    long longTime = bean.nowTime - userBean.inviteTime;
                    userBean.mInviteTime = DateUtils.formatInviteTime(longTime, userBean.inviteTime);
                }
            }
        }
        MessageTeamBean messageBean = new MessageTeamBean();
        // Only for code 1005 are the result-list users switched with changeAllOnline, and this
        // happens after their times have been formatted.
        if (successWhat == 1005) {
            if (bean.resultList != null && bean.resultList.size() > 0) {
                for (TeamInviteUserBean userBean : bean.resultList) {
                    userBean.changeAllOnline();
                }
            }
        }
        messageBean.what = successWhat;
        messageBean.obj = bean;
        return messageBean;
    }

    /**
     * Plain wrap of the parsed bean under successWhat.
     */
    public static MessageBean parseGameGxMessage(Gson gson, int successWhat, String message) {
        GameGxBean gxBean = gson.fromJson(message, new TypeToken<GameGxBean>() {
        }.getType());
        MessageBean messageBean = new MessageBean();
        messageBean.what = successWhat;
        messageBean.obj = gxBean;
        return messageBean;
    }

    /**
     * Plain wrap in the live message type.
     */
    public static MessageLiveBean parseLiveReceiveMessage(Gson gson, int successWhat, String message) {
        LiveReceiveBean bean = gson.fromJson(message, new TypeToken<LiveReceiveBean>() {
        }.getType());
        MessageLiveBean messageBean = new MessageLiveBean();
        messageBean.what = successWhat;
        messageBean.obj = bean;
        return messageBean;
    }

    /**
     * Plain wrap of the gift bean in the live message type.
     */
    public static MessageLiveBean parseLiveGiftMessage(Gson gson, int successWhat, String message) {
        LiveMsgGiftBean bean = gson.fromJson(message, new TypeToken<LiveMsgGiftBean>() {
        }.getType());
        MessageLiveBean messageBean = new MessageLiveBean();
        messageBean.what = successWhat;
        messageBean.obj = bean;
        return messageBean;
    }

    /**
     * dareCoin is replaced by what DecimalUtils.parseIntStringOrDefault returns for it, with "0"
     * as the fallback argument.
     */
    public static MessageBean parseGameNofMessage(Gson gson, int successWhat, String message) {
        GameNofBean liveMsgBean = gson.fromJson(message, new TypeToken<GameNofBean>() {
        }.getType());
        liveMsgBean.dareCoin = DecimalUtils.parseIntStringOrDefault(liveMsgBean.dareCoin, "0");
        MessageBean messageBean = new MessageBean();
        messageBean.what = successWhat;
        messageBean.obj = liveMsgBean;
        return messageBean;
    }

    /**
     * Null or empty jp1, jp2, jp3 and all become "0", so readers of the bean get a non-empty
     * string for these four fields.
     */
    public static MessageBean parseTbjMessage(Gson gson, int successWhat, String message) {
        TbjMsgBean bean = gson.fromJson(message, new TypeToken<TbjMsgBean>() {
        }.getType());
        bean.jp1 = TextUtils.isEmpty(bean.jp1) ? "0" : bean.jp1;
        bean.jp2 = TextUtils.isEmpty(bean.jp2) ? "0" : bean.jp2;
        bean.jp3 = TextUtils.isEmpty(bean.jp3) ? "0" : bean.jp3;
        bean.all = TextUtils.isEmpty(bean.all) ? "0" : bean.all;
        MessageBean messageBean = new MessageBean();
        messageBean.what = successWhat;
        messageBean.obj = bean;
        return messageBean;
    }

    /**
     * Same as parseShMessage, except soulType is left as received; only num is defaulted to "0".
     */
    public static MessageBean parseShNumMessage(Gson gson, int successWhat, String message) {
        ShMsgBean shMsgBean = gson.fromJson(message, new TypeToken<ShMsgBean>() {
        }.getType());
        shMsgBean.num = TextUtils.isEmpty(shMsgBean.num) ? "0" : shMsgBean.num;
        MessageBean bean = new MessageBean();
        bean.what = successWhat;
        bean.obj = shMsgBean;
        return bean;
    }

    /**
     * soulType 1 is remapped to 13 and 3 to 14; every other value passes through unchanged.
     */
    public static MessageBean parseShSoulMessage(Gson gson, int successWhat, String message) {
        ShMsgBean shMsgBean = gson.fromJson(message, new TypeToken<ShMsgBean>() {
        }.getType());
        if (shMsgBean.soulType == 1) {
            shMsgBean.soulType = 13;
        } else if (shMsgBean.soulType == 3) {
            shMsgBean.soulType = 14;
        }
        shMsgBean.num = TextUtils.isEmpty(shMsgBean.num) ? "0" : shMsgBean.num;
        MessageBean bean = new MessageBean();
        bean.what = successWhat;
        bean.obj = shMsgBean;
        return bean;
    }

    /**
     * mSysTime records the local receive time in epoch milliseconds, and setChatRoom runs on every
     * message. The display text below is built only for code 10002 and only when a non-empty nick
     * is present.
     */
    public static MessageLiveBean parseLiveMessage(Gson gson, int successWhat, String message) {
        LiveMsgBean liveMsgBean = gson.fromJson(message, new TypeToken<LiveMsgBean>() {
        }.getType());
        liveMsgBean.mSysTime = System.currentTimeMillis();
        liveMsgBean.setChatRoom();
        if (successWhat == 10002) {
            if (liveMsgBean.userRoom != null && !TextUtils.isEmpty(liveMsgBean.userRoom.userNick)) {
                // The config flag picks which format resource is filled with the nick and msgInfo.
                if (App.getAppConfig().useAltChatFormat) {
                    liveMsgBean.userRoom.mMsg = String.format(App.getInstance().getString(R.string.chat_msg_format_alt), liveMsgBean.userRoom.userNick, liveMsgBean.userRoom.msgInfo);
                } else {
                    liveMsgBean.userRoom.mMsg = String.format(App.getInstance().getString(R.string.chat_msg_format), liveMsgBean.userRoom.userNick, liveMsgBean.userRoom.msgInfo);
                }
                // mIndex is the offset just past the nick, plus one more character: a nick of
                // length 3 found at offset 0 gives 4. If indexOf finds no match it returns -1, and
                // mIndex then equals the nick length.
                liveMsgBean.userRoom.mIndex = liveMsgBean.userRoom.mMsg.indexOf(liveMsgBean.userRoom.userNick) + liveMsgBean.userRoom.userNick.length() + 1;
            }
        }
        MessageLiveBean messageBean = new MessageLiveBean();
        messageBean.what = successWhat;
        messageBean.obj = liveMsgBean;
        return messageBean;
    }

    /**
     * ret 2 is the error case: code 2 maps to what 1 and any other code to what 2, with msg (or an
     * empty string) as the payload. Any other ret delivers the bean under successWhat.
     */
    public static MessageBean parsePraiseMessage(Gson gson, int successWhat, String message) {
        PraiseMsgBean praiseBean = gson.fromJson(message, new TypeToken<PraiseMsgBean>() {
        }.getType());
        MessageBean messageBean = new MessageBean();
        if (praiseBean.ret == 2) {
            messageBean.what = praiseBean.code == 2 ? 1 : 2;
            messageBean.obj = TextUtils.isEmpty(praiseBean.msg) ? "" : praiseBean.msg;
        } else {
            messageBean.what = successWhat;
            messageBean.obj = praiseBean;
        }
        return messageBean;
    }

    /**
     * Uses the same ret and code mapping as parsePraiseMessage. initScoreCoinBean runs only on the
     * success path, before the bean is wrapped.
     */
    public static MessageBean parseScoreCoinMessage(Gson gson, int successWhat, int code, String message) {
        ScoreCoinBean scoreBean = gson.fromJson(message, new TypeToken<ScoreCoinBean>() {
        }.getType());
        MessageBean messageBean = new MessageBean();
        if (scoreBean.ret == 2) {
            messageBean.what = scoreBean.code == 2 ? 1 : 2;
            messageBean.obj = TextUtils.isEmpty(scoreBean.msg) ? "" : scoreBean.msg;
        } else {
            scoreBean.initScoreCoinBean();
            messageBean.what = successWhat;
            messageBean.obj = scoreBean;
        }
        return messageBean;
    }


    /**
     * The code is always the passed what, with no ret check. The payload is the server's msg when
     * it is non-empty, otherwise a fixed fallback string.
     */
    public static MessageBean parseRefreshMessage(Gson gson, int what, String message) {
        ScoreCoinBean roomBean = gson.fromJson(message, new TypeToken<ScoreCoinBean>() {
        }.getType());
        MessageBean messageBean = new MessageBean();
        messageBean.what = what;
        if (!TextUtils.isEmpty(roomBean.msg)) {
            messageBean.obj = roomBean.msg;
        } else {
            messageBean.obj = "刷新成功";
        }
        return messageBean;
    }


    /**
     * The steps run in this order: normalize rank scores, merge the room user list with the cache
     * when disHeart is 0, decorate and seat the players, then build the result. All of this,
     * including the cache write, also runs when ret is 2 and the result carries only an error
     * message.
     */
    public static MessageBean parseDeviceUserMessage(Gson gson, int startNum, int gameType, int disHeart, String message) {
        DeviceUserBaseBean deviceUserBean = gson.fromJson(message, new TypeToken<DeviceUserBaseBean>() {
        }.getType());
        List<GameRankBean> rankList = deviceUserBean.rankList;
        if (rankList != null && rankList.size() > 0) {
            for (GameRankBean bean : rankList) {
                // Each rank score is replaced by the result of
                // DecimalUtils.stripTrailingZerosString.
                bean.score = DecimalUtils.stripTrailingZerosString(bean.score);
            }
        }
        // Only when disHeart is 0 is the user list compared with the one cached in GameRoomSocket
        // and the cache replaced.
        if (disHeart == 0) {
            List<DeviceUserBean> oldRoomInfo = GameRoomSocket.getInstance().getUserList();
            boolean isNew = false;
            if (oldRoomInfo != null && oldRoomInfo.size() > 0 && deviceUserBean.roomInfo != null && deviceUserBean.roomInfo.size() > 0) {
                // Users not found in the cache get an mIndex equal to the incoming list size.
                // Cached users keep their old place, so with a cache of 5 and 3 incoming users, a
                // known user at cached place 5 gets 5 and sorts after a new user given 3.
                int index = deviceUserBean.roomInfo.size();
                for (DeviceUserBean userBean : deviceUserBean.roomInfo) {
                    boolean isF = false;
                    if (!TextUtils.isEmpty(userBean.userId)) {
                        for (int i = 0; i < oldRoomInfo.size(); i++) {
                            DeviceUserBean old = oldRoomInfo.get(i);
                            if (TextUtils.equals(userBean.userId, old.userId)) {
                                isF = true;
                                userBean.mOld = true;
                                // known users keep their previous order (1-based)
                                userBean.mIndex = i + 1;
                                break;
                            } else {
                                isNew = true;
                            }
                        }
                    }
                    // Users with an empty userId are never matched, so they also take the
                    // list-size index.
                    if (!isF) {
                        userBean.mIndex = index;
                    }
                }
                Collections.sort(deviceUserBean.roomInfo, new Comparator<DeviceUserBean>() {
                    @Override
                    public int compare(DeviceUserBean bean, DeviceUserBean t1) {
                        return bean.mIndex - t1.mIndex;
                    }
                });
            } else {
                // An empty cache or an empty incoming list counts as new, so every incoming user
                // lands in mRoomInfo below.
                isNew = true;
            }
            // mRoomInfo gets the users not matched in the cache, each stamped with the current
            // time. It is left untouched when isNew is false or when roomInfo is null or empty.
            if (isNew) {
                if (deviceUserBean.roomInfo != null && deviceUserBean.roomInfo.size() > 0) {
                    List<DeviceUserBean> new_list = new ArrayList<>();
                    for (DeviceUserBean userBean : deviceUserBean.roomInfo) {
                        if (!userBean.mOld) {
                            userBean.mTime = System.currentTimeMillis();
                            new_list.add(userBean);
                        }
                    }
                    deviceUserBean.mRoomInfo = new_list;
                }
            }
            // The cache is replaced by the incoming list even when that list is null, so the next
            // call compares against this one.
            GameRoomSocket.getInstance().setUserList(deviceUserBean.roomInfo);
        }
        if (deviceUserBean.playInfo != null && !deviceUserBean.playInfo.isEmpty()) {
            for (DeviceUserBean playBean : deviceUserBean.playInfo) {
                // Each player gets a head-wear resource from the config, a level icon looked up by
                // the name "cp_v" plus grade, and a two-digit level tip: grade 7 gives "Lv07" and
                // grade 12 gives "Lv12".
                playBean.mHeadWear = App.getAppConfig().getTagResId(playBean.userId);
                playBean.mLvIcon = AndroidUtils.getDrawableId(App.getInstance(), "cp_v" + playBean.grade);
                playBean.mLvTip = playBean.grade < 10 ? "Lv0" + playBean.grade : "Lv" + playBean.grade;
            }
            // For supported game types, the socket's retryCount picks the seat count: 3 seats when
            // it is 3, 4 when it is 4, and 8 otherwise. Seats with a player get mIndex set, seats
            // where getPlayUserBean returns null get a placeholder appended, and the list is then
            // sorted by mIndex.
            if (isSupportedGameType(gameType)) {
                if (GameRoomSocket.getInstance().retryCount == 3) {
                    fillPlaySeat(deviceUserBean.getPlayUserBean(1), deviceUserBean, 1, 1);
                    fillPlaySeat(deviceUserBean.getPlayUserBean(2), deviceUserBean, 2, 2);
                    fillPlaySeat(deviceUserBean.getPlayUserBean(3), deviceUserBean, 3, 3);
                } else if (GameRoomSocket.getInstance().retryCount == 4) {
                    fillPlaySeat(deviceUserBean.getPlayUserBean(1), deviceUserBean, 1, 1);
                    fillPlaySeat(deviceUserBean.getPlayUserBean(2), deviceUserBean, 2, 2);
                    fillPlaySeat(deviceUserBean.getPlayUserBean(3), deviceUserBean, 3, 3);
                    fillPlaySeat(deviceUserBean.getPlayUserBean(4), deviceUserBean, 4, 4);
                } else {
                    fillPlaySeat(deviceUserBean.getPlayUserBean(1), deviceUserBean, 1, 1);
                    fillPlaySeat(deviceUserBean.getPlayUserBean(2), deviceUserBean, 2, 2);
                    fillPlaySeat(deviceUserBean.getPlayUserBean(3), deviceUserBean, 3, 3);
                    fillPlaySeat(deviceUserBean.getPlayUserBean(4), deviceUserBean, 4, 4);
                    fillPlaySeat(deviceUserBean.getPlayUserBean(5), deviceUserBean, 5, 5);
                    fillPlaySeat(deviceUserBean.getPlayUserBean(6), deviceUserBean, 6, 6);
                    fillPlaySeat(deviceUserBean.getPlayUserBean(7), deviceUserBean, 7, 7);
                    fillPlaySeat(deviceUserBean.getPlayUserBean(8), deviceUserBean, 8, 8);
                }
                Collections.sort(deviceUserBean.playInfo, (o1, o2) -> o1.mIndex - o2.mIndex);
            }
        } else {
            if (isSupportedGameType(gameType)) {
                // A fresh list is needed because fillPlaySeat with a null player appends to
                // playInfo, which may be null here; an empty list from the JSON is also replaced.
                // Unsupported game types leave playInfo as parsed.
                deviceUserBean.playInfo = new ArrayList<>();
                if (GameRoomSocket.getInstance().retryCount == 3) {
                    fillPlaySeat(null, deviceUserBean, 1, 1);
                    fillPlaySeat(null, deviceUserBean, 2, 2);
                    fillPlaySeat(null, deviceUserBean, 3, 3);
                } else if (GameRoomSocket.getInstance().retryCount == 4) {
                    fillPlaySeat(null, deviceUserBean, 1, 1);
                    fillPlaySeat(null, deviceUserBean, 2, 2);
                    fillPlaySeat(null, deviceUserBean, 3, 3);
                    fillPlaySeat(null, deviceUserBean, 4, 4);
                } else {
                    fillPlaySeat(null, deviceUserBean, 1, 1);
                    fillPlaySeat(null, deviceUserBean, 2, 2);
                    fillPlaySeat(null, deviceUserBean, 3, 3);
                    fillPlaySeat(null, deviceUserBean, 4, 4);
                    fillPlaySeat(null, deviceUserBean, 5, 5);
                    fillPlaySeat(null, deviceUserBean, 6, 6);
                    fillPlaySeat(null, deviceUserBean, 7, 7);
                    fillPlaySeat(null, deviceUserBean, 8, 8);
                }
                Collections.sort(deviceUserBean.playInfo, (o1, o2) -> o1.mIndex - o2.mIndex);
            }
        }
        MessageBean messageBean = new MessageBean();
        // The error mapping matches parsePraiseMessage. On success, initScoreCoinBean and then
        // setAvgScore run, and the code is startNum.
        if (deviceUserBean.ret == 2) {
            messageBean.what = deviceUserBean.code == 2 ? 1 : 2;
            messageBean.obj = TextUtils.isEmpty(deviceUserBean.msg) ? "" : deviceUserBean.msg;
        } else {
            deviceUserBean.initScoreCoinBean();
            deviceUserBean.setAvgScore();
            messageBean.what = startNum;
            messageBean.obj = deviceUserBean;
        }
        return messageBean;
    }

    /**
     * Passes disHeart 0, so every call through here compares against the GameRoomSocket user cache
     * and replaces it.
     */
    public static MessageBean parseDeviceUserMessageDefault(Gson gson, int startNum, int gameType, String message) {
        return parseDeviceUserMessage(gson, startNum, gameType, 0, message);
    }

    /**
     * True only for 12, 13, 14 and 18 through 25; 15 to 17 and every other value give false.
     */
    public static boolean isSupportedGameType(int gameType) {
        return gameType == 13 || gameType == 20 || gameType == 19 || gameType == 21 || gameType == 24
                || gameType == 12 || gameType == 18 || gameType == 14 || gameType == 22
                || gameType == 23 || gameType == 25;
    }

    /**
     * A null player means the seat is empty: a placeholder built from the seat number and an empty
     * string is appended to the base bean's playInfo, which must therefore be non-null. Otherwise
     * only mIndex is set. resolveSeat returns userSeat, so mIndex equals the seat number, 1 to 8
     * in the callers.
     */
    public static void fillPlaySeat(DeviceUserBean deviceUserBean, DeviceUserBaseBean userBean, int userSeat, int seatIndex) {
        if (deviceUserBean == null) {
            userBean.playInfo.add(new DeviceUserBean(userSeat, "", resolveSeat(userSeat, seatIndex)));
        } else {
            deviceUserBean.mIndex = resolveSeat(userSeat, seatIndex);
        }
    }

    public static int resolveSeat(int original, int defaultSeat) {
        return original;
    }

    /**
     * Ensures seats 1 to 4 each have an entry. All four lookups run against the list before
     * anything is added; the missing seats are then appended and the list sorted by userSeat
     * ascending. A list holding seats 1 and 3 gains beans for 2 and 4 and comes back ordered 1, 2,
     * 3, 4, and a null input yields four fresh beans.
     */
    public static List<DeviceUserBean> fillMissingSeats(List<DeviceUserBean> playInfo) {
        if (playInfo == null) {
            playInfo = new ArrayList<>();
        }
        DeviceUserBean red4 = createSeatBean(3, playInfo);
        DeviceUserBean hei1 = createSeatBean(1, playInfo);
        DeviceUserBean hei4 = createSeatBean(4, playInfo);
        DeviceUserBean red1 = createSeatBean(2, playInfo);
        if (hei1 != null) playInfo.add(hei1);
        if (red1 != null) playInfo.add(red1);
        if (red4 != null) playInfo.add(red4);
        if (hei4 != null) playInfo.add(hei4);
        Collections.sort(playInfo, new Comparator<DeviceUserBean>() {
            @Override
            public int compare(DeviceUserBean o1, DeviceUserBean o2) {
                return o1.userSeat - o2.userSeat;
            }
        });
        return playInfo;
    }

    /**
     * Returns null when any entry already has this userSeat, otherwise a new bean with only
     * userSeat set. An empty list always yields a new bean.
     */
    public static DeviceUserBean createSeatBean(int userSeat, List<DeviceUserBean> playInfo) {
        if (playInfo.size() > 0) {
            for (DeviceUserBean userBean : playInfo) {
                if (userBean.userSeat == userSeat) {
                    return null;
                }
            }
            DeviceUserBean resultBean = new DeviceUserBean();
            resultBean.userSeat = userSeat;
            return resultBean;
        } else {
            DeviceUserBean resultBean = new DeviceUserBean();
            resultBean.userSeat = userSeat;
            return resultBean;
        }
    }

    /**
     * The int is boxed into obj as an Integer.
     */
    public static MessageBean createIntMessage(int what, int arg1) {
        MessageBean bean = new MessageBean();
        bean.what = what;
        bean.obj = arg1;
        return bean;
    }

    /**
     * Same as createIntMessage, but in the live message type.
     */
    public static MessageLiveBean createLiveIntMessage(int what, int arg1) {
        MessageLiveBean bean = new MessageLiveBean();
        bean.what = what;
        bean.obj = arg1;
        return bean;
    }

    public static MessageBean createStringMessage(int what, String arg1) {
        MessageBean bean = new MessageBean();
        bean.what = what;
        bean.obj = arg1;
        return bean;
    }

    /**
     * Deserializes a JSON array into a list of DeviceLitBean and delivers it unchanged. The
     * declared List type is raw, so readers cast the elements themselves.
     */
    public static MessageBean parseDeviceLitList(Gson gson, int successWhat, String message) {
        List list = gson.fromJson(message, new TypeToken<List<DeviceLitBean>>() {
        }.getType());
        MessageBean bean = new MessageBean();
        bean.what = successWhat;
        bean.obj = list;
        return bean;
    }

    /**
     * Gives ascending order by mIndex: the result is negative when usera's index is smaller.
     */
    public static int compareUserIndex(DeviceUserBean usera, DeviceUserBean userb) {
        return usera.mIndex - userb.mIndex;
    }

    /**
     * Same ordering as compareUserIndex.
     */
    public static int compareUserIndexOrder(DeviceUserBean usera, DeviceUserBean userb) {
        return usera.mIndex - userb.mIndex;
    }

    /**
     * Plain wrap in the team message type.
     */
    public static MessageTeamBean parseTeamOtherMessage(Gson gson, int successWhat, String message) {
        TeamOtherBean bean = gson.fromJson(message, new TypeToken<TeamOtherBean>() {
        }.getType());
        MessageTeamBean messageBean = new MessageTeamBean();
        messageBean.what = successWhat;
        messageBean.obj = bean;
        return messageBean;
    }

    /**
     * setAvgScore runs on the parsed bean before wrapping; num and soulType are left as received.
     */
    public static MessageBean parseShAvgScoreMessage(Gson gson, int successWhat, String message) {
        ShMsgBean shMsgBean = gson.fromJson(message, new TypeToken<ShMsgBean>() {
        }.getType());
        shMsgBean.setAvgScore();
        MessageBean bean = new MessageBean();
        bean.what = successWhat;
        bean.obj = shMsgBean;
        return bean;
    }
}
