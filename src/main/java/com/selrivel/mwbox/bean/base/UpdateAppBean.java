/*
 * Version-update record with creator, times, package MD5, download url, description, title,
 * version id and version number.
 */
package com.selrivel.mwbox.bean.base;

public class UpdateAppBean {

    /**
     * 创建人
     */
    public String createMan;
    /**
     * 创建时间
     */
    public long createTime;

    public String createTime1;
    /**
     * 更新时间
     */
    public long modifyTime;

    /**
     * isUpdate and type are boxed Integer values, so they can be null and must be null-checked
     * before unboxing.
     */
    public Integer isUpdate;
    /**
     * 包的MD5
     */
    public String packageMd5;
    /**
     * 地址
     */
    public String url;
    /**
     * 版本描述
     */
    public String versionDetail;
    /**
     * 标题
     */
    public String title;
    /**
     * 版本id
     */
    public String versionId;
    /**
     * 版本号
     */
    public String versionNum;

    public Integer type;

    public int googlePay;
}
