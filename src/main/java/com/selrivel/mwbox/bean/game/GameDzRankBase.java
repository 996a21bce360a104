/*
 * Pairs a game room identifier with its ranking list, which starts null.
 */
package com.selrivel.mwbox.bean.game;

import java.util.List;

/**
 * description: 斗泽搏击通用
 **/
public class GameDzRankBase {
    public String gameRoom;
    public List<GameDzRankBean> rankList;
}
