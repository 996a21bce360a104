package com.selrivel.mwbox.bean.game

/**
 * Description 战队领奖对象
 *
 */
data class TeamAwardBean(
    var scoreType: Int = 0,//类型
    var boxId: String?,//盒子ID
    var scoreName: String?,//积分名称
    var teamNumber: String?,//队伍人数
    var teamTime: String?,//队伍等待时间
    var teamCoin: String?,//队伍金币
    var teamStatus: Int = 2,//队伍状态
    var score: String?,//队伍分数
    var extraScore: String?,//追加分数
    var teamNo: String?,//队伍编号
    var infoList: List<TeamAwardUserBean>?,//队伍玩家
    var mBoxIcon: Int = 0//盒子玩法图标
) {
    /**
     * Returns null for a null list or an index past the end, so callers can ask for any seat slot
     * without a bounds check; a negative number is not guarded.
     */
    fun getUserBean(number: Int): TeamAwardUserBean? {
        if (infoList != null) {
            if (infoList!!.size > number) {
                return infoList!![number]
            }
        }
        return null
    }
}
