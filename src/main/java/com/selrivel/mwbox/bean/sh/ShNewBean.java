/*
 * One display item: count string, names, drawable ids and a type value, filled by the list
 * builders.
 */
package com.selrivel.mwbox.bean.sh;

public class ShNewBean {
    public String num;
    public String name;
    public int mIcon;
    public int mIconSJ;
    public int mType;
    public String nameSj;
}
