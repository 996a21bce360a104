/*
 * Holds one device tile's data for up to eight seats. Seat 1 lives in the unsuffixed fields, and
 * seats 2 to 8 live in fields ending in the seat number. Per-seat beans are merged in with
 * setSpliceData. After that, setNpRoom folds the seat 2 to 8 room counts and avatar lists into
 * seat 1's, setPlayRoom totals player, scorer and coin counts, and setLevelRoomData turns the coin
 * total into a level, bonus text and progress. setIdleSort stores in sort how many seats are free
 * with nobody playing, and the seat-indexed getters read one seat's value back. Counts and coins
 * are kept as strings and combined through DecimalUtils rather than parsed into numbers here.
 */
package com.selrivel.mwbox.bean.game;

import android.text.TextUtils;

import app.util.DecimalUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable covers the whole object graph, so serializing a bean also serializes its
 * DeviceUserBean and GameDzRankBean lists, and that works only if those element types are
 * serializable too.
 */
public class DeviceLitBean implements Serializable {

    /**
     * Written only by setIdleSort in this class: the number of seats that are usable and have no
     * players, or 0 or 1 for a single-seat device.
     */
    public int sort;//组装数据使用
    public int seat;//座位
    public int showStatus;//0可见
    public String gameName;//游戏名字
    public int status;//游戏状态  0空闲 1游戏中
    public int gameState;//游戏是否暂停 0暂停
    public String gameImage;//游戏图片
    public String gameTime;//游戏时长
    public String gameMac;//游戏码
    public String teamNo;//国王队ID
    public String teamGroup;//国皇序列
    public boolean teamMange;//管理员自主应援
    public int roomGroup;//房间序号（主要用于国皇桌游）
    public int gameType;//游戏类型  2龙珠 3七胜 4弹珠 6国皇
    public int occupiedStatus;//占位状态，1：生效
    public boolean entrFlag;//true可进入（国皇游戏使用）
    public String gameDesc;//游戏说明（国皇游戏使用）
    public int settleFlag;//国皇已结算游戏在游状态  0结算过
    public int macStatus;//mac状态  0空闲 1游戏中

    public String macConsumeCoin;//麻将Mac累计消耗的金额
    /**
     * setLevelRoomData reads the first comma-separated entry of levelOne, levelTwo and levelThree
     * as thresholds, and levelRatio as a comma list of ratios. It then overwrites levelOne with
     * the remaining-coins text and levelRatio with the bonus text, so after that call these fields
     * no longer hold the server values.
     */
    public String levelOne, levelTwo, levelThree, levelRatio;//麻将一二三等级的MAC 需要消耗的币数
    public int gameRankId;//挑战房段位（弹珠专用）
    public String gameRankName;//挑战房段位名称（弹珠专用）
    public List<GameDzRankBean> mDzRankList;//挑战房我的段位数据（弹珠房使用）
    public int roomUserNum;//房间用户数量

    /**
     * cardIdOther belongs to seat 1 and the numbered fields to seats 2 to 8; setSpliceData fills
     * them and getCardId picks one by seat.
     */
    public int cardIdOther, mCardIdOther2, mCardIdOther3, mCardIdOther4, mCardIdOther5, mCardIdOther6, mCardIdOther7, mCardIdOther8;//0代表不用展示
    public String userPic;//当前游戏玩家头像
    public String nickName;//当前游戏玩家昵称
    public int roomType;

    public String playNum;//在玩人数
    public String inRoom;//在房间人数
    public List<DeviceUserBean> userList;//首页房间用户列表头像
    public String score;//最高得分
    public String dareNum;//得分用户人数
    public int dareStatus;//段位挑战状态：0->正常游戏；1->段位挑战
    /**
     * From here on, a field ending in 2 to 8 is that seat's copy of the matching unsuffixed field,
     * and the unsuffixed field itself belongs to seat 1; setSpliceData writes them and the
     * seat-indexed getters read them.
     */
    public boolean mEntrFlag2, mEntrFlag3, mEntrFlag4, mEntrFlag5, mEntrFlag6, mEntrFlag7, mEntrFlag8;//国皇游戏使用
    public int mGameState2, mGameState3, mGameState4, mGameState5, mGameState6, mGameState7, mGameState8;//游戏是否暂停 0暂停
    public String mGameMac2, mGameMac3, mGameMac4, mGameMac5, mGameMac6, mGameMac7, mGameMac8;//游戏码
    public int mSettleFlag2, mSettleFlag3, mSettleFlag4, mSettleFlag5, mSettleFlag6, mSettleFlag7, mSettleFlag8;//国皇已结算游戏在游状态  0结算过
    /**
     * setNpRoom adds these into inRoom and then sets them back to empty strings.
     */
    public String mInRoom2, mInRoom3, mInRoom4, mInRoom5, mInRoom6, mInRoom7, mInRoom8;//在房间
    /**
     * isGameUsable treats seat N as usable only when mStatusN is 0, mGameStateN is 1, mMacStatusN
     * is 0 and mShowStatusN is 0 all at once.
     */
    public int mStatus2, mStatus3, mStatus4, mStatus5, mStatus6, mStatus7, mStatus8;//0  空闲 1游戏中
    public String mPlayNum2, mPlayNum3, mPlayNum4, mPlayNum5, mPlayNum6, mPlayNum7, mPlayNum8;//在玩人数
    /**
     * setNpRoom appends these into userList and then sets them to null, so they only hold data
     * between setSpliceData and setNpRoom.
     */
    public List<DeviceUserBean> mUserList2, mUserList3, mUserList4, mUserList5, mUserList6, mUserList7, mUserList8;//首页房间用户列表头像
    /**
     * setPlayRoom adds these into dareNum, so after that call dareNum is the total over all seats
     * rather than seat 1's own value.
     */
    public String mDareNum2, mDareNum3, mDareNum4, mDareNum5, mDareNum6, mDareNum7, mDareNum8;//得分用户人数
    public int mDareStatus2, mDareStatus3, mDareStatus4, mDareStatus5, mDareStatus6, mDareStatus7, mDareStatus8;
    public int mShowStatus2, mShowStatus3, mShowStatus4, mShowStatus5, mShowStatus6, mShowStatus7, mShowStatus8;//0可见
    /**
     * mLevelRoom ranges over 0 to 3, and mProgress is an integer percentage; both are set by
     * setLevelRoomData.
     */
    public int mLevelRoom;//麻将等级
    public int mProgress;//麻将升级进度
    /**
     * Built by setPlayRoom from playNum and mPlayNum2 to mPlayNum8; it starts as null and this
     * class only ever adds to it, never clears it.
     */
    public String mTotalPlayNum;//麻将房总在玩人数
    /**
     * setPlayRoom adds these into macConsumeCoin, which setLevelRoomData then reads as the coin
     * total.
     */
    public String mMacCoin2, mMacCoin3, mMacCoin4, mMacCoin5, mMacCoin6, mMacCoin7, mMacCoin8;//麻将MAC累计消耗的金额
    /**
     * Seat 1 uses roomId, streamUrl, serviceStreamUrl and sfuType; their numbered copies for seats
     * 2 to 8 are read through getRoomId, getPSdpUrl, getPStreamUrl and getSfuType.
     */
    public String roomId, mRoomId2, mRoomId3, mRoomId4, mRoomId5, mRoomId6, mRoomId7, mRoomId8;//sfu房间
    public String streamUrl, mStreamUrl2, mStreamUrl3, mStreamUrl4, mStreamUrl5, mStreamUrl6, mStreamUrl7, mStreamUrl8;//SDP
    public String serviceStreamUrl, mServiceStreamUrl2, mServiceStreamUrl3, mServiceStreamUrl4, mServiceStreamUrl5, mServiceStreamUrl6, mServiceStreamUrl7, mServiceStreamUrl8;//拉流地址
    public String sfuType, mSfuType2, mSfuType3, mSfuType4, mSfuType5, mSfuType6, mSfuType7, mSfuType8;//SFU 流推类型
    public int mMacStatus2, mMacStatus3, mMacStatus4, mMacStatus5, mMacStatus6, mMacStatus7, mMacStatus8;//mac状态  0空闲 1游戏中
    /**
     * Set together by setSfuConfig, either from an SFUConfigBean or all to empty strings.
     */
    public String mSfuName, mSfuPwd, mSfuIp, mSfuTokenUrl;//SFU鉴权数据
    public int mOccupiedStatus2, mOccupiedStatus3, mOccupiedStatus4, mOccupiedStatus5, mOccupiedStatus6, mOccupiedStatus7, mOccupiedStatus8;//占位状态，1：生效
    public long dareEndTime;//段位挑战倒计时（弹珠）
    public long currentTime;//当前时间（弹珠）

    /**
     * Returns the avatar of the user at index in userList. It gives "empty" when that user's image
     * is blank, and "" when userList is null or too short, so the caller can tell a present user
     * with no picture from a missing user. A negative index passes the size check and makes get
     * throw.
     */
    public String getUserImage(int index) {
        if (userList != null && userList.size() > index) {
            String image = userList.get(index).userImage;
            return TextUtils.isEmpty(image) ? "empty" : image;
        }
        return "";
    }

    /**
     * Stores in sort how many of the device's seats are idle, with deviceNum choosing which seats
     * are inspected. It reads status, gameState, macStatus, showStatus and playNum per seat, so
     * every seat should be merged with setSpliceData first.
     */
    public void setIdleSort(int deviceNum) {
        int num = 0;
        // With more than one device, the seats counted depend on deviceNum: 8 checks seats 1 to 8,
        // 4 checks seats 1 to 4, and any other value above 1 checks seats 1 to 3.
        if (deviceNum > 1) {
            //统计空闲设备数量
            if (deviceNum == 8) {
                // A seat counts when isGameUsable holds and isGameHot does not. The first test
                // sets num to 1 instead of adding, which gives the same result because num starts
                // at 0.
                if (isGameUsable(1) && !isGameHot(1)) {
                    num = 1;
                }
                if (isGameUsable(2) && !isGameHot(2)) {
                    num += 1;
                }
                if (isGameUsable(3) && !isGameHot(3)) {
                    num += 1;
                }
                if (isGameUsable(4) && !isGameHot(4)) {
                    num += 1;
                }
                if (isGameUsable(5) && !isGameHot(5)) {
                    num += 1;
                }
                if (isGameUsable(6) && !isGameHot(6)) {
                    num += 1;
                }
                if (isGameUsable(7) && !isGameHot(7)) {
                    num += 1;
                }
                if (isGameUsable(8) && !isGameHot(8)) {
                    num += 1;
                }
            } else if (deviceNum == 4) {
                if (isGameUsable(1) && !isGameHot(1)) {
                    num = 1;
                }
                if (isGameUsable(2) && !isGameHot(2)) {
                    num += 1;
                }
                if (isGameUsable(3) && !isGameHot(3)) {
                    num += 1;
                }
                if (isGameUsable(4) && !isGameHot(4)) {
                    num += 1;
                }
            } else {
                if (isGameUsable(1) && !isGameHot(1)) {
                    num = 1;
                }
                if (isGameUsable(2) && !isGameHot(2)) {
                    num += 1;
                }
                if (isGameUsable(3) && !isGameHot(3)) {
                    num += 1;
                }
            }
            // Example: deviceNum is 4, seats 1 and 3 pass both tests, and seats 2 and 4 fail one
            // of them, so sort becomes 2.
            sort = num;
        } else {
            // A deviceNum of 1, 0 or below looks only at seat 1, so sort is 1 when that seat is
            // idle and 0 otherwise.
            if (isGameUsable(1) && !isGameHot(1)) {
                sort = 1;
            } else {
                sort = 0;
            }
        }
    }

    //空闲设备
    public boolean isGameUsable(int num) {
        // Each branch checks the four status values of one seat. Any num outside 1 to 8 returns
        // true without checking anything.
        if (num == 1) {
            if (status == 0 && gameState == 1 && macStatus == 0 && showStatus == 0) {
                return true;
            }
        } else if (num == 2) {
            if (mStatus2 == 0 && mGameState2 == 1 && mMacStatus2 == 0 && mShowStatus2 == 0) {
                return true;
            }
        } else if (num == 3) {
            if (mStatus3 == 0 && mGameState3 == 1 && mMacStatus3 == 0 && mShowStatus3 == 0) {
                return true;
            }
        } else if (num == 4) {
            if (mStatus4 == 0 && mGameState4 == 1 && mMacStatus4 == 0 && mShowStatus4 == 0) {
                return true;
            }
        } else if (num == 5) {
            if (mStatus5 == 0 && mGameState5 == 1 && mMacStatus5 == 0 && mShowStatus5 == 0) {
                return true;
            }
        } else if (num == 6) {
            if (mStatus6 == 0 && mGameState6 == 1 && mMacStatus6 == 0 && mShowStatus6 == 0) {
                return true;
            }
        } else if (num == 7) {
            if (mStatus7 == 0 && mGameState7 == 1 && mMacStatus7 == 0 && mShowStatus7 == 0) {
                return true;
            }
        } else if (num == 8) {
            if (mStatus8 == 0 && mGameState8 == 1 && mMacStatus8 == 0 && mShowStatus8 == 0) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Copies one seat's bean into this bean's slot for data.seat, so several per-seat beans can be
     * merged into a single tile. data must not be null. Once every seat is merged, setNpRoom and
     * setPlayRoom turn the slots into totals.
     */
    public void setSpliceData(DeviceLitBean data) {
        // Seat 1 writes straight into the unsuffixed fields, replacing whatever this bean held for
        // itself. A data.seat outside 1 to 8 changes nothing at all.
        if (data.seat == 1) {
            gameMac = data.gameMac;
            entrFlag = data.entrFlag;//国皇可进入
            gameState = data.gameState;//国皇游戏状态
            status = data.status;//游戏状态
            dareStatus = data.dareStatus;//是否是段位挑战
            playNum = data.playNum;//在玩人数
            inRoom = data.inRoom;//在房间
            // The list reference is assigned, so userList and the mUserListN fields point at the
            // same list objects as the incoming beans, and later changes to one are seen through
            // the other.
            userList = data.userList;//玩家头像
            dareNum = data.dareNum;//得分人数
            macConsumeCoin = data.macConsumeCoin;
            serviceStreamUrl = data.serviceStreamUrl;
            roomId = data.roomId;
            sfuType = data.sfuType;
            streamUrl = data.streamUrl;
            cardIdOther = data.cardIdOther;
            macStatus = data.macStatus;//mac状态
            showStatus = data.showStatus;
            occupiedStatus = data.occupiedStatus;//占位状态
            settleFlag = data.settleFlag;//已结算游戏状态
        } else if (data.seat == 2) {
            // Seats 2 to 8 take the same fields from the incoming bean's unsuffixed values, with
            // macConsumeCoin landing in mMacCoinN. Fields such as gameName, nickName, userPic,
            // teamNo and gameType are not copied for any seat.
            mGameMac2 = data.gameMac;
            mEntrFlag2 = data.entrFlag;
            mGameState2 = data.gameState;
            mStatus2 = data.status;
            mDareStatus2 = data.dareStatus;
            mPlayNum2 = data.playNum;
            mInRoom2 = data.inRoom;
            mUserList2 = data.userList;
            mDareNum2 = data.dareNum;
            mMacCoin2 = data.macConsumeCoin;
            mServiceStreamUrl2 = data.serviceStreamUrl;
            mRoomId2 = data.roomId;
            mSfuType2 = data.sfuType;
            mStreamUrl2 = data.streamUrl;
            mCardIdOther2 = data.cardIdOther;
            mMacStatus2 = data.macStatus;
            mShowStatus2 = data.showStatus;
            mOccupiedStatus2 = data.occupiedStatus;
            mSettleFlag2 = data.settleFlag;
        } else if (data.seat == 3) {
            mGameMac3 = data.gameMac;
            mEntrFlag3 = data.entrFlag;
            mGameState3 = data.gameState;
            mStatus3 = data.status;
            mDareStatus3 = data.dareStatus;
            mPlayNum3 = data.playNum;
            mInRoom3 = data.inRoom;
            mUserList3 = data.userList;
            mDareNum3 = data.dareNum;
            mMacCoin3 = data.macConsumeCoin;
            mServiceStreamUrl3 = data.serviceStreamUrl;
            mRoomId3 = data.roomId;
            mSfuType3 = data.sfuType;
            mStreamUrl3 = data.streamUrl;
            mCardIdOther3 = data.cardIdOther;
            mMacStatus3 = data.macStatus;
            mShowStatus3 = data.showStatus;
            mOccupiedStatus3 = data.occupiedStatus;
            mSettleFlag3 = data.settleFlag;
        } else if (data.seat == 4) {
            mGameMac4 = data.gameMac;
            mEntrFlag4 = data.entrFlag;
            mGameState4 = data.gameState;
            mStatus4 = data.status;
            mDareStatus4 = data.dareStatus;
            mPlayNum4 = data.playNum;
            mInRoom4 = data.inRoom;
            mUserList4 = data.userList;
            mDareNum4 = data.dareNum;
            mMacCoin4 = data.macConsumeCoin;
            mServiceStreamUrl4 = data.serviceStreamUrl;
            mRoomId4 = data.roomId;
            mSfuType4 = data.sfuType;
            mStreamUrl4 = data.streamUrl;
            mCardIdOther4 = data.cardIdOther;
            mMacStatus4 = data.macStatus;
            mShowStatus4 = data.showStatus;
            mOccupiedStatus4 = data.occupiedStatus;
            mSettleFlag4 = data.settleFlag;
        } else if (data.seat == 5) {
            mGameMac5 = data.gameMac;
            mEntrFlag5 = data.entrFlag;
            mGameState5 = data.gameState;
            mStatus5 = data.status;
            mDareStatus5 = data.dareStatus;
            mPlayNum5 = data.playNum;
            mInRoom5 = data.inRoom;
            mUserList5 = data.userList;
            mDareNum5 = data.dareNum;
            mMacCoin5 = data.macConsumeCoin;
            mServiceStreamUrl5 = data.serviceStreamUrl;
            mRoomId5 = data.roomId;
            mSfuType5 = data.sfuType;
            mStreamUrl5 = data.streamUrl;
            mCardIdOther5 = data.cardIdOther;
            mMacStatus5 = data.macStatus;
            mShowStatus5 = data.showStatus;
            mOccupiedStatus5 = data.occupiedStatus;
            mSettleFlag5 = data.settleFlag;
        } else if (data.seat == 6) {
            mGameMac6 = data.gameMac;
            mEntrFlag6 = data.entrFlag;
            mGameState6 = data.gameState;
            mStatus6 = data.status;
            mDareStatus6 = data.dareStatus;
            mPlayNum6 = data.playNum;
            mInRoom6 = data.inRoom;
            mUserList6 = data.userList;
            mDareNum6 = data.dareNum;
            mMacCoin6 = data.macConsumeCoin;
            mServiceStreamUrl6 = data.serviceStreamUrl;
            mRoomId6 = data.roomId;
            mSfuType6 = data.sfuType;
            mStreamUrl6 = data.streamUrl;
            mCardIdOther6 = data.cardIdOther;
            mMacStatus6 = data.macStatus;
            mShowStatus6 = data.showStatus;
            mOccupiedStatus6 = data.occupiedStatus;
            mSettleFlag6 = data.settleFlag;
        } else if (data.seat == 7) {
            mGameMac7 = data.gameMac;
            mEntrFlag7 = data.entrFlag;
            mGameState7 = data.gameState;
            mStatus7 = data.status;
            mDareStatus7 = data.dareStatus;
            mPlayNum7 = data.playNum;
            mInRoom7 = data.inRoom;
            mUserList7 = data.userList;
            mDareNum7 = data.dareNum;
            mMacCoin7 = data.macConsumeCoin;
            mServiceStreamUrl7 = data.serviceStreamUrl;
            mRoomId7 = data.roomId;
            mSfuType7 = data.sfuType;
            mStreamUrl7 = data.streamUrl;
            mCardIdOther7 = data.cardIdOther;
            mMacStatus7 = data.macStatus;
            mShowStatus7 = data.showStatus;
            mOccupiedStatus7 = data.occupiedStatus;
            mSettleFlag7 = data.settleFlag;
        } else if (data.seat == 8) {
            mGameMac8 = data.gameMac;
            mEntrFlag8 = data.entrFlag;
            mGameState8 = data.gameState;
            mStatus8 = data.status;
            mDareStatus8 = data.dareStatus;
            mPlayNum8 = data.playNum;
            mInRoom8 = data.inRoom;
            mUserList8 = data.userList;
            mDareNum8 = data.dareNum;
            mMacCoin8 = data.macConsumeCoin;
            mServiceStreamUrl8 = data.serviceStreamUrl;
            mRoomId8 = data.roomId;
            mSfuType8 = data.sfuType;
            mStreamUrl8 = data.streamUrl;
            mCardIdOther8 = data.cardIdOther;
            mMacStatus8 = data.macStatus;
            mShowStatus8 = data.showStatus;
            mOccupiedStatus8 = data.occupiedStatus;
            mSettleFlag8 = data.settleFlag;
        }
    }

    /**
     * Folds the in-room counts and avatar lists of seats 2 to 8 into seat 1's inRoom and userList,
     * so the tile shows room-wide figures. Run it after every seat has been merged with
     * setSpliceData, because it clears the seat 2 to 8 values at the end and a later merge would
     * not be folded in.
     */
    public void setNpRoom() {
        // An empty or exactly "0" count is skipped. When inRoom is still empty, the seat's text is
        // taken as it is; otherwise the two strings go through DecimalUtils.addTruncated with
        // scale 0. Example: if inRoom is empty and mInRoom2 is "3", inRoom becomes "3" with no
        // call made.
        if (!TextUtils.isEmpty(mInRoom2) && !TextUtils.equals(mInRoom2, "0")) {
            if (TextUtils.isEmpty(inRoom)) {
                inRoom = mInRoom2;
            } else {
                //相加
                inRoom = DecimalUtils.addTruncated(inRoom, mInRoom2, 0);
            }
        }
        // The same step repeats for seats 3 to 8 in seat order, each one adding onto the running
        // inRoom.
        if (!TextUtils.isEmpty(mInRoom3) && !TextUtils.equals(mInRoom3, "0")) {
            if (TextUtils.isEmpty(inRoom)) {
                inRoom = mInRoom3;
            } else {
                //相加
                inRoom = DecimalUtils.addTruncated(inRoom, mInRoom3, 0);
            }
        }
        if (!TextUtils.isEmpty(mInRoom4) && !TextUtils.equals(mInRoom4, "0")) {
            if (TextUtils.isEmpty(inRoom)) {
                inRoom = mInRoom4;
            } else {
                //相加
                inRoom = DecimalUtils.addTruncated(inRoom, mInRoom4, 0);
            }
        }
        if (!TextUtils.isEmpty(mInRoom5) && !TextUtils.equals(mInRoom5, "0")) {
            if (TextUtils.isEmpty(inRoom)) {
                inRoom = mInRoom5;
            } else {
                //相加
                inRoom = DecimalUtils.addTruncated(inRoom, mInRoom5, 0);
            }
        }
        if (!TextUtils.isEmpty(mInRoom6) && !TextUtils.equals(mInRoom6, "0")) {
            if (TextUtils.isEmpty(inRoom)) {
                inRoom = mInRoom6;
            } else {
                //相加
                inRoom = DecimalUtils.addTruncated(inRoom, mInRoom6, 0);
            }
        }
        if (!TextUtils.isEmpty(mInRoom7) && !TextUtils.equals(mInRoom7, "0")) {
            if (TextUtils.isEmpty(inRoom)) {
                inRoom = mInRoom7;
            } else {
                //相加
                inRoom = DecimalUtils.addTruncated(inRoom, mInRoom7, 0);
            }
        }
        if (!TextUtils.isEmpty(mInRoom8) && !TextUtils.equals(mInRoom8, "0")) {
            if (TextUtils.isEmpty(inRoom)) {
                inRoom = mInRoom8;
            } else {
                //相加
                inRoom = DecimalUtils.addTruncated(inRoom, mInRoom8, 0);
            }
        }

        // When userList is null or empty, it is replaced by the seat's own list object, and later
        // seats are appended into that same object with addAll. The list that came from a seat
        // bean therefore grows as well. Example: seat 1 has none, seat 2 has two users and seat 3
        // has one; userList ends up as seat 2's list, now holding three.
        if (mUserList2 != null && mUserList2.size() > 0) {
            if (userList == null || userList.size() == 0) {
                userList = mUserList2;
            } else {
                userList.addAll(mUserList2);
            }
        }

        if (mUserList3 != null && mUserList3.size() > 0) {
            if (userList == null || userList.size() == 0) {
                userList = mUserList3;
            } else {
                userList.addAll(mUserList3);
            }
        }

        if (mUserList4 != null && mUserList4.size() > 0) {
            if (userList == null || userList.size() == 0) {
                userList = mUserList4;
            } else {
                userList.addAll(mUserList4);
            }
        }

        if (mUserList5 != null && mUserList5.size() > 0) {
            if (userList == null || userList.size() == 0) {
                userList = mUserList5;
            } else {
                userList.addAll(mUserList5);
            }
        }

        if (mUserList6 != null && mUserList6.size() > 0) {
            if (userList == null || userList.size() == 0) {
                userList = mUserList6;
            } else {
                userList.addAll(mUserList6);
            }
        }

        if (mUserList7 != null && mUserList7.size() > 0) {
            if (userList == null || userList.size() == 0) {
                userList = mUserList7;
            } else {
                userList.addAll(mUserList7);
            }
        }

        if (mUserList8 != null && mUserList8.size() > 0) {
            if (userList == null || userList.size() == 0) {
                userList = mUserList8;
            } else {
                userList.addAll(mUserList8);
            }
        }

        //重置数据
        mInRoom2 = "";
        // Resetting the seat values means a second call skips every seat and leaves inRoom and
        // userList as they are.
        mInRoom3 = "";
        mInRoom4 = "";
        mInRoom5 = "";
        mInRoom6 = "";
        mInRoom7 = "";
        mInRoom8 = "";

        mUserList2 = null;
        mUserList3 = null;
        mUserList4 = null;
        mUserList5 = null;
        mUserList6 = null;
        mUserList7 = null;
        mUserList8 = null;
    }

    /**
     * Adds up player counts into mTotalPlayNum (seat 1 included), and adds the scorer and coin
     * counts of seats 2 to 8 onto seat 1's dareNum and macConsumeCoin. Unlike setNpRoom, it leaves
     * the per-seat values in place and does not reset the totals first, so each call adds
     * everything again. It belongs after setSpliceData and before setLevelRoomData, which reads
     * macConsumeCoin.
     */
    public void setPlayRoom() {
        // Empty or "0" counts never enter the total, and the first non-zero one is copied rather
        // than summed. With every seat idle, mTotalPlayNum keeps its previous value, which is null
        // on a fresh bean.
        if (!TextUtils.isEmpty(playNum) && !TextUtils.equals(playNum, "0")) {
            if (TextUtils.isEmpty(mTotalPlayNum)) {
                mTotalPlayNum = playNum;
            } else {
                //相加
                mTotalPlayNum = DecimalUtils.addTruncated(mTotalPlayNum, playNum, 0);
            }
        }
        if (!TextUtils.isEmpty(mPlayNum2) && !TextUtils.equals(mPlayNum2, "0")) {
            if (TextUtils.isEmpty(mTotalPlayNum)) {
                mTotalPlayNum = mPlayNum2;
            } else {
                //相加
                mTotalPlayNum = DecimalUtils.addTruncated(mTotalPlayNum, mPlayNum2, 0);
            }
        }

        if (!TextUtils.isEmpty(mPlayNum3) && !TextUtils.equals(mPlayNum3, "0")) {
            if (TextUtils.isEmpty(mTotalPlayNum)) {
                mTotalPlayNum = mPlayNum3;
            } else {
                //相加
                mTotalPlayNum = DecimalUtils.addTruncated(mTotalPlayNum, mPlayNum3, 0);
            }
        }

        if (!TextUtils.isEmpty(mPlayNum4) && !TextUtils.equals(mPlayNum4, "0")) {
            if (TextUtils.isEmpty(mTotalPlayNum)) {
                mTotalPlayNum = mPlayNum4;
            } else {
                //相加
                mTotalPlayNum = DecimalUtils.addTruncated(mTotalPlayNum, mPlayNum4, 0);
            }
        }

        if (!TextUtils.isEmpty(mPlayNum5) && !TextUtils.equals(mPlayNum5, "0")) {
            if (TextUtils.isEmpty(mTotalPlayNum)) {
                mTotalPlayNum = mPlayNum5;
            } else {
                //相加
                mTotalPlayNum = DecimalUtils.addTruncated(mTotalPlayNum, mPlayNum5, 0);
            }
        }

        if (!TextUtils.isEmpty(mPlayNum6) && !TextUtils.equals(mPlayNum6, "0")) {
            if (TextUtils.isEmpty(mTotalPlayNum)) {
                mTotalPlayNum = mPlayNum6;
            } else {
                //相加
                mTotalPlayNum = DecimalUtils.addTruncated(mTotalPlayNum, mPlayNum6, 0);
            }
        }

        if (!TextUtils.isEmpty(mPlayNum7) && !TextUtils.equals(mPlayNum7, "0")) {
            if (TextUtils.isEmpty(mTotalPlayNum)) {
                mTotalPlayNum = mPlayNum7;
            } else {
                //相加
                mTotalPlayNum = DecimalUtils.addTruncated(mTotalPlayNum, mPlayNum7, 0);
            }
        }

        if (!TextUtils.isEmpty(mPlayNum8) && !TextUtils.equals(mPlayNum8, "0")) {
            if (TextUtils.isEmpty(mTotalPlayNum)) {
                mTotalPlayNum = mPlayNum8;
            } else {
                //相加
                mTotalPlayNum = DecimalUtils.addTruncated(mTotalPlayNum, mPlayNum8, 0);
            }
        }

        // dareNum is set to "0" when it is empty or "0", so every non-zero seat count after this
        // goes through DecimalUtils.addTruncated rather than being copied.
        if (TextUtils.isEmpty(dareNum) || TextUtils.equals(dareNum, "0")) {
            dareNum = "0";
        }

        if (!TextUtils.isEmpty(mDareNum2) && !TextUtils.equals(mDareNum2, "0")) {
            if (TextUtils.isEmpty(dareNum)) {
                dareNum = mDareNum2;
            } else {
                //相加
                dareNum = DecimalUtils.addTruncated(dareNum, mDareNum2, 0);
            }
        }

        if (!TextUtils.isEmpty(mDareNum3) && !TextUtils.equals(mDareNum3, "0")) {
            if (TextUtils.isEmpty(dareNum)) {
                dareNum = mDareNum3;
            } else {
                //相加
                dareNum = DecimalUtils.addTruncated(dareNum, mDareNum3, 0);
            }
        }

        if (!TextUtils.isEmpty(mDareNum4) && !TextUtils.equals(mDareNum4, "0")) {
            if (TextUtils.isEmpty(dareNum)) {
                dareNum = mDareNum4;
            } else {
                //相加
                dareNum = DecimalUtils.addTruncated(dareNum, mDareNum4, 0);
            }
        }

        if (!TextUtils.isEmpty(mDareNum5) && !TextUtils.equals(mDareNum5, "0")) {
            if (TextUtils.isEmpty(dareNum)) {
                dareNum = mDareNum5;
            } else {
                //相加
                dareNum = DecimalUtils.addTruncated(dareNum, mDareNum5, 0);
            }
        }

        if (!TextUtils.isEmpty(mDareNum6) && !TextUtils.equals(mDareNum6, "0")) {
            if (TextUtils.isEmpty(dareNum)) {
                dareNum = mDareNum6;
            } else {
                //相加
                dareNum = DecimalUtils.addTruncated(dareNum, mDareNum6, 0);
            }
        }

        if (!TextUtils.isEmpty(mDareNum7) && !TextUtils.equals(mDareNum7, "0")) {
            if (TextUtils.isEmpty(dareNum)) {
                dareNum = mDareNum7;
            } else {
                //相加
                dareNum = DecimalUtils.addTruncated(dareNum, mDareNum7, 0);
            }
        }

        if (!TextUtils.isEmpty(mDareNum8) && !TextUtils.equals(mDareNum8, "0")) {
            if (TextUtils.isEmpty(dareNum)) {
                dareNum = mDareNum8;
            } else {
                //相加
                dareNum = DecimalUtils.addTruncated(dareNum, mDareNum8, 0);
            }
        }

        //麻将总币
        if (TextUtils.isEmpty(macConsumeCoin) || TextUtils.equals(macConsumeCoin, "0")) {
            // The same normalising makes macConsumeCoin at least "0", so setLevelRoomData
            // afterwards resets only for missing thresholds or ratios, not for a missing coin
            // value.
            macConsumeCoin = "0";
        }

        if (!TextUtils.isEmpty(mMacCoin2) && !TextUtils.equals(mMacCoin2, "0")) {
            if (TextUtils.isEmpty(macConsumeCoin)) {
                macConsumeCoin = mMacCoin2;
            } else {
                //相加
                macConsumeCoin = DecimalUtils.addTruncated(macConsumeCoin, mMacCoin2, 0);
            }
        }

        if (!TextUtils.isEmpty(mMacCoin3) && !TextUtils.equals(mMacCoin3, "0")) {
            if (TextUtils.isEmpty(macConsumeCoin)) {
                macConsumeCoin = mMacCoin3;
            } else {
                //相加
                macConsumeCoin = DecimalUtils.addTruncated(macConsumeCoin, mMacCoin3, 0);
            }
        }

        if (!TextUtils.isEmpty(mMacCoin4) && !TextUtils.equals(mMacCoin4, "0")) {
            if (TextUtils.isEmpty(macConsumeCoin)) {
                macConsumeCoin = mMacCoin4;
            } else {
                //相加
                macConsumeCoin = DecimalUtils.addTruncated(macConsumeCoin, mMacCoin4, 0);
            }
        }

        if (!TextUtils.isEmpty(mMacCoin5) && !TextUtils.equals(mMacCoin5, "0")) {
            if (TextUtils.isEmpty(macConsumeCoin)) {
                macConsumeCoin = mMacCoin5;
            } else {
                //相加
                macConsumeCoin = DecimalUtils.addTruncated(macConsumeCoin, mMacCoin5, 0);
            }
        }

        if (!TextUtils.isEmpty(mMacCoin6) && !TextUtils.equals(mMacCoin6, "0")) {
            if (TextUtils.isEmpty(macConsumeCoin)) {
                macConsumeCoin = mMacCoin6;
            } else {
                //相加
                macConsumeCoin = DecimalUtils.addTruncated(macConsumeCoin, mMacCoin6, 0);
            }
        }

        if (!TextUtils.isEmpty(mMacCoin7) && !TextUtils.equals(mMacCoin7, "0")) {
            if (TextUtils.isEmpty(macConsumeCoin)) {
                macConsumeCoin = mMacCoin7;
            } else {
                //相加
                macConsumeCoin = DecimalUtils.addTruncated(macConsumeCoin, mMacCoin7, 0);
            }
        }

        if (!TextUtils.isEmpty(mMacCoin8) && !TextUtils.equals(mMacCoin8, "0")) {
            if (TextUtils.isEmpty(macConsumeCoin)) {
                macConsumeCoin = mMacCoin8;
            } else {
                //相加
                macConsumeCoin = DecimalUtils.addTruncated(macConsumeCoin, mMacCoin8, 0);
            }
        }
    }

    /**
     * Seat -1 gives gameMac. Anything else goes to getPGameMac, which also gives gameMac for seat
     * 1 and "" outside 1 to 8.
     */
    public String startGameMac(int seat) {
        return seat == -1 ? gameMac : getPGameMac(seat);
    }

    /**
     * A seat is hot when its player-count text is neither empty nor exactly "0". The check
     * compares text, so a value such as "00" counts as hot. A seat outside 1 to 8 reports hot.
     */
    public boolean isGameHot(int seat) {
        if (seat == 1) {
            return TextUtils.isEmpty(playNum) || TextUtils.equals(playNum, "0") ? false : true;
        } else if (seat == 2) {
            return TextUtils.isEmpty(mPlayNum2) || TextUtils.equals(mPlayNum2, "0") ? false : true;
        } else if (seat == 3) {
            return TextUtils.isEmpty(mPlayNum3) || TextUtils.equals(mPlayNum3, "0") ? false : true;
        } else if (seat == 4) {
            return TextUtils.isEmpty(mPlayNum4) || TextUtils.equals(mPlayNum4, "0") ? false : true;
        } else if (seat == 5) {
            return TextUtils.isEmpty(mPlayNum5) || TextUtils.equals(mPlayNum5, "0") ? false : true;
        } else if (seat == 6) {
            return TextUtils.isEmpty(mPlayNum6) || TextUtils.equals(mPlayNum6, "0") ? false : true;
        } else if (seat == 7) {
            return TextUtils.isEmpty(mPlayNum7) || TextUtils.equals(mPlayNum7, "0") ? false : true;
        } else if (seat == 8) {
            return TextUtils.isEmpty(mPlayNum8) || TextUtils.equals(mPlayNum8, "0") ? false : true;
        } else {
            return true;
        }
    }

    /**
     * Returns the seat's status value, or 0 for a seat outside 1 to 8, which callers cannot tell
     * apart from a seat whose status is 0.
     */
    public int isGameStatus(int seat) {
        if (seat == 1) {
            return status;
        } else if (seat == 2) {
            return mStatus2;
        } else if (seat == 3) {
            return mStatus3;
        } else if (seat == 4) {
            return mStatus4;
        } else if (seat == 5) {
            return mStatus5;
        } else if (seat == 6) {
            return mStatus6;
        } else if (seat == 7) {
            return mStatus7;
        } else if (seat == 8) {
            return mStatus8;
        } else {
            return 0;
        }
    }

    /**
     * True when the seat's show status is 0; any seat outside 1 to 8 is reported as shown.
     */
    public boolean isShowStatus(int seat) {
        if (seat == 1) {
            return showStatus == 0;
        } else if (seat == 2) {
            return mShowStatus2 == 0;
        } else if (seat == 3) {
            return mShowStatus3 == 0;
        } else if (seat == 4) {
            return mShowStatus4 == 0;
        } else if (seat == 5) {
            return mShowStatus5 == 0;
        } else if (seat == 6) {
            return mShowStatus6 == 0;
        } else if (seat == 7) {
            return mShowStatus7 == 0;
        } else if (seat == 8) {
            return mShowStatus8 == 0;
        } else {
            return true;
        }
    }

    /**
     * Returns the seat's occupied status, where 1 means in effect per that field's comment, or 0
     * outside 1 to 8.
     */
    public int getTeamStatus(int seat) {
        if (seat == 1) {
            return occupiedStatus;
        } else if (seat == 2) {
            return mOccupiedStatus2;
        } else if (seat == 3) {
            return mOccupiedStatus3;
        } else if (seat == 4) {
            return mOccupiedStatus4;
        } else if (seat == 5) {
            return mOccupiedStatus5;
        } else if (seat == 6) {
            return mOccupiedStatus6;
        } else if (seat == 7) {
            return mOccupiedStatus7;
        } else if (seat == 8) {
            return mOccupiedStatus8;
        } else {
            return 0;
        }
    }

    /**
     * Returns serviceStreamUrl for seat 1 and mServiceStreamUrlN for seats 2 to 8, and "" for any
     * other position. The streamUrl fields are read by getPSdpUrl instead.
     */
    public String getPStreamUrl(int position) {
        if (position == 1) {
            return serviceStreamUrl;
        } else if (position == 2) {
            return mServiceStreamUrl2;
        } else if (position == 3) {
            return mServiceStreamUrl3;
        } else if (position == 4) {
            return mServiceStreamUrl4;
        } else if (position == 5) {
            return mServiceStreamUrl5;
        } else if (position == 6) {
            return mServiceStreamUrl6;
        } else if (position == 7) {
            return mServiceStreamUrl7;
        } else if (position == 8) {
            return mServiceStreamUrl8;
        }
        return "";
    }

    /**
     * Reads the streamUrl family. A position outside 1 to 8 gives "", while a seat that was never
     * merged gives null, so both empty and null can come back.
     */
    public String getPSdpUrl(int position) {
        if (position == 1) {
            return streamUrl;
        } else if (position == 2) {
            return mStreamUrl2;
        } else if (position == 3) {
            return mStreamUrl3;
        } else if (position == 4) {
            return mStreamUrl4;
        } else if (position == 5) {
            return mStreamUrl5;
        } else if (position == 6) {
            return mStreamUrl6;
        } else if (position == 7) {
            return mStreamUrl7;
        } else if (position == 8) {
            return mStreamUrl8;
        }
        return "";
    }

    /**
     * Same lookup over the roomId fields: "" for any other position and null for a seat never
     * merged.
     */
    public String getRoomId(int position) {
        if (position == 1) {
            return roomId;
        } else if (position == 2) {
            return mRoomId2;
        } else if (position == 3) {
            return mRoomId3;
        } else if (position == 4) {
            return mRoomId4;
        } else if (position == 5) {
            return mRoomId5;
        } else if (position == 6) {
            return mRoomId6;
        } else if (position == 7) {
            return mRoomId7;
        } else if (position == 8) {
            return mRoomId8;
        }
        return "";
    }

    /**
     * Same lookup over the sfuType fields, with the same "" and null results for unknown positions
     * and unmerged seats.
     */
    public String getSfuType(int position) {
        if (position == 1) {
            return sfuType;
        } else if (position == 2) {
            return mSfuType2;
        } else if (position == 3) {
            return mSfuType3;
        } else if (position == 4) {
            return mSfuType4;
        } else if (position == 5) {
            return mSfuType5;
        } else if (position == 6) {
            return mSfuType6;
        } else if (position == 7) {
            return mSfuType7;
        } else if (position == 8) {
            return mSfuType8;
        }
        return "";
    }

    /**
     * Turns macConsumeCoin into a level from 0 to 3, a bonus text in levelRatio, a progress
     * percentage in mProgress and a remaining-coins text in levelOne. Because it overwrites the
     * threshold and ratio fields it reads, it gives a meaningful result only once per set of
     * server values, after setPlayRoom has totalled the coins.
     */
    public void setLevelRoomData() {
        // If the coin total or any threshold or ratio text is empty, everything resets to level 0
        // with a coin total of "0", no bonus text and zero progress.
        if (TextUtils.isEmpty(macConsumeCoin) || TextUtils.isEmpty(levelOne) || TextUtils.isEmpty(levelTwo) || TextUtils.isEmpty(levelThree) || TextUtils.isEmpty(levelRatio)) {
            macConsumeCoin = "0";
            mLevelRoom = 0;
            levelRatio = "";
            mProgress = 0;
            levelOne = levelTwo = "";
        } else {
            // Only the first comma-separated entry of each threshold is used. levelThree is split
            // only when it holds a comma, which for its first entry gives the same text. Example:
            // a levelTwo of "200,300" gives level2 "200", and a levelThree of "500" stays "500".
            String level2 = levelTwo.split(",")[0];
            String level1 = levelOne.split(",")[0];
            String level3;
            if (levelThree.contains(",")) {
                level3 = levelThree.split(",")[0];
            } else {
                level3 = levelThree;
            }
            // levelRatio must hold enough entries for the level reached: index 2 for level 3,
            // index 1 for level 2 and index 0 for level 1. Fewer entries throw
            // ArrayIndexOutOfBoundsException.
            String[] levelRatios = levelRatio.split(",");
            // The checks run from the highest threshold down, so the first one that macConsumeCoin
            // meets or passes decides the level. At level 3 there is no next step, so progress is
            // 0 and both text fields are cleared.
            if (DecimalUtils.isGreaterOrEqual(macConsumeCoin, level3)) {
                mLevelRoom = 3;
                // The chosen ratio is multiplied by "100" with scale 0 and wrapped in "+" and "%"
                // for display, replacing the comma list that was in levelRatio.
                levelRatio = "+" + DecimalUtils.multiplyTruncatedKeepZeros(levelRatios[2], "100", 0) + "%";
                mProgress = 0;
                levelOne = levelTwo = "";
            } else if (DecimalUtils.isGreaterOrEqual(macConsumeCoin, level2)) {
                mLevelRoom = 2;
                levelRatio = "+" + DecimalUtils.multiplyTruncatedKeepZeros(levelRatios[1], "100", 0) + "%";
                // Progress at level 2 is measured against the level 3 threshold as a whole. The
                // coin total is divided by level3 at scale 4, multiplied by "100" at scale 2, and
                // parsed to an int with 0 as the fallback; levelOne then holds the gap to level3
                // as display text.
                String ratio = DecimalUtils.divideTruncated(macConsumeCoin, level3, 4);
                String percent = DecimalUtils.multiplyTruncatedKeepZeros(ratio, "100", 2);
                mProgress = DecimalUtils.parseIntFromDoubleOrDefault(percent, 0);
                levelOne = String.format("差%s币", DecimalUtils.subtractTruncated(level3, macConsumeCoin,0));
            } else if (DecimalUtils.isGreaterOrEqual(macConsumeCoin, level1)) {
                mLevelRoom = 1;
                levelRatio = "+" + DecimalUtils.multiplyTruncatedKeepZeros(levelRatios[0], "100", 0) + "%";
                // Level 1 does the same against level2, and level 0 against level1, so each step's
                // progress is the coin total over the next threshold, not the share of the
                // distance from the lower threshold.
                String ratio = DecimalUtils.divideTruncated(macConsumeCoin, level2, 4);
                String percent = DecimalUtils.multiplyTruncatedKeepZeros(ratio, "100", 2);
                mProgress = DecimalUtils.parseIntFromDoubleOrDefault(percent, 0);
                levelOne = String.format("差%s币", DecimalUtils.subtractTruncated(level2, macConsumeCoin,0));
            } else {
                // Below the first threshold the level is 0 and levelRatio is cleared, but the
                // progress and gap text toward level1 are still built.
                mLevelRoom = 0;
                levelRatio = "";
                String ratio = DecimalUtils.divideTruncated(macConsumeCoin, level1, 4);
                String percent = DecimalUtils.multiplyTruncatedKeepZeros(ratio, "100", 2);
                mProgress = DecimalUtils.parseIntFromDoubleOrDefault(percent, 0);
                levelOne = String.format("差%s币", DecimalUtils.subtractTruncated(level1, macConsumeCoin,0));
            }
        }
    }

    /**
     * False for any seat outside 1 to 8, the same as for a seat whose flag was never set.
     */
    public boolean isGameEntFlag(int seat) {
        if (seat == 1) {
            return entrFlag;
        } else if (seat == 2) {
            return mEntrFlag2;
        } else if (seat == 3) {
            return mEntrFlag3;
        } else if (seat == 4) {
            return mEntrFlag4;
        } else if (seat == 5) {
            return mEntrFlag5;
        } else if (seat == 6) {
            return mEntrFlag6;
        } else if (seat == 7) {
            return mEntrFlag7;
        } else if (seat == 8) {
            return mEntrFlag8;
        } else {
            return false;
        }
    }

    /**
     * True when the seat's settle flag is 0. A seat outside 1 to 8 falls back to seat 1's
     * settleFlag rather than a fixed value.
     */
    public boolean isSettleFlag(int seat) {
        if (seat == 1) {
            return settleFlag == 0;
        } else if (seat == 2) {
            return mSettleFlag2 == 0;
        } else if (seat == 3) {
            return mSettleFlag3 == 0;
        } else if (seat == 4) {
            return mSettleFlag4 == 0;
        } else if (seat == 5) {
            return mSettleFlag5 == 0;
        } else if (seat == 6) {
            return mSettleFlag6 == 0;
        } else if (seat == 7) {
            return mSettleFlag7 == 0;
        } else if (seat == 8) {
            return mSettleFlag8 == 0;
        }
        return settleFlag == 0;
    }

    /**
     * True only when the seat's dare status is exactly 1; any other value, or a seat outside 1 to
     * 8, gives false.
     */
    public boolean getDareStatus(int seat) {
        if (seat == 1) {
            return dareStatus == 1;
        } else if (seat == 2) {
            return mDareStatus2 == 1;
        } else if (seat == 3) {
            return mDareStatus3 == 1;
        } else if (seat == 4) {
            return mDareStatus4 == 1;
        } else if (seat == 5) {
            return mDareStatus5 == 1;
        } else if (seat == 6) {
            return mDareStatus6 == 1;
        } else if (seat == 7) {
            return mDareStatus7 == 1;
        } else if (seat == 8) {
            return mDareStatus8 == 1;
        }
        return false;
    }

    /**
     * Gives 0 for a seat outside 1 to 8, which the field comment treats as nothing to show.
     */
    public int getCardId(int seat) {
        if (seat == 1) {
            return cardIdOther;
        } else if (seat == 2) {
            return mCardIdOther2;
        } else if (seat == 3) {
            return mCardIdOther3;
        } else if (seat == 4) {
            return mCardIdOther4;
        } else if (seat == 5) {
            return mCardIdOther5;
        } else if (seat == 6) {
            return mCardIdOther6;
        } else if (seat == 7) {
            return mCardIdOther7;
        } else if (seat == 8) {
            return mCardIdOther8;
        } else {
            return 0;
        }
    }

    /**
     * Copies the four SFU values from the bean's sfuIp, sufName, sufPwd and sfuUrlToken fields. A
     * null bean sets all four to empty strings instead of leaving the earlier values.
     */
    public void setSfuConfig(SFUConfigBean bean) {
        if (bean != null) {
            mSfuIp = bean.sfuIp;
            mSfuName = bean.sufName;
            mSfuPwd = bean.sufPwd;
            mSfuTokenUrl = bean.sfuUrlToken;
        } else {
            mSfuIp = "";
            mSfuName = "";
            mSfuPwd = "";
            mSfuTokenUrl = "";
        }
    }

    /**
     * Seat 1 reads gameMac, seats 2 to 8 read the numbered fields, and anything else gives "".
     */
    public String getPGameMac(int seat) {
        if (seat == 1) {
            return gameMac;
        } else if (seat == 2) {
            return mGameMac2;
        } else if (seat == 3) {
            return mGameMac3;
        } else if (seat == 4) {
            return mGameMac4;
        } else if (seat == 5) {
            return mGameMac5;
        } else if (seat == 6) {
            return mGameMac6;
        } else if (seat == 7) {
            return mGameMac7;
        } else if (seat == 8) {
            return mGameMac8;
        } else {
            return "";
        }
    }

    /**
     * Builds forty new beans: ten room groups (roomGroup 0 to 9) of four seats each (seat 1 to 4),
     * all with gameType 4. The bean it is called on is neither read nor changed.
     */
    public List<DeviceLitBean> getTest() {
        List<DeviceLitBean> test = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 4; j++) {
                DeviceLitBean asd = new DeviceLitBean();
                asd.gameType = 4;
                asd.gameName = "弹珠";
                asd.roomGroup = i;
                asd.gameMac = "fffffff";
                asd.seat = j + 1;
                // gameState 1 and status 0, with macStatus and showStatus left at their default 0,
                // meet every condition of isGameUsable for seat 1 on each bean.
                asd.gameState = 1;
                asd.status = 0;
                asd.dareStatus = 0;
                asd.occupiedStatus = 0;
                test.add(asd);
            }
        }
        return test;
    }

}
