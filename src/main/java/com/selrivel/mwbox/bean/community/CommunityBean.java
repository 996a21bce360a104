/*
 * One community post with author info, content, images and its praise list, plus paging state for
 * that list. setPraiseName updates detailList, mPraisePage, mPraiseLoadMore and the comma-joined
 * mPraiseName in three modes. Mode 0 sets up from detailList, mode 1 appends a fetched page, and
 * mode 2 adds the current user's own praise from stored preferences. A page shows five names, and
 * a sixth entry signals that more exist.
 */
package com.selrivel.mwbox.bean.community;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import app.util.SpUtils;

public class CommunityBean implements Serializable {

    public String cause;

    public String nickName;

    public int gender;

    public int coinStatus;

    public int mangeStatus;

    public int status;

    public int hotStatus;

    public int grade;

    public List<String> imageUrl;

    public String praiseNum;

    public boolean praiseStatus;

    public String coin;

    public String content;

    public long createTime;

    public String communityId;

    public String userId;

    public String userPic;

    public List<CommunityPraiseBean> detailList;

    public long sysTime;

    public int mHeadWear;

    public int mLvIcon;

    public String rankName;

    public String rankUrl;

    public String mLv;

    public boolean mPraiseLoadMore;

    public int mPraisePage = 0;

    public String mPraiseName;

    public String mTime; //11:14

    /**
     * Mode 0 reads detailList but tests the size of list, so list must be non-null when detailList
     * is non-empty; types other than 0, 1 and 2 change nothing.
     */
    public void setPraiseName(int type, List<CommunityPraiseBean> list) {
        if (type == 0) {//初始化
            if (detailList == null || detailList.size() == 0) {
                mPraisePage = 0;
                mPraiseLoadMore = false;
                mPraiseName = "";
            } else {
                mPraisePage = 1;
                if (list.size() >= 6) {//多一个就是
                    // Example: with 6 entries only the first 5 are kept, as a subList view, and
                    // mPraiseLoadMore becomes true.
                    detailList = detailList.subList(0, 5);
                    mPraiseLoadMore = true;
                } else {
                    mPraiseLoadMore = false;
                }
                mPraiseName = getStringBuilder(false, detailList);
            }
        } else if (type == 1) {
            // A null or empty page stops loading without changing the page counter or the names.
            if (list == null || list.size() == 0) {
                mPraiseLoadMore = false;
            } else {
                mPraisePage++;
                // Example: a page of 6 adds its first 5 and keeps loading on; a page of 3 adds all
                // 3 and stops.
                if (list.size() >= 6) {//多一个就是
                    if (detailList == null) {
                        detailList = list.subList(0, 5);
                    } else {
                        detailList.addAll(list.subList(0, 5));
                    }
                    mPraiseLoadMore = true;
                } else {
                    if (detailList == null) {
                        detailList = list;
                    } else {
                        detailList.addAll(list);
                    }
                    mPraiseLoadMore = false;
                }
                mPraiseName = getStringBuilder(false, detailList);
            }
        } else if (type == 2) {//点击（自己的属性）
            // The new entry uses the nickname and picture saved in preferences and is added to the
            // caller's list, which must be non-null and mutable.
            CommunityPraiseBean communityPraiseBean = new CommunityPraiseBean();
            communityPraiseBean.nickName = SpUtils.getString("user_key_nickname");
            communityPraiseBean.userPic = SpUtils.getString("user_key_userpic");
            list.add(communityPraiseBean);
            // When detailList is null or its size is a multiple of five, including zero, the entry
            // is not added to detailList; only the name string and page counter change.
            if (detailList == null || detailList.size() % 5 == 0) {
                mPraiseName = getStringBuilder(true, list);
                mPraisePage++;
                mPraiseLoadMore = false;
            } else {
                detailList.addAll(list);
                // Names from list are appended to the existing mPraiseName, and loading more is
                // turned back on when detailList reaches a multiple of five, e.g. 4 plus 1 gives
                // 5.
                mPraiseName = getStringBuilder(true, list);
                mPraiseLoadMore = detailList.size() % 5 == 0;
            }
        }
    }

    private String getStringBuilder(boolean add, List<CommunityPraiseBean> list) {
        // With add true the existing mPraiseName is kept as the prefix; otherwise the string is
        // rebuilt from list alone, joined by full-width commas, with "***" for an empty nickname.
        StringBuilder builder = new StringBuilder(TextUtils.isEmpty(mPraiseName) || !add ? "" : mPraiseName);
        for (CommunityPraiseBean bean : list) {
            if (builder.length() > 0) {
                builder.append("，");
            }
            if (TextUtils.isEmpty(bean.nickName)) {
                builder.append("***");
            } else {
                builder.append(bean.nickName);
            }
        }
        return builder.toString();
    }
}
