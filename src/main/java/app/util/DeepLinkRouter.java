/*
 * Turns in-app link strings and configured banner and profile-tab entries into navigation. A link
 * whose text contains the app's marker is parsed as a Uri and routed by handleDeepLink, which
 * picks a screen or dialog from the last path segment; any other URL is shown in WebActivity.
 * openBanner, openUrl and openMeTab share the same gate, checking the login query flag before
 * routing. openDeepLink, open and openDeepLinkAndClose feed handleDeepLink directly and differ
 * only in whether the calling activity may be finished afterward. Query parameters carry page
 * indexes, titles and flags into Intent extras, with -1 or 0 standing for an absent or unparseable
 * value, and no state is held between calls.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.me.MeTabBean;
import com.selrivel.mwbox.dialog.gift.all.GiftAllDialog;
import com.selrivel.mwbox.dialog.sh.bbl.BblCollectActivity;
import com.selrivel.mwbox.dialog.sh.mgc.MgcRankNewActivity;
import com.selrivel.mwbox.dialog.sh.rank.GameRankDialog;
import com.selrivel.mwbox.dialog.sh.tbj.TbjHappyActivity;
import com.selrivel.mwbox.ui.competition.history.CompetitionHistoryActivity;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.task.main.TaskActivity;
import com.selrivel.mwbox.ui.team.main.TeamActivity;
import com.selrivel.mwbox.ui.team.user.TeamUserActivity;
import com.selrivel.mwbox.ui.user.feedback.FeedbackActivity;
import com.selrivel.mwbox.ui.user.record.GameRecordActivity;
import com.selrivel.mwbox.ui.user.verification.PhoneVerificationActivity;
import com.selrivel.mwbox.ui.vip.VipActivity;
import com.selrivel.mwbox.ui.web.WebActivity;

import app.manager.ActivityStack;
import org.greenrobot.eventbus.EventBus;
import app.payment.DayWelfareDialog;
import app.user.RangeInfo;
import app.exchange.ExchangeDialog;
import guan.GuanWelfareDialog;
import guan.GuanWelfareNewDialog;
import app.account.RestoreAccountDialog;
import app.service.CustomerServiceDialog;
import app.settings.ApiConfig;

/**
 * Has no fields, so every routing method can be called from any BaseActivity without setup or call
 * order.
 */
public class DeepLinkRouter {


    /**
     * deeplink： app://ddbox/openWeb?openUrl=http://www.baidu.com/
     */
    public static void openBanner(BannerBean recommendBean, BaseActivity baseActivity){
        // Any exception from parsing or starting a screen is printed and swallowed, so a malformed
        // banner never crashes the caller but also gives the user no feedback.
        try{
            if(TextUtils.isEmpty(recommendBean.html5Url)){
                return;
            }
            // The marker test is case-sensitive for each of the two spellings. A URL containing
            // either spelling anywhere, even inside a web address's path or query, is routed as an
            // in-app link instead of being opened as a web page.
            boolean isLoginUrl = recommendBean.html5Url.contains("ddBox") || recommendBean.html5Url.contains("ddbox");
            String title = recommendBean.activityName;
            if(isLoginUrl){
                Uri banUri = Uri.parse(recommendBean.html5Url);
                if(banUri == null){
                    return;
                }

                // getBooleanQueryParameter reads "false" or "0" as false and any other present
                // value as true, so login=1 and login=yes both require checkLogin to pass. When
                // the flag is absent, the link is routed with no login check.
                boolean needLogin = banUri.getBooleanQueryParameter("login", false);
                if(needLogin){
                    if(baseActivity.checkLogin()){
                        handleDeepLink(baseActivity, banUri, false);
                    }
                } else {
                    handleDeepLink(baseActivity, banUri, false);
                }


            } else {
                // For plain web banners, the bean's isLogin field decides the gate. A value of 0
                // calls checkLogin first, and any other value opens the page directly.
                if(recommendBean.isLogin == 0){
                    if(baseActivity.checkLogin()){
                        Intent intent = new Intent(baseActivity, WebActivity.class);
                        intent.putExtra("url", recommendBean.html5Url);
                        intent.putExtra("title", title);
                        // An isNeedHead of 1 shows the web page's title bar; any other value hides
                        // it.
                        intent.putExtra("showTitle", recommendBean.isNeedHead == 1);
                        baseActivity.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(baseActivity, WebActivity.class);
                    intent.putExtra("url", recommendBean.html5Url);
                    intent.putExtra("title", title);
                    intent.putExtra("showTitle", recommendBean.isNeedHead == 1);
                    baseActivity.startActivity(intent);
                }
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }


    /**
     * deeplink： app://ddbox/openWeb?openUrl=http://www.baidu.com/
     */
    public static void handleDeepLink(BaseActivity baseActivity, Uri appUri, boolean isClose) {
        try{
            String last = appUri.getLastPathSegment();

            // This if-chain and the one starting at appKF are independent. Because every branch
            // compares against a distinct segment name, at most one branch runs per call.
            if (TextUtils.equals("main", last)) {
                if (baseActivity instanceof MainActivity) {
                    // When already inside MainActivity, a new MainActivity is started only if
                    // ActivityStack does not report one. Otherwise the requested tabs are posted
                    // as a RangeInfo event for the live instance to handle, and isClose is never
                    // applied on this path.
                    if (!ActivityStack.getInstance().containsActivity(baseActivity, MainActivity.class.getName())) {
                        Intent intent1 = new Intent(baseActivity, MainActivity.class);
                        // A missing or non-numeric page or smPage becomes -1, which is still put
                        // into the extras.
                        intent1.putExtra("page", DecimalUtils.parseIntOrDefault(appUri.getQueryParameter("page"), -1));
                        intent1.putExtra("smPage", DecimalUtils.parseIntOrDefault(appUri.getQueryParameter("smPage"), -1));
                        baseActivity.startActivity(intent1);
                    } else {
                        int firstPage = DecimalUtils.parseIntOrDefault(appUri.getQueryParameter("page"), -1);
                        int secondPage = DecimalUtils.parseIntOrDefault(appUri.getQueryParameter("smPage"), -1);
                        EventBus.getDefault().post(new RangeInfo(firstPage, secondPage));
                    }
                } else {
                    Intent intent = new Intent(baseActivity, MainActivity.class);
                    intent.putExtra("page", DecimalUtils.parseIntOrDefault(appUri.getQueryParameter("page"), -1));
                    intent.putExtra("smPage", DecimalUtils.parseIntOrDefault(appUri.getQueryParameter("smPage"), -1));
                    baseActivity.startActivity(intent);
                    if(isClose){
                        baseActivity.finish();
                    }
                }

            }else if (TextUtils.equals("openWeb", last)) {
                // Without a non-empty openUrl the link is dropped silently, and the caller is not
                // finished even when isClose is true.
                String openUrl = appUri.getQueryParameter("openUrl");
                if (!TextUtils.isEmpty(openUrl)) {
                    Intent intent = new Intent(baseActivity, WebActivity.class);
                    intent.putExtra("url", openUrl);
                    // showTitle defaults to false when absent, whereas openBanner's web fallback
                    // takes it from the bean.
                    boolean showTitle = appUri.getBooleanQueryParameter("showTitle", false);
                    intent.putExtra("showTitle", showTitle);
                    String title = appUri.getQueryParameter("title");
                    if(!TextUtils.isEmpty(title)){
                        intent.putExtra("title", title);
                    }
                    baseActivity.startActivity(intent);
                    if(isClose){
                        baseActivity.finish();
                    }
                }
            } else if (TextUtils.equals("taskActivity", last)) {
                Intent intent1 = new Intent(baseActivity, TaskActivity.class);
                baseActivity.startActivity(intent1);
                if(isClose){
                    baseActivity.finish();
                }
            } else if (TextUtils.equals("gameRecord", last)) {
                // -1 marks an absent or unparseable page, and the extra is then left out so the
                // receiving screen uses its own default. An explicit page=-1 behaves exactly the
                // same as no page.
                int page = DecimalUtils.parseIntOrDefault(appUri.getQueryParameter("page"), -1);
                Intent intent = new Intent(baseActivity, GameRecordActivity.class);
                if(page != -1) {
                    intent.putExtra("page", page);
                }
                baseActivity.startActivity(intent);
                if(isClose){
                    baseActivity.finish();
                }
            } else if (TextUtils.equals("gameDeposit", last)) {
                int page = DecimalUtils.parseIntOrDefault(appUri.getQueryParameter("page"), -1);
                Intent intent = new Intent(baseActivity, DepositActivity.class);
                if(page != -1){
                    intent.putExtra("page", page);
                }
                baseActivity.startActivity(intent);
                if(isClose){
                    baseActivity.finish();
                }
            }

            if (TextUtils.equals("appKF", last) || TextUtils.equals("wxKF", last)) {
                // type falls back to 0 when it is missing or not a number, and is passed to
                // showDialog.
                int type = DecimalUtils.parseIntOrDefault(appUri.getQueryParameter("type"), 0);
                // Without a network the dialog is skipped and the R.string.M8 toast is shown
                // instead. The caller is still finished when isClose is true, and the other
                // network-gated dialog branches below follow the same pattern.
                if(AndroidUtils.isNetworkAvailable()) {
                    new CustomerServiceDialog(baseActivity).showDialog(type);
                } else {
                    baseActivity.showToast(R.string.M8);
                }
                if(isClose){
                    baseActivity.finish();
                }
            } else if (TextUtils.equals("appWxKF", last)) {

                // This route ignores query parameters and isClose, and opens the support page
                // through openKefu.
                openKefu(baseActivity);

            }else if(TextUtils.equals("phoneVerification", last)){
                Intent intent = new Intent(baseActivity, PhoneVerificationActivity.class);
                String phone = appUri.getQueryParameter("phone");
                if(!TextUtils.isEmpty(phone)){
                    intent.putExtra("phone", phone);
                }
                baseActivity.startActivity(intent);
                if(isClose){
                    baseActivity.finish();
                }
            } else if (TextUtils.equals("feedback", last)) {
                Intent intent = new Intent(baseActivity, FeedbackActivity.class);
                baseActivity.startActivity(intent);
                if(isClose){
                    baseActivity.finish();
                }
            } else if (TextUtils.equals("welfareGift", last)) {
                if (AndroidUtils.isNetworkAvailable()) {
                    // showLoad defaults to true when absent, and tabType to -1 when it is missing
                    // or non-numeric.
                    boolean isShowLoad = appUri.getBooleanQueryParameter("showLoad", true);
                    int tabType = DecimalUtils.parseIntOrDefault(appUri.getQueryParameter("tabType"), -1);
                    new GiftAllDialog(baseActivity).requestData(isShowLoad, tabType);
                } else {
                    baseActivity.showToast(R.string.M8);
                }
                if(isClose){
                    baseActivity.finish();
                }
            } else if (TextUtils.equals("welfareGiftDay", last)) {
                if (AndroidUtils.isNetworkAvailable()) {
                    new DayWelfareDialog(baseActivity).showDialog();
                } else {
                    baseActivity.showToast(R.string.M8);
                }
                if(isClose){
                    baseActivity.finish();
                }
            } else if (TextUtils.equals("vipReward", last)) {
                // This branch, exchange, inviteExchange, restoreAccount, the game collect and
                // ranking branches, competitionHistory and teamGame never consult isClose.
                // openDeepLinkAndClose therefore leaves the caller open for these routes.
                Intent intent1 = new Intent(baseActivity, VipActivity.class);
                baseActivity.startActivity(intent1);
            } else if (TextUtils.equals("exchange", last)) {
                // exchange and inviteExchange share one dialog and select its mode with 0 and 1
                // respectively.
                new ExchangeDialog(baseActivity).showForType(0);
            } else if (TextUtils.equals("inviteExchange", last)) {
                new ExchangeDialog(baseActivity).showForType(1);
            } else if (TextUtils.equals("welfareGuan", last)) {
                if (AndroidUtils.isNetworkAvailable()) {
                    new GuanWelfareDialog(baseActivity).loadGuan();
                } else {
                    baseActivity.showToast(R.string.M8);
                }
                if(isClose){
                    baseActivity.finish();
                }
            } else if (TextUtils.equals("welfareGuanNew", last)) {
                if (AndroidUtils.isNetworkAvailable()) {
                    new GuanWelfareNewDialog(baseActivity).reload();
                } else {
                    baseActivity.showToast(R.string.M8);
                }
                if(isClose){
                    baseActivity.finish();
                }
            } else if (TextUtils.equals("restoreAccount", last)) {
                new RestoreAccountDialog(baseActivity).showRestore();
            } else if (TextUtils.equals("tbjCollect", last)) {
                Intent intent1 = new Intent(baseActivity, TbjHappyActivity.class);
                baseActivity.startActivity(intent1);
            } else if (TextUtils.equals("tbjRanking", last)) {
                // The ranking routes all build GameRankDialog with true and a per-route integer,
                // then call loadRank. They differ only in that integer.
                GameRankDialog dialog = new GameRankDialog(baseActivity, true, 999);
                dialog.loadRank();
            } else if (TextUtils.equals("mgcCollect", last)) {
                Intent intent1 = new Intent(baseActivity, MgcRankNewActivity.class);
                baseActivity.startActivity(intent1);
            } else if (TextUtils.equals("mgcRanking", last)) {
                GameRankDialog dialog = new GameRankDialog(baseActivity, true, 1000);
                dialog.loadRank();
            } else if (TextUtils.equals("bblCollect", last)) {
                Intent intent1 = new Intent(baseActivity, BblCollectActivity.class);
                baseActivity.startActivity(intent1);
            } else if (TextUtils.equals("bblRanking", last)) {
                GameRankDialog dialog = new GameRankDialog(baseActivity, true, 5);
                dialog.loadRank();
            } else if (TextUtils.equals("sfRanking", last)) {
                GameRankDialog dialog = new GameRankDialog(baseActivity, true, 1002);
                dialog.loadRank();
            } else if(TextUtils.equals("competitionHistory", last)){
                Intent intent = new Intent(baseActivity, CompetitionHistoryActivity.class);
                baseActivity.startActivity(intent);
            } else if(TextUtils.equals("teamMain", last)){
                // type falls back to 0 when it is missing or non-numeric.
                int type = DecimalUtils.parseIntOrDefault(appUri.getQueryParameter("type"), 0);
                Intent intent = new Intent(baseActivity, TeamActivity.class);
                intent.putExtra("type", type);
                baseActivity.startActivity(intent);
                // teamMain finishes the caller whenever it is not MainActivity, regardless of
                // isClose. For example, a WebActivity that routes here through plain openDeepLink
                // is still closed.
                if(!(baseActivity instanceof MainActivity)){
                    baseActivity.finish();
                }
            } else if(TextUtils.equals("teamGame", last)){
                Intent intent = new Intent(baseActivity, TeamUserActivity.class);
                baseActivity.startActivity(intent);
            }
        }catch (Exception ex){
            // Routes started before the exception stay started; the failure is only printed.
            ex.printStackTrace();
        }
    }


    /**
     * deeplink： app://ddbox/openWeb?openUrl=http://www.baidu.com/
     */
    public static void openDeepLink(BaseActivity baseActivity, String url){
        // Parsing runs before handleDeepLink's try block, so anything it throws reaches the
        // caller. There is no marker or login check here: any Uri is routed by its last segment.
        Uri appUri = Uri.parse(url);
        handleDeepLink(baseActivity, appUri, false);
    }


    public static void open(BaseActivity baseActivity, String url) {
        // Alias for openDeepLink with the same non-closing behaviour.
        openDeepLink(baseActivity, url);
    }

    /**
     * deeplink： app://ddbox/openWeb?openUrl=http://www.baidu.com/
     */
    public static void openDeepLinkAndClose(BaseActivity baseActivity, String url){
        // Passing true asks handleDeepLink to finish the caller after routing. Only the branches
        // that test isClose, plus teamMain, actually do so.
        Uri appUri = Uri.parse(url);
        handleDeepLink(baseActivity, appUri, true);
    }

    public static void openUrl(BaseActivity baseActivity, String url){
        // Null or empty input is ignored. Unlike openBanner and openMeTab there is no try block,
        // so an exception from startActivity in the web branch propagates to the caller.
        if(TextUtils.isEmpty(url)){
            return;
        }
        boolean isLoginUrl = url.contains("ddBox") || url.contains("ddbox");
        if(isLoginUrl){
            Uri appUri = Uri.parse(url);
            if(appUri == null){
                return;
            }
            boolean needLogin = appUri.getBooleanQueryParameter("login", false);
            if(needLogin){
                if(baseActivity.checkLogin()) {
                    handleDeepLink(baseActivity, appUri, false);
                }
            } else {
                handleDeepLink(baseActivity, appUri, false);
            }
        } else {
            // Any URL without the marker opens in WebActivity with no login check, no title extra
            // and the title bar hidden.
            Intent intent = new Intent(baseActivity, WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("showTitle", false);
            baseActivity.startActivity(intent);
        }
    }


    /**
     * 跳转客服
     */
    public static void openKefu(Activity activity){
        // -1 asks openKefuWeb to derive the openOther extra from app configuration.
        openKefuWeb(activity, -1);
    }

    /**
     * Opens ApiConfig.CUSTOMER_SERVICE_URL in WebActivity with the title bar hidden. openOther is
     * forwarded as an extra, and -1 is reserved as the sentinel that means derive it.
     */
    public static void openKefuWeb(Activity activity, int openOther){
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", ApiConfig.CUSTOMER_SERVICE_URL);
        intent.putExtra("showTitle", false);
        if(openOther == -1){
            // Example: isGameEnabled(0) returning true gives openOther 0, and false gives 1. Any
            // other argument, including an explicit 0 or 1, skips this lookup and is forwarded
            // unchanged.
            intent.putExtra("openOther", App.getAppConfig().isGameEnabled(0) ? 0 : 1);
        } else {
            intent.putExtra("openOther", openOther);
        }
        activity.startActivity(intent);
    }

    /**
     * 跳转到我的页签链接
     */
    public static void openMeTab(MeTabBean meTabBean, BaseActivity baseActivity){
        try{
            // Routes marker links exactly as openBanner does; only the web fallback differs, using
            // the tab's own fields.
            if(TextUtils.isEmpty(meTabBean.openUrl)){
                return;
            }
            boolean isLoginUrl = meTabBean.openUrl.contains("ddBox") || meTabBean.openUrl.contains("ddbox");
            if(isLoginUrl){
                Uri banUri = Uri.parse(meTabBean.openUrl);
                if(banUri == null){
                    return;
                }
                boolean needLogin = banUri.getBooleanQueryParameter("login", false);
                if(needLogin){
                    if(baseActivity.checkLogin()) {
                        handleDeepLink(baseActivity, banUri, false);
                    }
                } else {
                    handleDeepLink(baseActivity, banUri, false);
                }
            } else {
                // Here a login value of 1 is the one that requires checkLogin, whereas openBanner
                // gates on isLogin being 0. Any other value opens the page directly.
                if(meTabBean.login == 1){
                    if(baseActivity.checkLogin()){
                        Intent intent = new Intent(baseActivity, WebActivity.class);
                        intent.putExtra("url", meTabBean.openUrl);
                        intent.putExtra("title", meTabBean.name);
                        // isHead goes into showTitle as it is, without the == 1 comparison
                        // openBanner applies to its bean.
                        intent.putExtra("showTitle", meTabBean.isHead);
                        baseActivity.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(baseActivity, WebActivity.class);
                    intent.putExtra("url", meTabBean.openUrl);
                    intent.putExtra("title", meTabBean.name);
                    intent.putExtra("showTitle", meTabBean.isHead);
                    baseActivity.startActivity(intent);
                }
            }
        } catch (Exception ex){
            // As in openBanner, any failure is printed and swallowed, so the caller stays where it
            // is.
            ex.printStackTrace();
        }
    }

}
