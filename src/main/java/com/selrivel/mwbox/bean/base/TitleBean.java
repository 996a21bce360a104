/*
 * Title item whose type is held either as a string in mType or as a number in mTypeNum, depending
 * on which constructor is used; Gson reads mTitle from the JSON key "title".
 */
package com.selrivel.mwbox.bean.base;

import com.google.gson.annotations.SerializedName;

public class TitleBean {

    public TitleBean() {
    }

    public TitleBean(String mType, String mTitle) {
        this.mType = mType;
        this.mTitle = mTitle;
    }

    public TitleBean(int mType, String mTitle) {
        this.mTypeNum = mType;
        this.mTitle = mTitle;
    }

    public String mType;

    public int mTypeNum;

    @SerializedName(value = "title")
    public String mTitle;

    /**
     * The argument order differs from the two-argument string constructor: the title comes first,
     * then the type.
     */
    public TitleBean(String mTitle, String type, String id) {
        this.mType = type;
        this.mTitle = mTitle;
        this.id = id;
    }

    public String id;
}
