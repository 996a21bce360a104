/*
 * Holds a single boolean flag for the community feature.
 */
package com.selrivel.mwbox.bean.community;

public class CommunityFlagBean {

    public boolean communityFlag;
}
