/*
 * Holds a nullable rank list with a nullable team card count.
 */
package com.selrivel.mwbox.bean.game

data class TeamVipLvBean(
    var rankList: List<BrideVelBean>?,
    var teamCardNum: String?
)
