/*
 * Holds a team's member list and derives views of it: the member count, the current user's own
 * entry, a DeviceLitBean once the team is ready, and a list padded with placeholder members. The
 * current user is found by comparing each entry's userId with App.getAppConfig().userId. All
 * methods read resultList, and getTeamUserBeanList appends to it in place, so later calls also see
 * the added placeholders.
 */
package com.selrivel.mwbox.bean.game

import android.text.TextUtils
import com.selrivel.mwbox.app.App

/**
 * Description 战队列表对象
 *
 */
data class TeamBaseBean(
    var removeFlag: Boolean = true,//是否是退出队伍状态
    var freeFlag: Boolean = false,//是否是免费
    var ultimateFlag: Boolean = false,//是否开启终极拼点
    var resultList: ArrayList<TeamUserBean>? //队伍数据
) {

    /**
     * 判断是否全部已确定
     */
    fun getTeamBeanConfirm(teamSize: Int): DeviceLitBean? {
        if (resultList.isNullOrEmpty()) {
            return null
        } else {
            // The team counts as ready only when it has at least teamSize entries; for example,
            // teamSize 3 with 2 entries returns null.
            if (resultList!!.size >= teamSize) {
                var currentTeamUserBean: TeamUserBean? = null
                // forEach is inline, so the return null below leaves the whole method as soon as
                // any member is unconfirmed. If several entries match the user, the last one is
                // kept.
                resultList!!.forEach {
                    if (!it.userId.isNullOrEmpty() &&
                        TextUtils.equals(it.userId, App.getAppConfig().userId)
                    ) {
                        currentTeamUserBean = it
                    }
                    if (!it.confirm) {
                        return null
                    }
                }
                // A DeviceLitBean is built only from the user's own entry, and only when that
                // entry has a non-empty gameMac.
                if (currentTeamUserBean != null &&
                    !TextUtils.isEmpty(currentTeamUserBean!!.gameMac)
                ) {
                    val litBean = DeviceLitBean()
                    litBean.teamNo = currentTeamUserBean!!.teamNo
                    litBean.teamGroup = currentTeamUserBean!!.groupKey
                    litBean.teamMange = currentTeamUserBean!!.roomMange
                    litBean.sfuType = currentTeamUserBean!!.sfuType
                    litBean.roomId = currentTeamUserBean!!.roomId
                    litBean.serviceStreamUrl = currentTeamUserBean!!.serviceStreamUrl
                    litBean.streamUrl = currentTeamUserBean!!.streamUrl
                    litBean.gameName = currentTeamUserBean!!.gameName
                    litBean.score = currentTeamUserBean!!.score
                    litBean.roomType = 0
                    litBean.seat = currentTeamUserBean!!.seat
                    litBean.gameMac = currentTeamUserBean!!.gameMac
                    litBean.gameType = currentTeamUserBean!!.gameType
                    litBean.roomGroup = currentTeamUserBean!!.roomGroup
                    return litBean
                } else {
                    return null
                }
            } else {
                return null
            }
        }
    }

    /**
     * 获取队伍的实际长度
     */
    fun getTeamSize(): Int {
        return if (!resultList.isNullOrEmpty()) {
            resultList!!.size
        } else {
            0
        }
    }

    /**
     * 获取自己在队伍中的数据
     */
    fun getTeamUserBean(): TeamUserBean? {
        if (!resultList.isNullOrEmpty()) {
            // Returns the first matching entry.
            resultList!!.forEach {
                if (!TextUtils.isEmpty(it.userId) &&
                    TextUtils.equals(
                        it.userId,
                        App.getAppConfig().userId
                    )
                ) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * 用默认数据把队伍列表补齐到队伍人数
     */
    fun getTeamUserBeanList(number: Int, bean: TeamUserBean): List<TeamUserBean>? {
        // Padding happens only when number is below bean.teamNumber; otherwise the list comes back
        // untouched.
        if (number < bean.teamNumber) {
            if (resultList == null) {
                return resultList
            }
            val teamBean = resultList!![0]
            //如果第一个为空那么就不添加默认数据
            if (teamBean == null) {
                return resultList
            }
            // Each pass appends one placeholder until the size reaches bean.teamNumber. For
            // example, with teamNumber 4 and 1 entry, passes 1 to 3 add entries and pass 4 is
            // skipped. Placeholders copy teamNumber and teamNo from the first entry.
            for (i in 1..bean.teamNumber) {
                if (resultList == null) {
                    continue
                }
                if (resultList!!.size >= bean.teamNumber) {
                    continue
                }
                val itemBean = TeamUserBean()
                itemBean.teamNumber = teamBean.teamNumber
                itemBean.teamNo = teamBean.teamNo
                resultList!!.add(itemBean)
            }
        }
        // This is the same list object, now holding any added placeholders.
        return resultList
    }
}
