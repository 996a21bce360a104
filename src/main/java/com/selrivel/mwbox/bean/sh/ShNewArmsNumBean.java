/*
 * Six count strings; getShNewList puts each on one item, showing null or empty as "0".
 */
package com.selrivel.mwbox.bean.sh;

public class ShNewArmsNumBean {
    public String oneNum;
    public String twoNum;
    public String threeNum;
    public String fourNum;
    public String fiveNum;
    public String sixNum;
}
