/*
 * Holds one room VIP rank's id and display name, both nullable.
 */
package com.selrivel.mwbox.bean.game

data class TeamVipBean(
    //房间vip等级id
    var rankId: String?,
    //房间vip等级名称
    var rankName: String?
)
