/*
 * Eight count strings; getShNewList places each on one item, with null or empty shown as "0".
 */
package com.selrivel.mwbox.bean.sh;

public class ShNewSoulNumBean {
    public String oneNum;
    public String twoNum;
    public String threeNum;
    public String fourNum;
    public String fiveNum;
    public String sixNum;

    public String sevenNum;
    public String eightNum;
}
