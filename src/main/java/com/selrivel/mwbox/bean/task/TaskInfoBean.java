/*
 * Holds one day's task-progress state in public fields and turns it into display rows for a task
 * list. Most tasks use a group of fields: a completion boolean, a companion flag that is passed
 * along unchanged, and a progress string. Optional override fields for the type code, title,
 * target, reward and URL fall back to hard-coded defaults in the getters when they are empty or 0.
 * setData is the only method that writes fields. It appends one TaskInfoBaseBean per task to the
 * caller's list in a fixed order, counts the completed tasks, then sets finish and finishNum and
 * appends a summary row built from that count. Several URL getters and one row depend on
 * App.getAppConfig().isGameEnabled(0), so results can change with app configuration.
 */
package com.selrivel.mwbox.bean.task;

import android.text.TextUtils;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;

import java.util.List;

import app.util.DecimalUtils;

import app.settings.ApiConfig;

/**
 * Has no constructor logic, so every field starts as false, null or 0 until something fills it.
 * The getters treat a null or empty string, and an int of 0, as "not supplied" and substitute a
 * default.
 */
public class TaskInfoBean {
    /**
     * Completion state of the dare-card task. getDareCardNum turns it into the "1" or "0" progress
     * string, and getDareCardTitle uses it to pick a default title.
     */
    public boolean dareCard;
    /**
     * Optional target count for the dare card. getDareCardTotalNum returns "1" when this is null
     * or empty.
     */
    public String dareCardTotalNum;
    /**
     * Passed unchanged as the companion flag, the fourth constructor argument, of the dare-card
     * row.
     */
    public boolean dareCardNumFlag;
    /**
     * Optional value with a default of "3". setData places it in the constructor slot that the
     * other rows use for their reward score.
     */
    public String dareCardSize;
    /**
     * Completion state of the team-card task. Unlike the dare card, this task has no override
     * fields: setData passes type 25, target "1" and reward "2" as literals.
     */
    public boolean teamCard;
    public String teamCardNum;
    public boolean teamCardNumFlag;
    /**
     * consumeCoin is the completion state, consumeCoinTotalFlag the companion flag and
     * consumeCoinTotal the raw progress. consumeCoinScore and consumeCoinTotalNum are overrides
     * that are read only through their getters.
     */
    public boolean consumeCoin;
    public boolean consumeCoinTotalFlag;
    public String consumeCoinScore;
    public String consumeCoinTotalNum;
    public String consumeCoinTotal;

    /**
     * Follows the same pattern as the consumeCoin group for the 500-coin row. The override fields
     * for this row are declared further down, next to their getters.
     */
    public boolean consumeCoinFive;
    public boolean consumeCoinTotalFiveFlag;
    public String consumeCoinTotalFive;

    /**
     * Follows the same pattern for the 1000-coin row. The matching type, target, reward and URL
     * overrides are declared near getConsumeCoinOneZeroType.
     */
    public boolean consumeCoinOneZero;
    public boolean consumeCoinTotalOneZeroFlag;
    public String consumeCoinTotalOneZero;

    public String dayChargeAmountTotal;

    /**
     * Feeds the charge-30 row. Only the completion state, flag and progress come from data; type,
     * target, reward, title and URL are fixed by the getCharge30 getters.
     */
    public boolean dayChargeAmountZero;
    public boolean dayChargeAmountZeroTotalFlag;
    public String dayChargeAmountZeroTotal;

    /**
     * Feeds the row whose overridable getters default to a target of 100 and a type code of 2.
     */
    public boolean dayChargeAmountOne;
    public boolean dayChargeAmountOneTotalFlag;
    public String dayChargeAmountOneTotal;

    /**
     * Feeds the charge-200 row. Its other values come from the fixed getCharge200 getters, not
     * from a DayChargeAmountTwo override set.
     */
    public boolean dayChargeAmountTwo;
    public boolean dayChargeAmountTwoTotalFlag;
    public String dayChargeAmountTwoTotal;

    /**
     * Each of these charge groups pairs with a type, title, score, target and URL override
     * declared below. Each override has its own default.
     */
    public boolean dayChargeAmountThree;
    public boolean dayChargeAmountThreeTotalFlag;
    public String dayChargeAmountThreeTotal;

    public boolean dayChargeAmountFive;
    public boolean dayChargeAmountFiveTotalFlag;
    public String dayChargeAmountFiveTotal;

    public boolean dayChargeAmountOneZero;
    public boolean dayChargeAmountOneZeroTotalFlag;
    public String dayChargeAmountOneZeroTotal;

    public boolean dayChargeAmountTwoZero;
    public boolean dayChargeAmountTwoZeroTotalFlag;
    public String dayChargeAmountTwoZeroTotal;

    public boolean dayChargeAmountFiveZero;
    public boolean dayChargeAmountFiveZeroTotalFlag;
    public String dayChargeAmountFiveZeroTotal;

    /**
     * The three win-score groups feed three rows. Their defaults differ only in target (3000,
     * 10000, 20000), reward and type code.
     */
    public boolean winScore;
    public boolean winScoreTotalFlag;
    public String winScoreTotal;

    public boolean winScoreOneZero;
    public boolean winScoreTotalOneZeroFlag;
    public String winScoreTotalOneZero;

    public boolean winScoreTwoZero;
    public boolean winScoreTotalTwoZeroFlag;
    public String winScoreTotalTwoZero;

    public boolean giveFavour;
    public boolean giveFavourFlag;
    public String giveFavourNum;

    /**
     * This task has no progress string of its own. getDayFirstChargeTotal derives "1" or "0" from
     * this boolean.
     */
    public boolean dayFirstCharge;
    public boolean dayFirstChargeFlag;

    /**
     * setData overwrites this field with its locally counted total, so a value set before the call
     * does not survive it.
     */
    public String finishNum;
    /**
     * These completion booleans and raw progress strings feed the challenge and team rows. setData
     * passes each progress string through DecimalUtils.stripTrailingZerosString before building
     * the row.
     */
    public boolean firstDareFiveSuccess;
    public boolean boxFiveTime;
    public String boxFiveTimeNum;
    public boolean firstDevilTeam;
    public String firstDevilTeamNum;
    public boolean devilTeamThreeTime;
    public String devilTeamThreeTimeNum;

    public boolean firstDare;
    public boolean dareFiveTime;
    public String dareFiveTimeNum;

    /**
     * Completion state of the first-success row. Its progress comes from firstDareSuccessNum,
     * declared further down.
     */
    public boolean firstDareSuccess;

    public String getTeamCardNum() {
        // Gives the progress shown for the team card, for example teamCard true gives "1" out of
        // the fixed target "1".
        return teamCard ? "1" : "0";
    }

    public String getTeamCardTitle() {
        // Chooses the title only by teamCard. There is no override field here, unlike
        // getDareCardTitle.
        if (teamCard) {
            return "免费领取今日组队卡";
        } else {
            return "达到白银三可免费领取";
        }
    }

    public String getTeamCardUrl() {
        return "ddBox://mall/mall/gameDeposit?login=true";
    }

    /**
     * This code is fixed and cannot be overridden. The same holds for the three getters after it,
     * unlike getters such as getDareCardType that fall back to a default only when their field is
     * 0.
     */
    public int getFirstFavourType() {
        return 22;
    }

    public int getFirstShareType() {
        return 21;
    }

    public int getFirstThreeFavourType() {
        return 23;
    }

    public int getGiveFavourType() {
        return 24;
    }

    /**
     * The completion state of the summary row built at the end of setData. It can arrive already
     * true, and setData may also set it.
     */
    public boolean finish;
    /**
     * Passed unchanged as the companion flag of the summary row.
     */
    public boolean finishFlag;
    public boolean firstFavour;
    public boolean firstFavourFlag;
    public boolean firstShare;
    public boolean firstShareFlag;
    public boolean firstThreeFavour;
    public boolean firstThreeFavourFlag;
    public String firstFavourNum;
    public String firstShareNum;
    public String firstThreeFavourNum;

    public String firstDareNum;
    public boolean firstDareFlag;
    public String firstDareSuccessNum;
    public boolean firstDareSuccessFlag;
    public String firstDareFiveSuccessNum;
    public boolean firstDareFiveSuccessFlag;
    public boolean dareFiveTimeFlag;
    public boolean boxFiveTimeFlag;
    public boolean firstDevilTeamFlag;
    public boolean devilTeamThreeTimeFlag;
    /**
     * Counted toward the finished total in setData, but no row of its own is built from it.
     */
    public boolean daySign;
    public boolean daySignFlag;

    public String getFirstDareUrl() {
        // Picks between two main-screen routes that differ in their page parameter, based on
        // isGameEnabled(0). The same branch is repeated in getFirstDareSucUrl, getFiveDareUrl and
        // getFirstDareFiveSucUrl.
        if (App.getAppConfig().isGameEnabled(0)) {
            return "ddBox://mall/mall/main?page=3&smPage=0&login=true";
        } else {
            return "ddBox://mall/mall/main?page=0&smPage=0&login=true";
        }
    }

    /**
     * Fixed type code for the first-challenge row. There is no firstDareType field to override it.
     */
    public int getFirstDareType() {
        return 18;
    }

    public String getFirstDareTitle() {
        return "首次挑战";
    }

    /**
     * Fixed target and reward for the first-challenge row. They are strings because the row
     * constructor takes every count and score as a string.
     */
    public String getFirstDareTotalNum() {
        return "1";
    }

    public String getFirstDareScore() {
        return "50";
    }

    public String getFirstDareSucUrl() {
        if (App.getAppConfig().isGameEnabled(0)) {
            return "ddBox://mall/mall/main?page=3&smPage=0&login=true";
        } else {
            return "ddBox://mall/mall/main?page=0&smPage=0&login=true";
        }
    }

    public int getFirstDareSucType() {
        return 19;
    }

    public String getFirstDareSucTitle() {
        return "首次挑战成功";
    }

    public String getFirstDareSucTotalNum() {
        return "1";
    }

    public String getFirstDareSucScore() {
        return "100";
    }

    /**
     * Used by the five-challenge row, whose type 26, target, reward and title are literals inside
     * setData rather than getters.
     */
    public String getFiveDareUrl() {
        if (App.getAppConfig().isGameEnabled(0)) {
            return "ddBox://mall/mall/main?page=3&smPage=0&login=true";
        } else {
            return "ddBox://mall/mall/main?page=0&smPage=0&login=true";
        }
    }

    public int getFirstDareFiveSucType() {
        return 20;
    }

    public String getFirstDareFiveSucUrl() {
        if (App.getAppConfig().isGameEnabled(0)) {
            return "ddBox://mall/mall/main?page=3&smPage=0&login=true";
        } else {
            return "ddBox://mall/mall/main?page=0&smPage=0&login=true";
        }
    }

    public String getFirstDareFiveSucTitle() {
        return "获得5个挑战勋章";
    }

    /**
     * The first-five-success row has a fixed target of "5" and a fixed reward of "888". Progress
     * comes from firstDareFiveSuccessNum.
     */
    public String getFirstDareFiveSucTotalNum() {
        return "5";
    }

    public String getFirstDareFiveSucScore() {
        return "888";
    }

    /**
     * Fixed routes for the three team rows. None of them depends on isGameEnabled(0).
     */
    public String getBoxFiveTimeUrl() {
        return "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    public String getFirstDevilTeamUrl() {
        return "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    public String getDevilTeamThreeUrl() {
        return "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    /**
     * Derives progress only from the boolean, so dareCardTotalNum does not affect the progress
     * shown.
     */
    public String getDareCardNum() {
        return dareCard ? "1" : "0";
    }


    public String getDareCardTotalNum() {
        // Returns the fallback for both null and empty input. For example, null gives "1", ""
        // gives "1" and "2" gives "2".
        return !TextUtils.isEmpty(dareCardTotalNum) ? dareCardTotalNum : "1";
    }


    public String getDareCardSize() {
        // With no override, the row built in setData carries "3" in its score slot.
        return !TextUtils.isEmpty(dareCardSize) ? dareCardSize : "3";
    }

    public String getDareCardTitle() {
        // The branch matters only when dareCardTitle is empty. A non-empty override is returned
        // whether dareCard is true or false.
        if (dareCard) {
            return !TextUtils.isEmpty(dareCardTitle) ? dareCardTitle : "免费领取今日挑战卡";
        } else {
            return !TextUtils.isEmpty(dareCardTitle) ? dareCardTitle : "达到白银三可免费领取";
        }
    }

    /**
     * Optional title override that both branches of getDareCardTitle prefer over their defaults.
     */
    public String dareCardTitle;

    public String getDareCardUrl() {
        return !TextUtils.isEmpty(dareCardUrl) ? dareCardUrl : "ddBox://mall/mall/gameDeposit?login=true";
    }

    public int getDareCardType() {
        // Treats 0 as "not supplied". Because an int field defaults to 0, an unset field and an
        // explicit 0 both give 15, so 0 can never be chosen as a code.
        return dareCardType == 0 ? 15 : dareCardType;
    }

    /**
     * Optional type override and URL override for the dare-card row. They are read only through
     * the two getters above.
     */
    public int dareCardType;
    public String dareCardUrl;

    public String getConsumeCoinScore() {
        // The default reward is "100" and the default target is "200". Each is replaced only by a
        // non-empty override.
        return !TextUtils.isEmpty(consumeCoinScore) ? consumeCoinScore : "100";
    }

    public String getConsumeCoinTotalNum() {
        return !TextUtils.isEmpty(consumeCoinTotalNum) ? consumeCoinTotalNum : "200";
    }

    public int getConsumeCoinType() {
        // Falls back to type code 8 when consumeCoinType is 0.
        return consumeCoinType == 0 ? 8 : consumeCoinType;
    }

    public String getConsumeCoinUrl() {
        return !TextUtils.isEmpty(consumeCoinUrl) ? consumeCoinUrl : "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    /**
     * The default title matches the default target of 200. An override of the target alone leaves
     * this default title unchanged.
     */
    public String getConsumeCoinTitle() {
        return !TextUtils.isEmpty(consumeCoinTitle) ? consumeCoinTitle : "今日消耗200币";
    }

    /**
     * Override fields for the consumeCoin rows. They are null until supplied, and the getters then
     * return defaults.
     */
    public int consumeCoinType;
    public String consumeCoinUrl;
    public String consumeCoinTitle;
    public String consumeCoinFiveTitle;
    public String consumeCoinOneZeroTitle;

    /**
     * Every value of the charge-30 row is fixed: type 16, target "30", reward "500", a title and
     * the deposit route.
     */
    public int getCharge30Type() {
        return 16;
    }

    public String getCharge30Score() {
        return "500";
    }

    public String getCharge30TotalNum() {
        return "30";
    }

    public String getCharge30Title() {
        return "今日充值30";
    }

    public String getCharge30Url() {
        return "ddBox://mall/mall/gameDeposit?login=true";
    }

    /**
     * Every value of the charge-200 row is likewise fixed: type 17, target "200", reward "2000", a
     * title and the deposit route.
     */
    public int getCharge200Type() {
        return 17;
    }

    public String getCharge200Score() {
        return "2000";
    }

    public String getCharge200TotalNum() {
        return "200";
    }

    public String getCharge200Title() {
        return "今日充值200";
    }

    public String getCharge200Url() {
        return "ddBox://mall/mall/gameDeposit?login=true";
    }

    /**
     * Fixed route, title, reward and target for the give-favour task, with no override fields.
     */
    public String getGiveFavourUrl() {
        return "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    public String getGiveFavourTitle() {
        return "获得100人气";
    }

    public String getGiveFavourScore() {
        return "200";
    }

    public String getGiveFavourTotalNum() {
        return "100";
    }

    /**
     * Fixed title, target "1", reward "20" and route for the first-favour task.
     */
    public String getFirstFavourTitle() {
        return "今日点赞";
    }

    public String getFirstFavourTotalNum() {
        return "1";
    }

    public String getFirstFavourScore() {
        return "20";
    }

    public String getFirstFavourUrl() {
        return "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    /**
     * The first-share getters are fixed. Its URL comes from the ApiConfig.SHARE_URL constant, not
     * from a literal route.
     */
    public String getFirstShareTitle() {
        return "今日分享";
    }

    public String getFirstShareTotalNum() {
        return "1";
    }

    public String getFirstShareScore() {
        return "50";
    }

    public String getFirstShareUrl() {
        return ApiConfig.SHARE_URL;
    }

    /**
     * Fixed values for the ten-favour task: target "10" and reward "100".
     */
    public String getFirstThreeFavourTitle() {
        return "点赞送出10人气";
    }

    public String getFirstThreeFavourTotalNum() {
        return "10";
    }

    public String getFirstThreeFavourScore() {
        return "100";
    }

    public String getFirstThreeFavourUrl() {
        return "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    public int getFinishType() {
        // The summary row's type falls back to 10 when finishType is 0.
        return finishType == 0 ? 10 : finishType;
    }

    public int finishType;

    public String getFinishTitle() {
        return !TextUtils.isEmpty(finishTitle) ? finishTitle : "今日任务完成";
    }

    public String finishTitle;

    public String getFinishTotalNum() {
        // setData reads this value twice: once parsed to an int for the completion check, and once
        // as the raw string shown as the summary row's target.
        return !TextUtils.isEmpty(finishTotalNum) ? finishTotalNum : "22";
    }

    public String getFinishScore() {
        // The default reward for finishing all tasks is "5000", unless finishScore is non-empty.
        return !TextUtils.isEmpty(finishScore) ? finishScore : "5000";
    }

    public String getFinishUrl() {
        // Returns a non-null string even when finishUrl is null.
        return !TextUtils.isEmpty(finishUrl) ? finishUrl : "";
    }

    public String finishTotalNum;
    public String finishScore;
    public String finishUrl;

    /**
     * The first-charge row defaults to reward "200" and target "1". Its type falls back to 1 when
     * dayFirstChargeType is 0.
     */
    public String getDayFirstChargeScore() {
        return !TextUtils.isEmpty(dayFirstChargeScore) ? dayFirstChargeScore : "200";
    }

    public String getDayFirstChargeTotalNum() {
        return !TextUtils.isEmpty(dayFirstChargeTotalNum) ? dayFirstChargeTotalNum : "1";
    }

    public int getDayFirstChargeType() {
        return dayFirstChargeType == 0 ? 1 : dayFirstChargeType;
    }

    public String getDayFirstChargeUrl() {
        // The default route for this row is the deposit page, the same default used by the charge
        // rows.
        return !TextUtils.isEmpty(dayFirstChargeUrl) ? dayFirstChargeUrl : "ddBox://mall/mall/gameDeposit?login=true";
    }

    public String getDayFirstChargeTitle() {
        return !TextUtils.isEmpty(dayFirstChargeTitle) ? dayFirstChargeTitle : "今日首充";
    }

    public String getDayFirstChargeTotal() {
        // Converts the boolean into progress. For example, dayFirstCharge true gives "1" against
        // the default target "1".
        return dayFirstCharge ? "1" : "0";
    }

    public String dayFirstChargeScore;
    public String dayFirstChargeTotalNum;
    public int dayFirstChargeType;
    public String dayFirstChargeUrl;
    public String dayFirstChargeTitle;

    public int getWinScoreType() {
        // Falls back to type code 9 when winScoreType is 0.
        return winScoreType == 0 ? 9 : winScoreType;
    }

    public int winScoreType;

    public String getWinScoreTitle() {
        // The default title goes with the default target of 3000. Overriding the target does not
        // update this text.
        return !TextUtils.isEmpty(winScoreTitle) ? winScoreTitle : "今日赢3000积分";
    }

    public String winScoreTitle;

    public String getWinScoreTotalNum() {
        return !TextUtils.isEmpty(winScoreTotalNum) ? winScoreTotalNum : "3000";
    }

    /**
     * The default reward for the first win-score row is "100".
     */
    public String getWinScoreScore() {
        return !TextUtils.isEmpty(winScoreScore) ? winScoreScore : "100";
    }

    public String getWinScoreUrl() {
        return !TextUtils.isEmpty(winScoreUrl) ? winScoreUrl : "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    public String winScoreTotalNum;
    public String winScoreScore;
    public String winScoreUrl;

    public int getConsumeCoinFiveType() {
        // Falls back to type code 11 when consumeCoinFiveType is 0. The related defaults are
        // target "500" and reward "200".
        return consumeCoinFiveType == 0 ? 11 : consumeCoinFiveType;
    }

    public int consumeCoinFiveType;

    public String getConsumeCoinFiveTotalNum() {
        return !TextUtils.isEmpty(consumeCoinFiveTotalNum) ? consumeCoinFiveTotalNum : "500";
    }

    public String getConsumeCoinFiveScore() {
        return !TextUtils.isEmpty(consumeCoinFiveScore) ? consumeCoinFiveScore : "200";
    }

    public String getConsumeCoinFiveUrl() {
        return !TextUtils.isEmpty(consumeCoinFiveUrl) ? consumeCoinFiveUrl : "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    public String getConsumeCoinFiveTitle() {
        return !TextUtils.isEmpty(consumeCoinFiveTitle) ? consumeCoinFiveTitle : "今日消耗500币";
    }

    public String consumeCoinFiveTotalNum;
    public String consumeCoinFiveScore;
    public String consumeCoinFiveUrl;

    public int getConsumeCoinOneZeroType() {
        // Falls back to type code 12 when consumeCoinOneZeroType is 0. The related defaults are
        // target "1000" and reward "500".
        return consumeCoinOneZeroType == 0 ? 12 : consumeCoinOneZeroType;
    }

    public int consumeCoinOneZeroType;

    public String getConsumeCoinOneZeroTotalNum() {
        return !TextUtils.isEmpty(consumeCoinOneZeroTotalNum) ? consumeCoinOneZeroTotalNum : "1000";
    }

    public String getConsumeCoinOneZeroScore() {
        return !TextUtils.isEmpty(consumeCoinOneZeroScore) ? consumeCoinOneZeroScore : "500";
    }

    public String getConsumeCoinOneZeroUrl() {
        return !TextUtils.isEmpty(consumeCoinOneZeroUrl) ? consumeCoinOneZeroUrl : "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    public String getConsumeCoinOneZeroTitle() {
        return !TextUtils.isEmpty(consumeCoinOneZeroTitle) ? consumeCoinOneZeroTitle : "今日消耗1000币";
    }

    public String consumeCoinOneZeroTotalNum;
    public String consumeCoinOneZeroScore;
    public String consumeCoinOneZeroUrl;

    /**
     * The two larger win-score rows fall back to codes 13 and 14 when their type fields are 0.
     */
    public int getWinScoreOneZeroType() {
        return winScoreOneZeroType == 0 ? 13 : winScoreOneZeroType;
    }

    public int getWinScoreTwoZeroType() {
        return winScoreTwoZeroType == 0 ? 14 : winScoreTwoZeroType;
    }


    public int winScoreOneZeroType;
    public int winScoreTwoZeroType;

    public String getWinScoreOneZeroTitle() {
        return !TextUtils.isEmpty(winScoreOneZeroTitle) ? winScoreOneZeroTitle : "今日赢10000积分";
    }

    public String getWinScoreTwoZeroTitle() {
        return !TextUtils.isEmpty(winScoreTwoZeroTitle) ? winScoreTwoZeroTitle : "今日赢20000积分";
    }

    public String winScoreOneZeroTitle;
    public String winScoreTwoZeroTitle;

    /**
     * Default targets are "10000" and "20000". The matching default rewards are "500" and "1000".
     */
    public String getWinScoreOneZeroTotalNum() {
        return !TextUtils.isEmpty(winScoreOneZeroTotalNum) ? winScoreOneZeroTotalNum : "10000";
    }

    public String getWinScoreTwoZeroTotalNum() {
        return !TextUtils.isEmpty(winScoreTwoZeroTotalNum) ? winScoreTwoZeroTotalNum : "20000";
    }

    public String winScoreOneZeroTotalNum;
    public String winScoreTwoZeroTotalNum;


    public String getWinScoreOneZeroScore() {
        return !TextUtils.isEmpty(winScoreOneZeroScore) ? winScoreOneZeroScore : "500";
    }

    public String getWinScoreTwoZeroScore() {
        return !TextUtils.isEmpty(winScoreTwoZeroScore) ? winScoreTwoZeroScore : "1000";
    }

    /**
     * Both rows default to the main-screen route with page index 0.
     */
    public String getWinScoreOneZeroUrl() {
        return !TextUtils.isEmpty(winScoreOneZeroUrl) ? winScoreOneZeroUrl : "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    public String getWinScoreTwoZeroUrl() {
        return !TextUtils.isEmpty(winScoreTwoZeroUrl) ? winScoreTwoZeroUrl : "ddBox://mall/mall/main?page=0&smPage=0&login=true";
    }

    public String winScoreOneZeroScore;
    public String winScoreTwoZeroScore;

    public String winScoreOneZeroUrl;
    public String winScoreTwoZeroUrl;

    /**
     * The six charge tiers fall back to codes 2 through 7, in order of increasing default target:
     * 100, 300, 500, 1000, 2000 and 5000.
     */
    public int getDayChargeAmountOneType() {
        return dayChargeAmountOneType == 0 ? 2 : dayChargeAmountOneType;
    }

    public int getDayChargeAmountThreeType() {
        return dayChargeAmountThreeType == 0 ? 3 : dayChargeAmountThreeType;
    }

    public int getDayChargeAmountFiveType() {
        return dayChargeAmountFiveType == 0 ? 4 : dayChargeAmountFiveType;
    }

    public int getDayChargeAmountOneZeroType() {
        return dayChargeAmountOneZeroType == 0 ? 5 : dayChargeAmountOneZeroType;
    }

    public int getDayChargeAmountTwoZeroType() {
        return dayChargeAmountTwoZeroType == 0 ? 6 : dayChargeAmountTwoZeroType;
    }

    public int getDayChargeAmountFiveZeroType() {
        return dayChargeAmountFiveZeroType == 0 ? 7 : dayChargeAmountFiveZeroType;
    }

    public int dayChargeAmountOneType;
    public int dayChargeAmountThreeType;
    public int dayChargeAmountFiveType;

    public int dayChargeAmountOneZeroType;
    public int dayChargeAmountTwoZeroType;
    public int dayChargeAmountFiveZeroType;

    /**
     * Each default title names the same amount as that tier's default target.
     */
    public String getDayChargeAmountOneTitle() {
        return !TextUtils.isEmpty(dayChargeAmountOneTitle) ? dayChargeAmountOneTitle : "今日充值100";
    }

    public String getDayChargeAmountThreeTitle() {
        return !TextUtils.isEmpty(dayChargeAmountThreeTitle) ? dayChargeAmountThreeTitle : "今日充值300";
    }

    public String getDayChargeAmountFiveTitle() {
        return !TextUtils.isEmpty(dayChargeAmountFiveTitle) ? dayChargeAmountFiveTitle : "今日充值500";
    }

    public String getDayChargeAmountOneZeroTitle() {
        return !TextUtils.isEmpty(dayChargeAmountOneZeroTitle) ? dayChargeAmountOneZeroTitle : "今日充值1000";
    }

    public String getDayChargeAmountTwoZeroTitle() {
        return !TextUtils.isEmpty(dayChargeAmountTwoZeroTitle) ? dayChargeAmountTwoZeroTitle : "今日充值2000";
    }

    public String getDayChargeAmountFiveZeroTitle() {
        return !TextUtils.isEmpty(dayChargeAmountFiveZeroTitle) ? dayChargeAmountFiveZeroTitle : "今日充值5000";
    }

    public String dayChargeAmountOneTitle;
    public String dayChargeAmountThreeTitle;
    public String dayChargeAmountFiveTitle;

    public String dayChargeAmountOneZeroTitle;
    public String dayChargeAmountTwoZeroTitle;
    public String dayChargeAmountFiveZeroTitle;

    /**
     * Default rewards by tier: "1000", "3000", "10000", "20000", "150000" and "200000". Each is
     * replaced by a non-empty override.
     */
    public String getDayChargeAmountOneScore() {
        return !TextUtils.isEmpty(dayChargeAmountOneScore) ? dayChargeAmountOneScore : "1000";
    }

    public String getDayChargeAmountThreeScore() {
        return !TextUtils.isEmpty(dayChargeAmountThreeScore) ? dayChargeAmountThreeScore : "3000";
    }

    public String getDayChargeAmountFiveScore() {
        return !TextUtils.isEmpty(dayChargeAmountFiveScore) ? dayChargeAmountFiveScore : "10000";
    }

    public String getDayChargeAmountOneZeroScore() {
        return !TextUtils.isEmpty(dayChargeAmountOneZeroScore) ? dayChargeAmountOneZeroScore : "20000";
    }

    public String getDayChargeAmountTwoZeroScore() {
        return !TextUtils.isEmpty(dayChargeAmountTwoZeroScore) ? dayChargeAmountTwoZeroScore : "150000";
    }

    public String getDayChargeAmountFiveZeroScore() {
        return !TextUtils.isEmpty(dayChargeAmountFiveZeroScore) ? dayChargeAmountFiveZeroScore : "200000";
    }

    public String dayChargeAmountOneScore;
    public String dayChargeAmountThreeScore;
    public String dayChargeAmountFiveScore;

    public String dayChargeAmountOneZeroScore;
    public String dayChargeAmountTwoZeroScore;
    public String dayChargeAmountFiveZeroScore;


    /**
     * Default targets per tier, passed as the row's target string in setData.
     */
    public String getDayChargeAmountOneTotalNum() {
        return !TextUtils.isEmpty(dayChargeAmountOneTotalNum) ? dayChargeAmountOneTotalNum : "100";
    }

    public String getDayChargeAmountThreeTotalNum() {
        return !TextUtils.isEmpty(dayChargeAmountThreeTotalNum) ? dayChargeAmountThreeTotalNum : "300";
    }

    public String getDayChargeAmountFiveTotalNum() {
        return !TextUtils.isEmpty(dayChargeAmountFiveTotalNum) ? dayChargeAmountFiveTotalNum : "500";
    }

    public String getDayChargeAmountOneZeroTotalNum() {
        return !TextUtils.isEmpty(dayChargeAmountOneZeroTotalNum) ? dayChargeAmountOneZeroTotalNum : "1000";
    }

    public String getDayChargeAmountTwoZeroTotalNum() {
        return !TextUtils.isEmpty(dayChargeAmountTwoZeroTotalNum) ? dayChargeAmountTwoZeroTotalNum : "2000";
    }

    public String getDayChargeAmountFiveZeroTotalNum() {
        return !TextUtils.isEmpty(dayChargeAmountFiveZeroTotalNum) ? dayChargeAmountFiveZeroTotalNum : "5000";
    }

    public String dayChargeAmountOneTotalNum;
    public String dayChargeAmountThreeTotalNum;
    public String dayChargeAmountFiveTotalNum;

    public String dayChargeAmountOneZeroTotalNum;
    public String dayChargeAmountTwoZeroTotalNum;
    public String dayChargeAmountFiveZeroTotalNum;

    /**
     * All six tiers default to the deposit route unless their URL field is non-empty.
     */
    public String getDayChargeAmountOneUrl() {
        return !TextUtils.isEmpty(dayChargeAmountOneUrl) ? dayChargeAmountOneUrl : "ddBox://mall/mall/gameDeposit?login=true";
    }

    public String getDayChargeAmountThreeUrl() {
        return !TextUtils.isEmpty(dayChargeAmountThreeUrl) ? dayChargeAmountThreeUrl : "ddBox://mall/mall/gameDeposit?login=true";
    }

    public String getDayChargeAmountFiveUrl() {
        return !TextUtils.isEmpty(dayChargeAmountFiveUrl) ? dayChargeAmountFiveUrl : "ddBox://mall/mall/gameDeposit?login=true";
    }

    public String getDayChargeAmountOneZeroUrl() {
        return !TextUtils.isEmpty(dayChargeAmountOneZeroUrl) ? dayChargeAmountOneZeroUrl : "ddBox://mall/mall/gameDeposit?login=true";
    }

    public String getDayChargeAmountTwoZeroUrl() {
        return !TextUtils.isEmpty(dayChargeAmountTwoZeroUrl) ? dayChargeAmountTwoZeroUrl : "ddBox://mall/mall/gameDeposit?login=true";
    }

    public String getDayChargeAmountFiveZeroUrl() {
        return !TextUtils.isEmpty(dayChargeAmountFiveZeroUrl) ? dayChargeAmountFiveZeroUrl : "ddBox://mall/mall/gameDeposit?login=true";
    }

    /**
     * URL override fields for the six charge tiers. They are read only through the getters above.
     */
    public String dayChargeAmountOneUrl;
    public String dayChargeAmountThreeUrl;
    public String dayChargeAmountFiveUrl;

    public String dayChargeAmountOneZeroUrl;
    public String dayChargeAmountTwoZeroUrl;
    public String dayChargeAmountFiveZeroUrl;


    // Counts one more finished task when the flag is set
    public int setFinishNumInt(boolean flag, int finishNumInt) {
        // Works on its parameter, not on a field, so the caller must keep the returned value. For
        // example, (true, 3) gives 4 and (false, 3) gives 3.
        return (flag ? ++finishNumInt : finishNumInt);
    }

    /**
     * Appends to the given list without clearing it. The list must be non-null and accept add. A
     * second call appends the whole set again, recounts from 0, and rewrites finishNum. The order
     * of the add calls sets the display order, and the summary row is always appended last.
     */
    public void setData(List<TaskInfoBaseBean> list) {
        // The first row. The dare-card size travels in the score slot, and progress is "1" or "0"
        // from dareCard.
        list.add(new TaskInfoBaseBean(R.drawable.ic_task_dare, getDareCardType(), dareCard, dareCardNumFlag, getDareCardNum(),
                getDareCardTotalNum(), getDareCardSize(), getDareCardTitle(), getDareCardUrl()));
        // The count starts at 0 here. Each later step passes the running value forward and stores
        // the result back.
        int finishNumInt = setFinishNumInt(dareCard, 0);

        // Progress is the raw firstDareNum passed through DecimalUtils; the target, reward and
        // title come from the fixed getters.
        list.add(new TaskInfoBaseBean(R.drawable.ic_task_dare, getFirstDareType(), firstDare, firstDareFlag,
                DecimalUtils.stripTrailingZerosString(firstDareNum), getFirstDareTotalNum(), getFirstDareScore(),
                getFirstDareTitle(), getFirstDareUrl()));
        finishNumInt = setFinishNumInt(firstDare, finishNumInt);

        // Type 26, target "5", reward "188" and the title are inline literals. Changing them means
        // editing this call, because there are no getters or fields for them.
        list.add(new TaskInfoBaseBean(R.drawable.ic_task_dare, 26, dareFiveTime, dareFiveTimeFlag,
                DecimalUtils.stripTrailingZerosString(dareFiveTimeNum), "5", "188", "挑战5次", getFiveDareUrl()));
        finishNumInt = setFinishNumInt(dareFiveTime, finishNumInt);

        list.add(new TaskInfoBaseBean(R.drawable.ic_task_dare, getFirstDareSucType(), firstDareSuccess, firstDareSuccessFlag,
                DecimalUtils.stripTrailingZerosString(firstDareSuccessNum),
                getFirstDareSucTotalNum(), getFirstDareSucScore(), getFirstDareSucTitle(), getFirstDareSucUrl()));
        finishNumInt = setFinishNumInt(firstDareSuccess, finishNumInt);

        list.add(new TaskInfoBaseBean(R.drawable.ic_task_dare, getFirstDareFiveSucType(), firstDareFiveSuccess, firstDareFiveSuccessFlag,
                DecimalUtils.stripTrailingZerosString(firstDareFiveSuccessNum),
                getFirstDareFiveSucTotalNum(), getFirstDareFiveSucScore(), getFirstDareFiveSucTitle(), getFirstDareFiveSucUrl()));
        finishNumInt = setFinishNumInt(firstDareFiveSuccess, finishNumInt);

        // Type 25, target "1" and reward "2" are literals. Progress comes from getTeamCardNum.
        list.add(new TaskInfoBaseBean(R.drawable.ic_task_team, 25, teamCard, teamCardNumFlag,
                getTeamCardNum(), "1", "2", getTeamCardTitle(), getTeamCardUrl()));
        finishNumInt = setFinishNumInt(teamCard, finishNumInt);

        // Literal types 27, 28 and 29 are used for the three team rows. Each takes its target,
        // reward and title directly from this call.
        list.add(new TaskInfoBaseBean(R.drawable.ic_task_team, 27, boxFiveTime, boxFiveTimeFlag,
                DecimalUtils.stripTrailingZerosString(boxFiveTimeNum), "5", "666", "获取5个组队宝箱", getBoxFiveTimeUrl()));
        finishNumInt = setFinishNumInt(boxFiveTime, finishNumInt);

        list.add(new TaskInfoBaseBean(R.drawable.ic_task_team, 28, firstDevilTeam, firstDevilTeamFlag,
                DecimalUtils.stripTrailingZerosString(firstDevilTeamNum), "1", "88", "首次魔鬼城组队", getFirstDevilTeamUrl()));
        finishNumInt = setFinishNumInt(firstDevilTeam, finishNumInt);

        list.add(new TaskInfoBaseBean(R.drawable.ic_task_team, 29, devilTeamThreeTime, devilTeamThreeTimeFlag,
                DecimalUtils.stripTrailingZerosString(devilTeamThreeTimeNum),
                "3", "188", "魔鬼城组队三次", getDevilTeamThreeUrl()));
        finishNumInt = setFinishNumInt(devilTeamThreeTime, finishNumInt);

        // The share row is added only when isGameEnabled(0) is true. When it is false, the list
        // gets 24 task rows instead of 25.
        if (App.getAppConfig().isGameEnabled(0)) {
            list.add(new TaskInfoBaseBean(R.drawable.ic_task_daily, getFirstShareType(), firstShare, firstShareFlag,
                    DecimalUtils.stripTrailingZerosString(firstShareNum), getFirstShareTotalNum(),
                    getFirstShareScore(), getFirstShareTitle(), getFirstShareUrl()));
        }
        // Counts firstShare whether or not its row was added. For example, with the config off and
        // firstShare true, the count includes a task that is not shown.
        finishNumInt = setFinishNumInt(firstShare, finishNumInt);

        // Progress is the derived "1" or "0" from getDayFirstChargeTotal rather than a progress
        // field.
        list.add(new TaskInfoBaseBean(R.drawable.ic_task_charge, getDayFirstChargeType(), dayFirstCharge, dayFirstChargeFlag,
                getDayFirstChargeTotal(), getDayFirstChargeTotalNum(), getDayFirstChargeScore(),
                getDayFirstChargeTitle(), getDayFirstChargeUrl()));
        finishNumInt = setFinishNumInt(dayFirstCharge, finishNumInt);

        // The dayChargeAmountZero fields supply only the state, flag and progress. Everything else
        // on this row is fixed by the getCharge30 getters.
        list.add(new TaskInfoBaseBean(R.drawable.ic_task_charge, getCharge30Type(), dayChargeAmountZero, dayChargeAmountZeroTotalFlag,
                DecimalUtils.stripTrailingZerosString(dayChargeAmountZeroTotal), getCharge30TotalNum(),
                getCharge30Score(), getCharge30Title(), getCharge30Url()));
        finishNumInt = setFinishNumInt(dayChargeAmountZero, finishNumInt);

        list.add(new TaskInfoBaseBean(R.drawable.ic_task_charge, getDayChargeAmountOneType(), dayChargeAmountOne, dayChargeAmountOneTotalFlag,
                DecimalUtils.stripTrailingZerosString(dayChargeAmountOneTotal), getDayChargeAmountOneTotalNum(),
                getDayChargeAmountOneScore(), getDayChargeAmountOneTitle(), getDayChargeAmountOneUrl()));
        finishNumInt = setFinishNumInt(dayChargeAmountOne, finishNumInt);

        // This tier uses the dayChargeAmountTwo data with the fixed getCharge200 getters.
        list.add(new TaskInfoBaseBean(R.drawable.ic_task_charge, getCharge200Type(), dayChargeAmountTwo, dayChargeAmountTwoTotalFlag,
                DecimalUtils.stripTrailingZerosString(dayChargeAmountTwoTotal), getCharge200TotalNum(),
                getCharge200Score(), getCharge200Title(), getCharge200Url()));
        finishNumInt = setFinishNumInt(dayChargeAmountTwo, finishNumInt);

        list.add(new TaskInfoBaseBean(R.drawable.ic_task_charge, getDayChargeAmountThreeType(), dayChargeAmountThree, dayChargeAmountThreeTotalFlag,
                DecimalUtils.stripTrailingZerosString(dayChargeAmountThreeTotal), getDayChargeAmountThreeTotalNum(),
                getDayChargeAmountThreeScore(), getDayChargeAmountThreeTitle(), getDayChargeAmountThreeUrl()));
        finishNumInt = setFinishNumInt(dayChargeAmountThree, finishNumInt);

        list.add(new TaskInfoBaseBean(R.drawable.ic_task_charge, getDayChargeAmountFiveType(), dayChargeAmountFive, dayChargeAmountFiveTotalFlag,
                DecimalUtils.stripTrailingZerosString(dayChargeAmountFiveTotal), getDayChargeAmountFiveTotalNum(),
                getDayChargeAmountFiveScore(), getDayChargeAmountFiveTitle(), getDayChargeAmountFiveUrl()));
        finishNumInt = setFinishNumInt(dayChargeAmountFive, finishNumInt);

        list.add(new TaskInfoBaseBean(R.drawable.ic_task_charge, getDayChargeAmountOneZeroType(), dayChargeAmountOneZero, dayChargeAmountOneZeroTotalFlag,
                DecimalUtils.stripTrailingZerosString(dayChargeAmountOneZeroTotal), getDayChargeAmountOneZeroTotalNum(),
                getDayChargeAmountOneZeroScore(), getDayChargeAmountOneZeroTitle(), getDayChargeAmountOneZeroUrl()));
        finishNumInt = setFinishNumInt(dayChargeAmountOneZero, finishNumInt);

        list.add(new TaskInfoBaseBean(R.drawable.ic_task_charge, getDayChargeAmountTwoZeroType(), dayChargeAmountTwoZero, dayChargeAmountTwoZeroTotalFlag,
                DecimalUtils.stripTrailingZerosString(dayChargeAmountTwoZeroTotal), getDayChargeAmountTwoZeroTotalNum(),
                getDayChargeAmountTwoZeroScore(), getDayChargeAmountTwoZeroTitle(), getDayChargeAmountTwoZeroUrl()));
        finishNumInt = setFinishNumInt(dayChargeAmountTwoZero, finishNumInt);

        list.add(new TaskInfoBaseBean(R.drawable.ic_task_charge, getDayChargeAmountFiveZeroType(), dayChargeAmountFiveZero, dayChargeAmountFiveZeroTotalFlag,
                DecimalUtils.stripTrailingZerosString(dayChargeAmountFiveZeroTotal), getDayChargeAmountFiveZeroTotalNum(),
                getDayChargeAmountFiveZeroScore(), getDayChargeAmountFiveZeroTitle(), getDayChargeAmountFiveZeroUrl()));
        finishNumInt = setFinishNumInt(dayChargeAmountFiveZero, finishNumInt);

        // The three coin rows pair each completion boolean with its differently named flag and
        // progress fields, for example consumeCoinFive with consumeCoinTotalFiveFlag and
        // consumeCoinTotalFive.
        list.add(new TaskInfoBaseBean(R.drawable.ic_task_coin, getConsumeCoinType(), consumeCoin, consumeCoinTotalFlag,
                DecimalUtils.stripTrailingZerosString(consumeCoinTotal), getConsumeCoinTotalNum(),
                getConsumeCoinScore(), getConsumeCoinTitle(), getConsumeCoinUrl()));
        finishNumInt = setFinishNumInt(consumeCoin, finishNumInt);

        list.add(new TaskInfoBaseBean(R.drawable.ic_task_coin, getConsumeCoinFiveType(), consumeCoinFive, consumeCoinTotalFiveFlag,
                DecimalUtils.stripTrailingZerosString(consumeCoinTotalFive), getConsumeCoinFiveTotalNum(),
                getConsumeCoinFiveScore(), getConsumeCoinFiveTitle(), getConsumeCoinFiveUrl()));
        finishNumInt = setFinishNumInt(consumeCoinFive, finishNumInt);

        list.add(new TaskInfoBaseBean(R.drawable.ic_task_coin, getConsumeCoinOneZeroType(), consumeCoinOneZero, consumeCoinTotalOneZeroFlag,
                DecimalUtils.stripTrailingZerosString(consumeCoinTotalOneZero), getConsumeCoinOneZeroTotalNum(),
                getConsumeCoinOneZeroScore(), getConsumeCoinOneZeroTitle(), getConsumeCoinOneZeroUrl()));
        finishNumInt = setFinishNumInt(consumeCoinOneZero, finishNumInt);

        // The three win-score rows follow the same pairing, ending with winScoreTwoZero.
        list.add(new TaskInfoBaseBean(R.drawable.ic_task_score, getWinScoreType(), winScore, winScoreTotalFlag,
                DecimalUtils.stripTrailingZerosString(winScoreTotal), getWinScoreTotalNum(),
                getWinScoreScore(), getWinScoreTitle(), getWinScoreUrl()));
        finishNumInt = setFinishNumInt(winScore, finishNumInt);

        list.add(new TaskInfoBaseBean(R.drawable.ic_task_score, getWinScoreOneZeroType(), winScoreOneZero, winScoreTotalOneZeroFlag,
                DecimalUtils.stripTrailingZerosString(winScoreTotalOneZero), getWinScoreOneZeroTotalNum(),
                getWinScoreOneZeroScore(), getWinScoreOneZeroTitle(), getWinScoreOneZeroUrl()));
        finishNumInt = setFinishNumInt(winScoreOneZero, finishNumInt);

        list.add(new TaskInfoBaseBean(R.drawable.ic_task_score, getWinScoreTwoZeroType(), winScoreTwoZero, winScoreTotalTwoZeroFlag,
                DecimalUtils.stripTrailingZerosString(winScoreTotalTwoZero), getWinScoreTwoZeroTotalNum(),
                getWinScoreTwoZeroScore(), getWinScoreTwoZeroTitle(), getWinScoreTwoZeroUrl()));
        finishNumInt = setFinishNumInt(winScoreTwoZero, finishNumInt);

        // This is the 26th increment. With every completion boolean true, finishNumInt reaches 26,
        // above the default total of 22.
        finishNumInt = setFinishNumInt(daySign, finishNumInt);
        // All tasks are done once the finished count reaches the required total
        int lastNum = DecimalUtils.parseIntOrDefault(getFinishTotalNum(), 22) - finishNumInt;
        // The server total falls back to 22 when it cannot be parsed. The remaining count equals
        // the total minus what was counted above. Example: 22 - 22 = 0 sets finish. finish is only
        // ever set to true here, never cleared, so a value already true from the server stays
        // true. A count above the total gives a negative lastNum, which also sets finish.
        if (lastNum <= 0) {
            finish = true;
        }
        // Replaces any earlier finishNum with the count just computed, so the summary row and the
        // field agree.
        finishNum = String.valueOf(finishNumInt);
        // Built after the completion check, so it carries the possibly updated finish value. Its
        // target is the unparsed total string; with 22 of 22 counted, the row shows "22" of "22"
        // and finish true.
        list.add(new TaskInfoBaseBean(R.drawable.ic_task_daily, getFinishType(), finish, finishFlag,
                finishNum, getFinishTotalNum(), getFinishScore(), getFinishTitle(), getFinishUrl()));
    }
}
