/*
 * Holds one task's data as seven parallel item slots, each with a name, a type, a required amount
 * and a held amount, plus task counters and a coin value. A slot counts only while its type is
 * non-zero. setBeanData, or setTbjBeanData which first packs the active slots to the front, turns
 * empty amounts into "0" and picks an icon for each active slot. setBeanEx then checks whether
 * every active slot's held amount covers its required amount and stores the result in
 * mSoulExState. setTaskNum reads that flag and subtracts the required amounts.
 */
package com.selrivel.mwbox.bean.sh;

import android.text.TextUtils;

import com.selrivel.mwbox.app.App;

import app.util.DecimalUtils;
import app.util.AndroidUtils;

public class ShTaskBean {

    public String soulTypeName;
    public String taskId;
    /**
     * Parsed as an int in setBeanEx, where mode 1 increments it and mode 2 writes it back from the
     * parsed value.
     */
    public String taskFinish;
    /**
     * Compared with the parsed taskFinish: once the count reaches this limit, setBeanEx sets
     * mSoulExState to 0 whatever the slots hold.
     */
    public String limitTimes;
    public String cardNum;
    /**
     * setTbjBeanData replaces an empty or null value with "0".
     */
    public String coin;

    /**
     * Slot fields are matched by position: soulOneName, soulOneType, soulOneNum, bossOneNum and
     * mSoulOneIcon make up slot one, and so on up to seven.
     */
    public String soulOneName;
    public String soulTwoName;
    public String soulThreeName;
    public String soulFourName;
    public String soulFiveName;
    public String soulSixName;
    public String soulSevenName;

    /**
     * 0 marks the slot as unused, and every method here skips such a slot; any other value is
     * passed to getIcon.
     */
    public int soulOneType;
    public int soulTwoType;
    public int soulThreeType;
    public int soulFourType;
    public int soulFiveType;
    public int soulSixType;
    public int soulSevenType;

    /**
     * Required amount as a decimal string; it is compared with the matching boss amount through
     * DecimalUtils.
     */
    public String soulOneNum;
    public String soulTwoNum;
    public String soulThreeNum;
    public String soulFourNum;
    public String soulFiveNum;
    public String soulSixNum;
    public String soulSevenNum;

    /**
     * Held amount as a decimal string; setTaskNum lowers it by the matching required amount.
     */
    public String bossOneNum;
    public String bossTwoNum;
    public String bossThreeNum;
    public String bossFourNum;
    public String bossFiveNum;
    public String bossSixNum;
    public String bossSevenNum;

    /**
     * Drawable ids from getIcon. They are written only for active slots, so a slot with type 0
     * keeps whatever id it had.
     */
    public int mSoulOneIcon;
    public int mSoulTwoIcon;
    public int mSoulThreeIcon;
    public int mSoulFourIcon;
    public int mSoulFiveIcon;
    public int mSoulSixIcon;
    public int mSoulSevenIcon;

    /**
     * setBeanEx only ever stores 1 or 0 here: 1 when every active slot is covered, 0 when none is
     * active, one fails, or the finish limit is reached.
     */
    public int mSoulExState;

    /**
     * Builds a drawable name from an icon group and a type and resolves it through
     * AndroidUtils.getDrawableId. Group 2 uses a "bbl_" prefix, group 3 uses "tbj_", and any other
     * mode uses "mgc_dm". Some types map to a different suffix.
     */
    private int getIcon(int mode, int type) {
        if (mode == 2) {
            // Types 3 to 5 are renamed, so type 3 gives "bbl_s4" while type 1 falls through to
            // "bbl_s1".
            if (type == 3)
                return AndroidUtils.getDrawableId(App.getInstance(), "bbl_s4");
            if (type == 4)
                return AndroidUtils.getDrawableId(App.getInstance(), "bbl_s5");
            if (type == 5)
                return AndroidUtils.getDrawableId(App.getInstance(), "bbl_lb");
            return AndroidUtils.getDrawableId(App.getInstance(), "bbl_s" + type);
        } else {
            if (mode == 3) {
                // Types 5, 6, 7 and 12 map to p7, p5, p6 and p8. Any other type uses its own
                // number, so type 2 gives "tbj_p2".
                if (type == 6)
                    return AndroidUtils.getDrawableId(App.getInstance(), "tbj_p5");
                if (type == 7)
                    return AndroidUtils.getDrawableId(App.getInstance(), "tbj_p6");
                if (type == 5)
                    return AndroidUtils.getDrawableId(App.getInstance(), "tbj_p7");
                if (type == 12)
                    return AndroidUtils.getDrawableId(App.getInstance(), "tbj_p8");
                return AndroidUtils.getDrawableId(App.getInstance(), "tbj_p" + type);
            } else {
                // Covers every mode other than 2 and 3, including the 1 that setBeanData() passes,
                // so type 4 gives "mgc_dm4".
                return AndroidUtils.getDrawableId(App.getInstance(), "mgc_dm" + type);
            }
        }
    }

    /**
     * Mode 1 is neither 2 nor 3, so icons come from the "mgc_dm" group.
     */
    public void setBeanData() {
        setBeanData(1);
    }

    /**
     * Mode 0 recomputes mSoulExState only and leaves taskFinish unchanged.
     */
    public void setBeanEx() {
        setBeanEx(0);
    }

    /**
     * 兑换状态为1时，从boss数量中减去对应的soul数量
     */
    public void setTaskNum() {
        // Slots one to seven are all deducted here, matching the slots setBeanEx checks. A slot is deducted
        // only when both amounts are not the literal "0" and the held amount covers the need. The
        // result is truncated to 0 decimals, so 10 - 3 gives "7".
        if ((soulOneType != 0)) {
            // mSoulExState is not reset here, so a second call while it is still 1 subtracts the
            // same amounts again wherever the held amount still covers them.
            if (mSoulExState == 1) {
                if (!TextUtils.equals("0", soulOneNum) && !TextUtils.equals("0", bossOneNum)) {
                    boolean b = DecimalUtils.isGreaterOrEqual(bossOneNum, soulOneNum);
                    if (b)
                        bossOneNum = DecimalUtils.subtractTruncated(bossOneNum, soulOneNum, 0);
                }
            }
        }
        if ((soulTwoType != 0)) {
            if (mSoulExState == 1) {
                if (!TextUtils.equals("0", soulTwoNum) && !TextUtils.equals("0", bossTwoNum)) {
                    boolean b = DecimalUtils.isGreaterOrEqual(bossTwoNum, soulTwoNum);
                    if (b)
                        bossTwoNum = DecimalUtils.subtractTruncated(bossTwoNum, soulTwoNum, 0);
                }
            }
        }
        if ((soulThreeType != 0)) {
            if (mSoulExState == 1) {
                if (!TextUtils.equals("0", soulThreeNum) && !TextUtils.equals("0", bossThreeNum)) {
                    boolean b = DecimalUtils.isGreaterOrEqual(bossThreeNum, soulThreeNum);
                    if (b)
                        bossThreeNum = DecimalUtils.subtractTruncated(bossThreeNum, soulThreeNum, 0);
                }
            }
        }
        if ((soulFourType != 0)) {
            if (mSoulExState == 1) {
                if (!TextUtils.equals("0", soulFourNum) && !TextUtils.equals("0", bossFourNum)) {
                    boolean b = DecimalUtils.isGreaterOrEqual(bossFourNum, soulFourNum);
                    if (b)
                        bossFourNum = DecimalUtils.subtractTruncated(bossFourNum, soulFourNum, 0);
                }
            }
        }
        if ((soulFiveType != 0)) {
            if (mSoulExState == 1) {
                if (!TextUtils.equals("0", soulFiveNum) && !TextUtils.equals("0", bossFiveNum)) {
                    boolean b = DecimalUtils.isGreaterOrEqual(bossFiveNum, soulFiveNum);
                    if (b)
                        bossFiveNum = DecimalUtils.subtractTruncated(bossFiveNum, soulFiveNum, 0);
                }
            }
        }
        if ((soulSixType != 0)) {
            if (mSoulExState == 1) {
                if (!TextUtils.equals("0", soulSixNum) && !TextUtils.equals("0", bossSixNum)) {
                    boolean b = DecimalUtils.isGreaterOrEqual(bossSixNum, soulSixNum);
                    if (b)
                        bossSixNum = DecimalUtils.subtractTruncated(bossSixNum, soulSixNum, 0);
                }
            }
        }
        if ((soulSevenType != 0)) {
            if (mSoulExState == 1) {
                if (!TextUtils.equals("0", soulSevenNum) && !TextUtils.equals("0", bossSevenNum)) {
                    boolean b = DecimalUtils.isGreaterOrEqual(bossSevenNum, soulSevenNum);
                    if (b)
                        bossSevenNum = DecimalUtils.subtractTruncated(bossSevenNum, soulSevenNum, 0);
                }
            }
        }
    }


    /**
     * Does the same as setBeanData(mode) after first moving active slots forward, so the gaps end
     * up at the end. It also defaults coin to "0".
     */
    public void setTbjBeanData(int mode) {
        coin = TextUtils.isEmpty(coin) ? "0" : coin;

        // 重新排列数据，去除某些type为0显示
        if (soulOneType == 0) {
            if (soulTwoType != 0) {
                soulOneName = soulTwoName;
                soulOneType = soulTwoType;
                soulOneNum = soulTwoNum;
                bossOneNum = bossTwoNum;
                soulTwoType = 0;
            } else if (soulThreeType != 0) {
                soulOneName = soulThreeName;
                soulOneType = soulThreeType;
                soulOneNum = soulThreeNum;
                bossOneNum = bossThreeNum;
                soulThreeType = 0;
            } else if (soulFourType != 0) {
                soulOneName = soulFourName;
                soulOneType = soulFourType;
                soulOneNum = soulFourNum;
                bossOneNum = bossFourNum;
                soulFourType = 0;
            } else if (soulFiveType != 0) {
                soulOneName = soulFiveName;
                soulOneType = soulFiveType;
                soulOneNum = soulFiveNum;
                bossOneNum = bossFiveNum;
                soulFiveType = 0;
            } else if (soulSixType != 0) {
                soulOneName = soulSixName;
                soulOneType = soulSixType;
                soulOneNum = soulSixNum;
                bossOneNum = bossSixNum;
                soulSixType = 0;
            } else if (soulSevenType != 0) {
                soulOneName = soulSevenName;
                soulOneType = soulSevenType;
                soulOneNum = soulSevenNum;
                bossOneNum = bossSevenNum;
                soulSevenType = 0;
            }
        }
        // This pass runs after slot one's pass and only looks at slots three to seven. A source
        // that was just moved into slot one already has type 0, so it cannot be picked twice.
        if (soulTwoType == 0) {
            if (soulThreeType != 0) {
                soulTwoName = soulThreeName;
                soulTwoType = soulThreeType;
                soulTwoNum = soulThreeNum;
                bossTwoNum = bossThreeNum;
                soulThreeType = 0;
            } else if (soulFourType != 0) {
                soulTwoName = soulFourName;
                soulTwoType = soulFourType;
                soulTwoNum = soulFourNum;
                bossTwoNum = bossFourNum;
                soulFourType = 0;
            } else if (soulFiveType != 0) {
                soulTwoName = soulFiveName;
                soulTwoType = soulFiveType;
                soulTwoNum = soulFiveNum;
                bossTwoNum = bossFiveNum;
                soulFiveType = 0;
            } else if (soulSixType != 0) {
                soulTwoName = soulSixName;
                soulTwoType = soulSixType;
                soulTwoNum = soulSixNum;
                bossTwoNum = bossSixNum;
                soulSixType = 0;
            } else if (soulSevenType != 0) {
                soulTwoName = soulSevenName;
                soulTwoType = soulSevenType;
                soulTwoNum = soulSevenNum;
                bossTwoNum = bossSevenNum;
                soulSevenType = 0;
            }
        }

        if (soulThreeType == 0) {
            if (soulFourType != 0) {
                soulThreeName = soulFourName;
                soulThreeType = soulFourType;
                soulThreeNum = soulFourNum;
                bossThreeNum = bossFourNum;
                soulFourType = 0;
            } else if (soulFiveType != 0) {
                soulThreeName = soulFiveName;
                soulThreeType = soulFiveType;
                soulThreeNum = soulFiveNum;
                bossThreeNum = bossFiveNum;
                soulFiveType = 0;
            } else if (soulSixType != 0) {
                soulThreeName = soulSixName;
                soulThreeType = soulSixType;
                soulThreeNum = soulSixNum;
                bossThreeNum = bossSixNum;
                soulSixType = 0;
            } else if (soulSevenType != 0) {
                soulThreeName = soulSevenName;
                soulThreeType = soulSevenType;
                soulThreeNum = soulSevenNum;
                bossThreeNum = bossSevenNum;
                soulSevenType = 0;
            }
        }
        if (soulFourType == 0) {
            if (soulFiveType != 0) {
                soulFourName = soulFiveName;
                soulFourType = soulFiveType;
                soulFourNum = soulFiveNum;
                bossFourNum = bossFiveNum;
                soulFiveType = 0;
            } else if (soulSixType != 0) {
                soulFourName = soulSixName;
                soulFourType = soulSixType;
                soulFourNum = soulSixNum;
                bossFourNum = bossSixNum;
                soulSixType = 0;
            } else if (soulSevenType != 0) {
                soulFourName = soulSevenName;
                soulFourType = soulSevenType;
                soulFourNum = soulSevenNum;
                bossFourNum = bossSevenNum;
                soulSevenType = 0;
            }
        }
        if (soulFiveType == 0) {
            if (soulSixType != 0) {
                soulFiveName = soulSixName;
                soulFiveType = soulSixType;
                soulFiveNum = soulSixNum;
                bossFiveNum = bossSixNum;
                soulSixType = 0;
            } else if (soulSevenType != 0) {
                soulFiveName = soulSevenName;
                soulFiveType = soulSevenType;
                soulFiveNum = soulSevenNum;
                bossFiveNum = bossSevenNum;
                soulSevenType = 0;
            }
        }
        // This is the last pass, because slot seven has nothing after it to move forward.
        if (soulSixType == 0) {
            if (soulSevenType != 0) {
                soulSixName = soulSevenName;
                soulSixType = soulSevenType;
                soulSixNum = soulSevenNum;
                bossSixNum = bossSevenNum;
                soulSevenType = 0;
            }
        }

        // 设置图标，空数量补为0
        if (soulOneType != 0) {
            mSoulOneIcon = getIcon(mode, soulOneType);
            soulOneNum = TextUtils.isEmpty(soulOneNum) ? "0" : soulOneNum;
            bossOneNum = TextUtils.isEmpty(bossOneNum) ? "0" : bossOneNum;
        }
        if (soulTwoType != 0) {
            mSoulTwoIcon = getIcon(mode, soulTwoType);
            soulTwoNum = TextUtils.isEmpty(soulTwoNum) ? "0" : soulTwoNum;
            bossTwoNum = TextUtils.isEmpty(bossTwoNum) ? "0" : bossTwoNum;
        }
        if (soulThreeType != 0) {
            mSoulThreeIcon = getIcon(mode, soulThreeType);
            soulThreeNum = TextUtils.isEmpty(soulThreeNum) ? "0" : soulThreeNum;
            bossThreeNum = TextUtils.isEmpty(bossThreeNum) ? "0" : bossThreeNum;
        }
        if (soulFourType != 0) {
            mSoulFourIcon = getIcon(mode, soulFourType);
            soulFourNum = TextUtils.isEmpty(soulFourNum) ? "0" : soulFourNum;
            bossFourNum = TextUtils.isEmpty(bossFourNum) ? "0" : bossFourNum;
        }
        if (soulFiveType != 0) {
            mSoulFiveIcon = getIcon(mode, soulFiveType);
            soulFiveNum = TextUtils.isEmpty(soulFiveNum) ? "0" : soulFiveNum;
            bossFiveNum = TextUtils.isEmpty(bossFiveNum) ? "0" : bossFiveNum;
        }
        if (soulSixType != 0) {
            mSoulSixIcon = getIcon(mode, soulSixType);
            soulSixNum = TextUtils.isEmpty(soulSixNum) ? "0" : soulSixNum;
            bossSixNum = TextUtils.isEmpty(bossSixNum) ? "0" : bossSixNum;
        }
        if (soulSevenType != 0) {
            mSoulSevenIcon = getIcon(mode, soulSevenType);
            soulSevenNum = TextUtils.isEmpty(soulSevenNum) ? "0" : soulSevenNum;
            bossSevenNum = TextUtils.isEmpty(bossSevenNum) ? "0" : bossSevenNum;
        }

    }


    /**
     * @param mode 图标组 (2 bbl, 3 tbj, 其他 mgc)
     */
    public void setBeanData(int mode) {
        // A null or empty amount becomes "0". setBeanEx treats the literal "0" as an unmet slot,
        // so a missing amount blocks the whole check.
        if (soulOneType != 0) {
            mSoulOneIcon = getIcon(mode, soulOneType);
            soulOneNum = TextUtils.isEmpty(soulOneNum) ? "0" : soulOneNum;
            bossOneNum = TextUtils.isEmpty(bossOneNum) ? "0" : bossOneNum;
        }
        if (soulTwoType != 0) {
            mSoulTwoIcon = getIcon(mode, soulTwoType);
            soulTwoNum = TextUtils.isEmpty(soulTwoNum) ? "0" : soulTwoNum;
            bossTwoNum = TextUtils.isEmpty(bossTwoNum) ? "0" : bossTwoNum;
        }
        if (soulThreeType != 0) {
            mSoulThreeIcon = getIcon(mode, soulThreeType);
            soulThreeNum = TextUtils.isEmpty(soulThreeNum) ? "0" : soulThreeNum;
            bossThreeNum = TextUtils.isEmpty(bossThreeNum) ? "0" : bossThreeNum;
        }
        if (soulFourType != 0) {
            mSoulFourIcon = getIcon(mode, soulFourType);
            soulFourNum = TextUtils.isEmpty(soulFourNum) ? "0" : soulFourNum;
            bossFourNum = TextUtils.isEmpty(bossFourNum) ? "0" : bossFourNum;
        }
        if (soulFiveType != 0) {
            mSoulFiveIcon = getIcon(mode, soulFiveType);
            soulFiveNum = TextUtils.isEmpty(soulFiveNum) ? "0" : soulFiveNum;
            bossFiveNum = TextUtils.isEmpty(bossFiveNum) ? "0" : bossFiveNum;
        }
        if (soulSixType != 0) {
            mSoulSixIcon = getIcon(mode, soulSixType);
            soulSixNum = TextUtils.isEmpty(soulSixNum) ? "0" : soulSixNum;
            bossSixNum = TextUtils.isEmpty(bossSixNum) ? "0" : bossSixNum;
        }
        if (soulSevenType != 0) {
            mSoulSevenIcon = getIcon(mode, soulSevenType);
            soulSevenNum = TextUtils.isEmpty(soulSevenNum) ? "0" : soulSevenNum;
            bossSevenNum = TextUtils.isEmpty(bossSevenNum) ? "0" : bossSevenNum;
        }
    }


    /**
     * @param mode (0 原样 1 完成任务-次数+1 2 完成任务-次数不变)
     */
    public void setBeanEx(int mode) {
        // 0 无任务项, 1 全部满足, -1 有一项不满足
        int state = 0;
        // This slot has no state != -1 guard because state is still 0 when it is reached.
        if (soulOneType != 0) {
            // If either amount is the literal "0", the slot fails at once and no comparison is
            // made.
            if (!TextUtils.equals("0", soulOneNum) &&
                    !TextUtils.equals("0", bossOneNum)) {
                // For example, held "5" and required "3" give 1, while held "2" and required "3"
                // give -1.
                boolean b = DecimalUtils.isGreaterOrEqual(bossOneNum, soulOneNum);
                state = b ? (1) : (-1);
            } else
                state = -1;

        }
        // Once a slot has failed, state stays -1, because later slots are skipped instead of
        // overwriting it.
        if (soulTwoType != 0) {
            if (state != -1) {
                if (!TextUtils.equals("0", soulTwoNum) &&
                        !TextUtils.equals("0", bossTwoNum)) {
                    boolean b = DecimalUtils.isGreaterOrEqual(bossTwoNum, soulTwoNum);
                    state = b ? (1) : (-1);
                } else
                    state = -1;
            }
        }
        if (soulThreeType != 0) {
            if (state != -1) {
                if (!TextUtils.equals("0", soulThreeNum) &&
                        !TextUtils.equals("0", bossThreeNum)) {
                    boolean b = DecimalUtils.isGreaterOrEqual(bossThreeNum, soulThreeNum);
                    state = b ? (1) : (-1);
                } else
                    state = -1;
            }
        }
        if (soulFourType != 0) {
            if (state != -1) {
                if (!TextUtils.equals("0", soulFourNum) &&
                        !TextUtils.equals("0", bossFourNum)) {
                    boolean b = DecimalUtils.isGreaterOrEqual(bossFourNum, soulFourNum);
                    state = b ? (1) : (-1);
                } else
                    state = -1;
            }
        }
        if (soulFiveType != 0) {
            if (state != -1) {
                if (!TextUtils.equals("0", soulFiveNum) &&
                        !TextUtils.equals("0", bossFiveNum)) {
                    boolean b = DecimalUtils.isGreaterOrEqual(bossFiveNum, soulFiveNum);
                    state = b ? (1) : (-1);
                } else
                    state = -1;
            }
        }

        if (soulSixType != 0) {
            if (state != -1) {
                if (!TextUtils.equals("0", soulSixNum) &&
                        !TextUtils.equals("0", bossSixNum)) {
                    boolean b = DecimalUtils.isGreaterOrEqual(bossSixNum, soulSixNum);
                    state = b ? (1) : (-1);
                } else
                    state = -1;
            }
        }


        if (soulSevenType != 0) {
            if (state != -1) {
                if (!TextUtils.equals("0", soulSevenNum) &&
                        !TextUtils.equals("0", bossSevenNum)) {
                    boolean b = DecimalUtils.isGreaterOrEqual(bossSevenNum, soulSevenNum);
                    state = b ? (1) : (-1);
                } else
                    state = -1;
            }
        }

        // In every branch a state of -1 is stored as 0, so callers only see 1 or 0.
        switch (mode) {
            case 1:
                // With taskFinish "2" and limitTimes "3", finish becomes 3, "3" is written back,
                // and because 3 >= 3 the state is 0 even if all slots are covered.
                int finish = DecimalUtils.parseIntOrDefault(taskFinish, 0);
                taskFinish = String.valueOf(++finish);

                // If limitTimes parses to the default 0, any non-negative count reaches it and the
                // state is 0.
                if (finish >= DecimalUtils.parseIntOrDefault(limitTimes, 0)) {
                    mSoulExState = 0;
                } else
                    mSoulExState = (state != -1) ? (state) : (0);
                break;
            case 2:
                // The count is not incremented, but taskFinish is still rewritten from the parsed
                // value.
                int finish2 = DecimalUtils.parseIntOrDefault(taskFinish, 0);
                taskFinish = String.valueOf(finish2);
                if (finish2 >= DecimalUtils.parseIntOrDefault(limitTimes, 0)) {
                    mSoulExState = 0;
                } else {
                    mSoulExState = (state != -1) ? (state) : (0);
                }
                break;
            case 0:
            default:
                // Mode 0 and any unknown mode ignore the finish limit entirely.
                mSoulExState = (state != -1) ? (state) : (0);
                break;
        }
    }


}
