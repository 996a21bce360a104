/*
 * Describes one seat occupant in a team room: user profile, stream addresses, game and room
 * details, rank data and team number.
 */
package com.selrivel.mwbox.bean.game;

public class TeamUserBean {

    public String userId;
    public String userPic;
    public String streamUrl;
    // 游戏房号
    public String roomId;
    public int gender;
    public String teamCoin;
    public String nickName;
    public String score;
    public String rankName;
    public String endTime;
    public String rankImageSmall;
    public String rankUserName;
    public int roomGroup;
    public boolean confirm;
    public String gameDesc;
    // 车牌号码
    public String teamNo;
    /**
     * Kept apart from streamUrl; this class does not link the two.
     */
    public String serviceStreamUrl;
    public String gameMac;
    public String handleTime;
    public String rankUserImage;
    public String rankId;
    public String gameNameDesc;
    public String gameName;
    // 房间标记
    public int gameType;
    public String gameImage;
    public int teamPublic;
    //用于车牌添加
    public int teamNumber;
    public String groupKey;

    //点击位置
    public int seat;

    /**
     * Read through isRoomMange, which returns this field unchanged.
     */
    public boolean roomMange;
    public boolean isRoomMange() {
        return roomMange;
    }

    public String sfuType;
}
