/*
 * Stand-in for the game backend's endpoints behind the rooms' own dialogs (part roomdlg), which can't be
 * had here: the room admin's removals and machine settings (game/user/v1/user/remove: AdminDialog), the
 * reports of a seated player (ReportDialog) and the lucky share of a won dare's notice (NofDialog). It
 * answers from the request and its in-memory state; seats are RoomEndpoints'.
 */
package com.selrivel.mwbox.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

final class RoomdlgEndpoints implements BackendDispatcher.Endpoints {

    /** Shares of a dare notice's luck, and the coins in each. */
    static final int LUCK_SHARES = 3;
    static final long LUCK_COINS = 2;

    private final BackendDispatcher dispatcher;
    private final BackendState state;
    /** Reports, each "reporter>reported" (user ids). */
    private final Set<String> reports = new HashSet<>();
    /** Each machine's admin settings (by mac): visible levels (10), controlled machine types (12), push speed (14). */
    private final Map<String, Map<Integer, String>> settings = new HashMap<>();
    /** The luck of each dare notice (by msgId): the user ids that grabbed a share. */
    private final Map<String, List<String>> lucks = new HashMap<>();
    private int nextLuck = 1;

    RoomdlgEndpoints(BackendDispatcher dispatcher, BackendState state) {
        this.dispatcher = dispatcher;
        this.state = state;
    }

    @Override
    public MockResponse answer(String path, Map<String, String> q) {
        switch (path) {
            case "game/user/v1/user/remove": {
                // AdminDialog: macType is the action, mac the machine, gameType the game, roomGroup the room
                // mode; userSeat or delUserId (or gameLevel) carry the action's data
                BackendState.User user = dispatcher.user(q);
                if (user == null) return dispatcher.relogin();
                if (!user.admin) return dispatcher.error(1, "没有管理权限");
                int action = BackendDispatcher.parseInt(q.get("macType"), -1);
                String mac = q.get("mac");
                switch (action) {
                    case 11:
                        return dispatcher.ok(tip(mac));
                    case 10:
                        return dispatcher.ok(set(mac, 10, q.get("gameLevel")));
                    case 12:
                    case 14:
                        return dispatcher.ok(set(mac, action, q.get("gameLevel")));
                    case 9: {
                        // one player, named by id or nickname
                        String who = q.get("delUserId");
                        if (who == null || who.isEmpty()) return dispatcher.error(1, "请输入用户");
                        if (dispatcher.part(RoomEndpoints.class).removeFromSeats(mac, who) == 0) {
                            return dispatcher.error(1, "该用户不在座位上");
                        }
                        return dispatcher.ok(null);
                    }
                    default: {
                        // the seated player (delUserId, the room's owner), else everyone on the seats
                        if (action < 0) return dispatcher.error(1, "未知操作");
                        String who = q.get("delUserId");
                        if (dispatcher.part(RoomEndpoints.class).removeFromSeats(mac, who == null ? "" : who) == 0) {
                            return dispatcher.error(1, "座位上没有玩家");
                        }
                        return dispatcher.ok(null);
                    }
                }
            }
            case "app/game/v1/user/report/avatar": {
                // ReportDialog: the seated player reported, once by each user
                BackendState.User user = dispatcher.user(q);
                if (user == null) return dispatcher.relogin();
                BackendState.User reported = state.byUserId(q.get("beUserId"));
                if (reported == null) return dispatcher.error(1, "用户不存在");
                if (reported == user) return dispatcher.error(1, "不能举报自己");
                synchronized (this) {
                    if (!reports.add(user.userId + ">" + reported.userId)) return dispatcher.error(1, "10001");
                }
                return dispatcher.ok(null);
            }
            case "app/game/v1/hand/luck": {
                // NofDialog: a share of a won dare's luck, once a user, while shares last; "0" when none is left
                BackendState.User user = dispatcher.user(q);
                if (user == null) return dispatcher.relogin();
                synchronized (this) {
                    List<String> grabbed = lucks.get(q.get("msgId"));
                    if (grabbed == null) return dispatcher.error(1, "消息已失效");
                    if (grabbed.size() >= LUCK_SHARES || grabbed.contains(user.userId)) return dispatcher.ok("0");
                    grabbed.add(user.userId);
                }
                state.grant(user, LUCK_COINS, 0);
                return dispatcher.ok(String.valueOf(LUCK_COINS));
            }
            default:
                return null;
        }
    }

    /** A new dare notice's luck, for the others in the room (the winner's notice goes to them only); returns its msgId. */
    synchronized String newLuck(BackendState.User winner) {
        String msgId = "luck" + (nextLuck++);
        lucks.put(msgId, new ArrayList<>());
        return msgId;
    }

    synchronized boolean reported(String reporterId, String reportedId) {
        return reports.contains(reporterId + ">" + reportedId);
    }

    private synchronized Object set(String mac, int action, String value) {
        settings.computeIfAbsent(mac == null ? "" : mac, k -> new HashMap<>()).put(action, value == null ? "" : value);
        return null;
    }

    /** The machine's settings as the level tip reads them. */
    private synchronized String tip(String mac) {
        Map<Integer, String> set = settings.getOrDefault(mac == null ? "" : mac, new HashMap<>());
        String levels = set.getOrDefault(10, "");
        String speed = set.getOrDefault(14, "");
        return "可见等级：" + (levels.isEmpty() ? "不限" : levels) + "  推币速度：" + (speed.isEmpty() ? "默认" : speed);
    }
}
