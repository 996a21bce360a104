/*
 * Count strings keyed one to eight plus a user id; getTbjCardList reads all eight counts,
 * getBblCardList only the first five.
 */
package com.selrivel.mwbox.bean.sh;

public class BblCardBean {
    public String oneNum;
    public String fiveNum;
    public String twoNum;
    public String threeNum;
    public String fourNum;
    public String userId;

    //探宝捷特有
    public String sixNum;
    public String sevenNum;
    public String eightNum;

}
