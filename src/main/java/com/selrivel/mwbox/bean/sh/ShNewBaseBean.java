/*
 * Combines countdown state with two nested count groups, soul.soulBoss and arms.soulArms, and
 * flattens them into one list of fourteen ShNewBean items. setEndTime works as in BblCardBaseBean,
 * turning three caller-set millisecond fields into day, hour, minute and second strings.
 * getShNewList fills eight items from soulBoss and six from soulArms. It checks each group on its
 * own, so a missing group zeroes only its own items.
 */
package com.selrivel.mwbox.bean.sh;

import android.text.TextUtils;

import com.selrivel.mwbox.R;

import java.util.ArrayList;
import java.util.List;

public class ShNewBaseBean {
    public ShNewSoulBean soul;
    public ShNewArmsBean arms;
    public String sysTime;//  系统时间
    public String soulEndTime;//  魂兽结束时间

    /**
     * Milliseconds never assigned in this class; setEndTime needs them set first, and mEndTime of
     * 0 means no countdown.
     */
    public long mSystemTime;
    public long mCurrentTime;
    public long mEndTime;
    public String mDay;
    public String mHH;
    public String mMM;
    public String mSS;

    public void setEndTime(long notifyTime) {
        // mCurrentTime 10,000, mSystemTime 2,000 and notifyTime 2,500 give time 10,500, adding the
        // 500 ms elapsed.
        long time = mCurrentTime + (notifyTime - mSystemTime);
        if (time < mEndTime && mEndTime != 0) {
            long day = 24 * 60 * 60 * 1000;
            long hour = 60 * 60 * 1000;
            long minute = 60 * 1000;
            long second = 1000;
            // leaveTime is positive here; 3,723,000 gives days 0, hours 1, minutes 62−60 = 2,
            // seconds 3723−3600−120 = 3, shown as "0", "01", "02", "03".
            long leaveTime = mEndTime - time;
            int days = (int) (leaveTime / day);
            int hours = (int) (leaveTime / hour - (days * 24));
            int minutes = (int) (leaveTime / minute - (days * 24 * 60) - (hours * 60));
            int seconds = (int) (leaveTime / second - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60));
            mDay = String.valueOf(days);
            // Only values under 10 gain a leading zero.
            if (hours >= 10) {
                mHH = String.valueOf(hours);
            } else {
                mHH = "0" + hours;
            }
            if (minutes >= 10) {
                mMM = String.valueOf(minutes);
            } else {
                mMM = "0" + minutes;
            }
            if (seconds >= 10) {
                mSS = String.valueOf(seconds);
            } else {
                mSS = "0" + seconds;
            }
        } else {
            // Skips the reset when already cleared or never set; never-set fields stay null rather
            // than empty.
            if (TextUtils.isEmpty(mDay)) {
                return;
            }
            mDay = "";
            mHH = "";
            mMM = "";
            mSS = "";
        }
    }

    /**
     * Returns a new list on every call, in creation order from first to fourteenth; null or empty
     * counts show as "0".
     */
    public List<ShNewBean> getShNewList() {
        List<ShNewBean> mList = new ArrayList<>();
        ShNewBean mNewBeanOne = new ShNewBean();
        mNewBeanOne.name = "岩石巨魔";
        mNewBeanOne.mIcon = R.drawable.M7;
        ShNewBean mNewBeanTwo = new ShNewBean();
        mNewBeanTwo.name = "骷髅暴君";
        mNewBeanTwo.mIcon = R.drawable.L7;
        ShNewBean mNewBeanThree = new ShNewBean();
        mNewBeanThree.name = "幻影死神";
        mNewBeanThree.mIcon = R.drawable.K7;
        ShNewBean mNewBeanFour = new ShNewBean();
        mNewBeanFour.name = "修罗巨魔";
        mNewBeanFour.mIcon = R.drawable.J7;
        ShNewBean mNewBeanFive = new ShNewBean();
        mNewBeanFive.name = "千年南瓜怪";
        mNewBeanFive.mIcon = R.drawable.N7;
        ShNewBean mNewBeanSix = new ShNewBean();
        mNewBeanSix.name = "锁链封印";
        mNewBeanSix.mIcon = R.drawable.E7;
        ShNewBean mNewBeanSeven = new ShNewBean();
        mNewBeanSeven.name = "电光破";
        mNewBeanSeven.mIcon = R.drawable.P7;
        ShNewBean mNewBeanEight = new ShNewBean();
        mNewBeanEight.name = "魔旋弹";
        mNewBeanEight.mIcon = R.drawable.O7;
        ShNewBean mNewBeanNine = new ShNewBean();
        mNewBeanNine.name = "连环爆裂";
        mNewBeanNine.mIcon = R.drawable.Q7;
        ShNewBean mNewBeanTen = new ShNewBean();
        mNewBeanTen.name = "魔法召唤";
        mNewBeanTen.mIcon = R.drawable.F7;
        ShNewBean mNewBeanEleven = new ShNewBean();
        mNewBeanEleven.name = "狂暴飞龙";
        mNewBeanEleven.mIcon = R.drawable.D7;
        ShNewBean mNewBeanTwelve = new ShNewBean();
        mNewBeanTwelve.name = "驱魔烈焰";
        mNewBeanTwelve.mIcon = R.drawable.G7;
        ShNewBean mNewBeanThirteen = new ShNewBean();
        mNewBeanThirteen.name = "系统爆机";
        mNewBeanThirteen.mIcon = R.drawable.H7;
        ShNewBean mNewBeanFourteen = new ShNewBean();
        mNewBeanFourteen.name = "黄金城";
        mNewBeanFourteen.mIcon = R.drawable.I7;

        // Both soul and soulBoss must be present, or these eight items show "0".
        if (soul != null && soul.soulBoss != null) {
            // Field names do not follow item order: items one to five read fiveNum, fourNum,
            // threeNum, twoNum and sixNum, item eleven reads oneNum, and items thirteen and
            // fourteen read sevenNum and eightNum.
            mNewBeanOne.num = TextUtils.isEmpty(soul.soulBoss.fiveNum) ? "0" : soul.soulBoss.fiveNum;
            mNewBeanTwo.num = TextUtils.isEmpty(soul.soulBoss.fourNum) ? "0" : soul.soulBoss.fourNum;
            mNewBeanThree.num = TextUtils.isEmpty(soul.soulBoss.threeNum) ? "0" : soul.soulBoss.threeNum;
            mNewBeanFour.num = TextUtils.isEmpty(soul.soulBoss.twoNum) ? "0" : soul.soulBoss.twoNum;
            mNewBeanFive.num = TextUtils.isEmpty(soul.soulBoss.sixNum) ? "0" : soul.soulBoss.sixNum;

            mNewBeanEleven.num = TextUtils.isEmpty(soul.soulBoss.oneNum) ? "0" : soul.soulBoss.oneNum;

            mNewBeanThirteen.num = TextUtils.isEmpty(soul.soulBoss.sevenNum) ? "0" : soul.soulBoss.sevenNum;
            mNewBeanFourteen.num = TextUtils.isEmpty(soul.soulBoss.eightNum) ? "0" : soul.soulBoss.eightNum;
        } else {
            mNewBeanOne.num = "0";
            mNewBeanTwo.num = "0";
            mNewBeanThree.num = "0";
            mNewBeanFour.num = "0";
            mNewBeanFive.num = "0";

            mNewBeanEleven.num = "0";

            mNewBeanThirteen.num = "0";
            mNewBeanFourteen.num = "0";
        }

        // Checked apart from soul, so a missing arms group zeroes only these six items.
        if (arms != null && arms.soulArms != null) {
            // Items six to ten read fourNum, twoNum, oneNum, threeNum and fiveNum; item twelve
            // reads sixNum.
            mNewBeanSix.num = TextUtils.isEmpty(arms.soulArms.fourNum) ? "0" : arms.soulArms.fourNum;
            mNewBeanSeven.num = TextUtils.isEmpty(arms.soulArms.twoNum) ? "0" : arms.soulArms.twoNum;
            mNewBeanEight.num = TextUtils.isEmpty(arms.soulArms.oneNum) ? "0" : arms.soulArms.oneNum;
            mNewBeanNine.num = TextUtils.isEmpty(arms.soulArms.threeNum) ? "0" : arms.soulArms.threeNum;
            mNewBeanTen.num = TextUtils.isEmpty(arms.soulArms.fiveNum) ? "0" : arms.soulArms.fiveNum;
            mNewBeanTwelve.num = TextUtils.isEmpty(arms.soulArms.sixNum) ? "0" : arms.soulArms.sixNum;
        } else {
            mNewBeanSix.num = "0";
            mNewBeanSeven.num = "0";
            mNewBeanEight.num = "0";
            mNewBeanNine.num = "0";
            mNewBeanTen.num = "0";
            mNewBeanTwelve.num = "0";
        }
        mList.add(mNewBeanOne);
        mList.add(mNewBeanTwo);
        mList.add(mNewBeanThree);
        mList.add(mNewBeanFour);
        mList.add(mNewBeanFive);
        mList.add(mNewBeanSix);
        mList.add(mNewBeanSeven);
        mList.add(mNewBeanEight);
        mList.add(mNewBeanNine);
        mList.add(mNewBeanTen);
        mList.add(mNewBeanEleven);
        mList.add(mNewBeanTwelve);
        mList.add(mNewBeanThirteen);
        mList.add(mNewBeanFourteen);
        return mList;
    }
}
