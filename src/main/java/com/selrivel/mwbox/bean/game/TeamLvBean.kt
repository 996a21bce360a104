/*
 * Holds one room level's id and display name, both nullable.
 */
package com.selrivel.mwbox.bean.game

data class TeamLvBean(
    //房间等级id
    var gradeId: String?,
    //房间等级名称
    var gradeName: String?
)
