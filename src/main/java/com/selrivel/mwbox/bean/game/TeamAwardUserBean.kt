package com.selrivel.mwbox.bean.game

/**
 * Description 队伍领奖用户信息
 *
 */
data class TeamAwardUserBean(
    var userPic: String?,//用户头像
    var nickName: String?,//用户昵称
    var channel: String?//用户渠道
)
