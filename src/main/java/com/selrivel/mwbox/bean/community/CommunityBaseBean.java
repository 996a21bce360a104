/*
 * Community page payload: coin, total praise count, the praise list and the community post list.
 */
package com.selrivel.mwbox.bean.community;

import java.util.List;

public class CommunityBaseBean {

    public String coin;

    public String totalPraiseNum;

    public List<PraiseBean> praiseList;

    public List<CommunityBean> communityList;

}
