/*
 * Robolectric tests of the screens the 我的 tab opens, run against a BackendStandIn that setUp
 * starts and signs in to before opening MainActivity on that tab. Each test reaches a page as a
 * user would: a tab button, a menu row found by its name through menuItem, or a deep link. follow
 * then builds the page from the intent its opener recorded. Checks pair the page's texts, toasts
 * and dialogs with the backend's record of requests, coins and score, and several screenshots go
 * under target/. Pay flows only create orders; none is paid, so a charge never adds coins. follow
 * is also used by other tests in this package.
 */
package com.selrivel.mwbox.ui.user.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.Screens;
import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.ui.main.MainActivity;
import com.selrivel.mwbox.ui.user.am.AuthMgActivity;
import com.selrivel.mwbox.ui.user.feedback.FeedbackActivity;
import com.selrivel.mwbox.ui.user.record.GameRecordActivity;
import com.selrivel.mwbox.ui.user.setting.main.SettingActivity;
import com.selrivel.mwbox.ui.vip.VipActivity;
import com.selrivel.mwbox.ui.user.setting.name.SettingNameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** The screens the 我的 tab opens, each reached as a signed-in user reaches it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserScreensTest {

    /**
     * Fresh for every test. Tests grant coins and score through it and read back requested paths
     * and balances.
     */
    private BackendStandIn backend;
    private MainActivity main;
    /**
     * The signed-in user's phone from Screens.signIn, used as the key for coins, score, cards and
     * SMS codes at the backend.
     */
    private String phone;
    private UserFragment user;

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        backend.pointAppAtIt();
        phone = Screens.signIn(backend);
        Screens.forgetLastTap();
        // Every test starts on the 我的 tab of this MainActivity, and pages opened from the tab are
        // followed from it.
        main = UserTabTest.openMain();
        UserTabTest.openUserTab(main);
        // The fragment of the open tab. Its buttons and menu rows are what the tests tap.
        user = UserFragment.getInstance();
    }

    @After
    public void tearDown() {
        backend.shutdown();
        Screens.closeApp();
    }

    /** Starts the activity that the given one asked for, as the system would; fails on another. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the start off the opener's queue, so calling follow again on the same opener needs
        // a new start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        // Compares class names, so a tap that opened another page fails here with both names.
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        // A short idle lets the new page post its first work before the caller reads it.
        Screens.idleFor(100);
        return activity;
    }

    private static void shot(Activity activity, String name) throws Exception {
        Screens.screenshot(activity.getWindow().getDecorView(), new File("target/" + name + ".png"));
    }

    @Test
    public void settingButton_opensSettings_audioOpensTheSoundDialog_authEntryOpensAuthMg() throws Exception {
        Screens.tap(user.getView().findViewById(R.id.w9));
        SettingActivity setting = follow(main, SettingActivity.class);
        List<String> texts = Screens.visibleTexts(setting.getWindow().getDecorView());
        // 用户5678 is the signed-in user's default nickname.
        assertTrue(texts.toString(), texts.contains("设置") && texts.contains("退出登录") && texts.contains("用户5678"));
        shot(setting, "user-setting");

        // R.id.Lb opens the GameSettingDialog.
        Screens.tap(setting.findViewById(R.id.Lb));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GameSettingDialog && dialog.isShowing());
        // R.id.Ui is a toggle in that dialog; one tap must flip its selected state either way.
        View bg = dialog.findViewById(R.id.Ui);
        boolean before = bg.isSelected();
        Screens.tap(bg);
        assertEquals(!before, bg.isSelected());
        Screens.screenshot(dialog.getWindow().getDecorView(), new File("target/user-sound-dialog.png"));
        // Dismissed, so the next dialog the test looks up is not this one.
        dialog.dismiss();

        View sound = setting.findViewById(R.id.I9);
        boolean soundOn = sound.isSelected();
        Screens.tap(sound);
        assertEquals(!soundOn, sound.isSelected());
        // The stored value is 1 when on and 2 when off, and defaults to 1. A switch that was on
        // and is now off must read 2.
        assertEquals(soundOn ? 2 : 1, app.util.SpUtils.getIntOrDefault("user_key_tznof", 1));

        // R.id.mb opens AuthMgActivity from the settings page, so it is followed from setting.
        Screens.tap(setting.findViewById(R.id.mb));
        AuthMgActivity auth = follow(setting, AuthMgActivity.class);
        assertTrue(Screens.visibleTexts(auth.getWindow().getDecorView()).contains("修改手机号码"));
        Screens.tap(auth.binding.topLayout); // both entries start the real-name dialog (AuthHelper)
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The entry's first dialog is a LoadingDialog, identified by its simple class name.
        assertEquals("LoadingDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
    }

    @Test
    public void depositButton_listsCharges_anItemOpensTheCashier_anAlipayOrderStaysUnpaid() throws Exception {
        // Fifty coins, so the end check shows an unpaid order adds nothing.
        backend.grant(phone, 50, 0);
        // R.id.pb is the 我的 tab's deposit button.
        Screens.tap(user.getView().findViewById(R.id.pb));
        DepositActivity deposit = follow(main, DepositActivity.class);
        Screens.waitFor("the charge list", () -> deposit.firstDepositAdapter.getDataSize() > 1
                && deposit.payChannels != null && deposit.payChannels.size() > 1);
        Screens.idleFor(100);
        shot(deposit, "user-deposit");
        // the list's header spans its row; the four items fill the next rows, inside the window
        androidx.recyclerview.widget.RecyclerView.LayoutManager grid = deposit.firstDepositAdapter.getRecyclerView().getLayoutManager();
        // Position 0 is the header. Its width equal to the inner width means it spans the whole
        // row.
        assertEquals(grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight(), grid.findViewByPosition(0).getWidth());
        // Items 1 and 3 share a top, so items 1 to 3 sit in one row.
        assertEquals(grid.findViewByPosition(1).getTop(), grid.findViewByPosition(3).getTop());
        assertTrue(grid.findViewByPosition(4).getBottom() <= grid.getHeight());

        Screens.tap(deposit.findViewById(R.id.i3)); // a user's tap before choosing an item
        // The list's click handler is called directly for item 1, the ￥30 item, with no row view.
        deposit.onDepositItemClick(deposit.firstDepositAdapter, null, 1);
        Screens.idleFor(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof GamePlayDialog && dialog.isShowing());
        GamePlayDialog cashier = (GamePlayDialog) dialog;
        // The cashier loads its pay channels after opening; four are expected.
        Screens.waitFor("the pay channels", () -> cashier.payTypeAdapter.getDataSize() == 4);
        Screens.screenshot(dialog.getWindow().getDecorView(), new File("target/user-cashier.png"));
        assertEquals("alipay", cashier.payTypeAdapter.getSelectedChannel().channelType);
        // ￥30 at VIP0 (返利 0%): its 300 coins, all at once
        assertEquals("赠送300币", cashier.detailView.getText().toString());
        assertEquals("共得300币", cashier.limitView.getText().toString());

        Screens.tap(dialog.findViewById(R.id.tv_recharge_title)); // the pay button
        Screens.waitFor("the order", () -> backend.requestedPaths().contains("app/order/v1/game/create")
                && !TextUtils.isEmpty(cashier.platformOrder));
        Screens.idleFor(500);
        assertTrue("an unpaid order leaves the cashier open", cashier.isShowing());
        // Still fifty: the order was created but never paid.
        assertEquals(50, backend.coins(phone));
    }

    @Test
    public void gameRecordMenuItem_listsTheDepositRecords_andASwipedRecordIsDeleted() throws Exception {
        // an order the user made (unpaid): the backend keeps it as a 充值记录
        com.selrivel.mwbox.http.HttpManager.getApi().getDepositCreate(1, 1, "alipay", "1-6", "", "", "", "7", "")
                .toBlocking().first();
        // Menu rows are clicked through the fragment's handler at the index menuItem finds by
        // name.
        user.onItemClick(user.tabAdapter, null, menuItem("游戏记录"));
        GameRecordActivity record = follow(main, GameRecordActivity.class);
        assertEquals(5, record.binding.pageLayout.getTabCount());
        record.binding.pageLayout.setCurrentTab(2); // the 充值记录 tab
        // Tab 2's adapter fills after its request returns; one record is expected.
        Screens.waitFor("the deposit record", () -> record.adapterTab2.getDataSize() == 1);
        Screens.idleFor(500);
        shot(record, "user-game-record");
        assertTrue(record.adapterTab2.getItem(0).desc.contains("未支付"));
        assertEquals("6RMB", record.adapterTab2.getItem(0).amount);
        // The ￥6 order is listed with 60 coins, shown as +60.
        assertEquals("+60", record.adapterTab2.getItem(0).score);

        // R.id.Qj is the delete button of the row the slide list holds.
        Screens.tap(record.slideRecyclerView.findViewById(R.id.Qj)); // the swiped row's delete button
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof app.team.dialog.TeamActionDialog && dialog.isShowing());
        // thirdRefresh is this dialog's 确认.
        Screens.tap(((app.team.dialog.TeamActionDialog) dialog).binding.thirdRefresh); // 确认
        Screens.waitFor("the deleted record", () -> record.adapterTab2.getDataSize() == 0);
        // Asked directly for the same year, the backend also has no record left.
        assertEquals(0, com.selrivel.mwbox.http.HttpManager.getApi().getGameRecord(record.getSelectedYear(), 3, 10, 1)
                .toBlocking().first().data.size());
    }

    @Test
    public void gameRecord_lastYearsButton_listsThatYearsRecords() throws Exception {
        // two orders (two 充值记录); the first is dated last year by the test's own call (the app makes none)
        String lastYear = String.valueOf(java.time.Year.now(java.time.ZoneId.of("GMT+8")).getValue() - 1);
        com.selrivel.mwbox.http.HttpManager.getApi().getDepositCreate(1, 1, "alipay", "1-6", "", "", "", "7", "")
                .toBlocking().first();
        // Only the newest record is re-dated, which is why this runs between the two orders: the
        // ￥6 order moves into last year and the ￥30 order stays in this one.
        backend.dateNewestRecord(phone, lastYear + "-06-01 12:00:00");
        com.selrivel.mwbox.http.HttpManager.getApi().getDepositCreate(1, 1, "alipay", "1-30", "", "", "", "7", "")
                .toBlocking().first();
        user.onItemClick(user.tabAdapter, null, menuItem("游戏记录"));
        GameRecordActivity record = follow(main, GameRecordActivity.class);
        record.binding.pageLayout.setCurrentTab(2); // the 充值记录 tab: this year's order
        Screens.waitFor("this year's record", () -> record.adapterTab2.getDataSize() == 1
                && "30RMB".equals(record.adapterTab2.getItem(0).amount));
        // R.id.Ff is the last-year choice.
        Screens.tap(record.findViewById(R.id.Ff)); // last year
        Screens.waitFor("last year's record", () -> record.adapterTab2.getDataSize() == 1
                && "6RMB".equals(record.adapterTab2.getItem(0).amount));
        Screens.idleFor(500);
        shot(record, "user-game-record-last-year");
        assertTrue(((android.widget.RadioButton) record.findViewById(R.id.Ff)).isChecked());
        // The page names the chosen year with 年.
        assertTrue(Screens.visibleTexts(record.getWindow().getDecorView()).contains(lastYear + "年"));
    }

    @Test
    public void deposit_eachTabItsOwnItemsAndPictures_theWeekCardsCashierReadsItsDailyRebate() throws Exception {
        Screens.tap(user.getView().findViewById(R.id.pb));
        DepositActivity deposit = follow(main, DepositActivity.class);
        // The first tab must hold exactly four items and the pay channels must be loaded before
        // the tabs are switched.
        Screens.waitFor("the charge list", () -> deposit.firstDepositAdapter.getDataSize() == 4 && deposit.payChannels != null);
        deposit.tabLayout.setCurrentTab(1); // 卡片
        Screens.waitFor("the cards", () -> deposit.secondDepositAdapter.getDataSize() == 3);
        assertEquals("2-30", deposit.secondDepositAdapter.getItem(0).id);
        // Two items of the first tab carry different image URLs.
        assertTrue(!deposit.firstDepositAdapter.getItem(0).imageUrl.equals(deposit.firstDepositAdapter.getItem(1).imageUrl));
        deposit.tabLayout.setCurrentTab(2); // 特惠
        Screens.waitFor("the week cards", () -> deposit.thirdDepositAdapter.getDataSize() == 2);
        // the pager's page of the week cards: a header, then the two cards, whose pictures tell them apart
        android.view.ViewGroup pages = deposit.findViewById(R.id.lo);
        androidx.recyclerview.widget.RecyclerView weekCards = null;
        // The pager's children are searched for the list bound to the third adapter, because the
        // page order in the pager is not taken for granted. The cast expects every child to be a
        // RecyclerView.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (((androidx.recyclerview.widget.RecyclerView) pages.getChildAt(i)).getAdapter() == deposit.thirdDepositAdapter) {
                weekCards = (androidx.recyclerview.widget.RecyclerView) pages.getChildAt(i);
            }
        }
        // A final copy for the lambdas below, since weekCards is assigned in the loop.
        androidx.recyclerview.widget.RecyclerView cards = weekCards;
        // The placeholder picture's first pixel. A card still showing it has not loaded its own
        // picture.
        int placeholder = android.graphics.BitmapFactory.decodeResource(deposit.getResources(), R.drawable.J5).getPixel(0, 0);
        // Three children are the header and the two cards. Each card's pixel must differ from the
        // placeholder and from the other card.
        Screens.waitFor("the week cards' own pictures", () -> cards.getChildCount() == 3 && pixel(cards, 1) != placeholder
                && pixel(cards, 2) != placeholder && pixel(cards, 1) != pixel(cards, 2));
        Screens.idleFor(300);
        shot(deposit, "user-deposit-week-cards");
        Screens.tap(cards.getChildAt(1)); // the ￥6 week card
        Screens.waitFor("the cashier", () -> ShadowDialog.getLatestDialog() instanceof GamePlayDialog
                && ((GamePlayDialog) ShadowDialog.getLatestDialog()).rateView != null);
        GamePlayDialog cashier = (GamePlayDialog) ShadowDialog.getLatestDialog();
        // 60 coins at once plus 6 a day for 7 days: 6 × 7 = 42.
        assertEquals("立得60币，7天内每天返6币，7天共返42币", cashier.rateView.getText().toString());
        Screens.tap(cashier.findViewById(R.id.tv_recharge_title)); // the pay button: an unpaid order of the card
        Screens.waitFor("the order", () -> !TextUtils.isEmpty(cashier.platformOrder));
        assertTrue(cashier.isShowing()); // unpaid
    }

    private static int pixel(androidx.recyclerview.widget.RecyclerView list, int child) {
        // R.id.Q8 is the picture view inside a card row; one pixel of it stands for the picture.
        return Screens.picturePixel(list.getChildAt(child).findViewById(R.id.Q8));
    }

    @Test
    public void gameRecordsOther_itsButtonsNameScoreAndCoins_eachListsItsOwnRecords() throws Exception {
        // Redeems a code straight through the API so a coin record of +100 exists.
        com.selrivel.mwbox.http.HttpManager.getApi().getExchange("WELCOME100").toBlocking().first(); // 100 coins
        user.onItemClick(user.tabAdapter, null, menuItem("游戏记录"));
        GameRecordActivity record = follow(main, GameRecordActivity.class);
        record.binding.pageLayout.setCurrentTab(4); // 其他
        // Opening the 其他 tab asks for score records first; the request path shows the list has
        // loaded.
        Screens.waitFor("the score records", () -> backend.requestedPaths().contains("app/game/v1/user/record"));
        Screens.idleFor(300);
        assertEquals(0, record.adapterTab4.getDataSize());
        assertEquals("积分", ((android.widget.TextView) record.findViewById(R.id.Kf)).getText().toString());
        // R.id.Cf switches the tab to 电玩币 records.
        Screens.tap(record.findViewById(R.id.Cf)); // 电玩币
        Screens.waitFor("the coin records", () -> record.adapterTab4.getDataSize() == 1);
        assertEquals("+100", record.adapterTab4.getItem(0).score);
        Screens.idleFor(1000);
        shot(record, "user-game-record-other");
        assertTrue(Screens.visibleTexts(record.getWindow().getDecorView()).containsAll(List.of("积分", "电玩币", "兑换码 WELCOME100")));
    }

    private int menuItem(String name) {
        // Looks up the row by its name so the tests do not rely on the menu's order. An unknown
        // name fails with that name.
        for (int i = 0; i < user.tabAdapter.getItemCount(); i++) {
            if (name.equals(user.tabAdapter.getItem(i).name)) return i;
        }
        throw new AssertionError("no menu item " + name);
    }

    @Test
    public void nickname_savedThroughSettingName_comesBackWithResult10086() throws Exception {
        Screens.tap(user.getView().findViewById(R.id.w9));
        SettingActivity setting = follow(main, SettingActivity.class);
        // R.id.Mb starts SettingNameActivity for a result, so the intent is taken from the
        // for-result queue.
        Screens.tap(setting.findViewById(R.id.Mb));
        Intent asked = shadowOf(setting).getNextStartedActivityForResult().intent;
        SettingNameActivity name = Robolectric.buildActivity(SettingNameActivity.class, asked).setup().get();
        shot(name, "user-setting-name");

        name.nameInput.setText("");
        Screens.tap(name.findViewById(R.id.Cj));
        // An empty name is refused by the page itself, with no request.
        assertEquals("昵称不能为空", Screens.lastToast());

        name.nameInput.setText("   "); // passes the page's own check; the backend refuses it
        Screens.tap(name.findViewById(R.id.Cj));
        // The same toast text now comes from the backend's refusal; the request path tells the two
        // cases apart.
        Screens.waitFor("the refusal", () -> "昵称不能为空".equals(Screens.lastToast()) && backend.requestedPaths().contains("app/user/v1/update/info"));
        assertTrue(!name.isFinishing());

        name.nameInput.setText("新昵称");
        Screens.tap(name.findViewById(R.id.Cj));
        Screens.waitFor("the saved name", name::isFinishing);
        // The page finishes with result code 10086 once the name is saved.
        assertEquals(10086, shadowOf(name).getResultCode());
        // The result is handed back by hand, as the system would, so the settings page can show
        // the new name.
        shadowOf(setting).receiveResult(asked, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("新昵称", setting.nicknameView.getText().toString());
        Screens.idleFor(100);
        // The 我的 tab shows the new name as well.
        assertEquals("新昵称", user.nicknameView.getText().toString());
    }

    @Test
    public void logOut_endsTheSessionOnTheBackend() throws Exception {
        Screens.tap(user.getView().findViewById(R.id.w9));
        SettingActivity setting = follow(main, SettingActivity.class);
        Screens.tap(setting.findViewById(R.id.Il));
        Screens.waitFor("the log-out", () -> backend.requestedPaths().contains("app/user/v1/quit") && setting.isFinishing());
        // The local session ends together with the backend's.
        assertTrue(!com.selrivel.mwbox.app.App.getAppConfig().isLoggedIn());
    }

    @Test
    public void exchangeMenuItem_redeemsACodeOnce_andRefusesWrongOnes() throws Exception {
        // The balance before redemption, so the checks are relative to it.
        long coins = backend.coins(phone);
        user.onItemClick(user.tabAdapter, null, menuItem("兑换中心"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof app.exchange.ExchangeDialog && dialog.isShowing());
        app.exchange.ExchangeDialog exchange = (app.exchange.ExchangeDialog) dialog;
        Screens.screenshot(dialog.getWindow().getDecorView(), new File("target/user-exchange.png"));

        exchange.inputView.setText("abc");
        Screens.tap(dialog.findViewById(R.id.Cj));
        // A code under five characters shows R.id's errorView and sends nothing.
        assertEquals(View.VISIBLE, exchange.errorView.getVisibility()); // under 5 characters: nothing sent

        exchange.inputView.setText("WRONG99");
        Screens.tap(dialog.findViewById(R.id.Cj));
        // An unknown code is refused with 兑换码不存在.
        Screens.waitFor("the refusal", () -> "兑换码不存在".equals(Screens.lastToast()));

        exchange.inputView.setText("WELCOME100");
        Screens.tap(dialog.findViewById(R.id.Cj));
        Screens.waitFor("the credit", () -> exchange.resultView.getVisibility() == View.VISIBLE);
        // A good code adds exactly 100 coins.
        assertEquals(coins + 100, backend.coins(phone));
        assertTrue(exchange.messageView.getText().toString().contains("100"));

        // After a success the dialog closes itself; 2100 ms of idle is given for that.
        Screens.idleFor(2100);
        assertTrue(!exchange.isShowing());
        user.onItemClick(user.tabAdapter, null, menuItem("兑换中心"));
        app.exchange.ExchangeDialog again = (app.exchange.ExchangeDialog) ShadowDialog.getLatestDialog();
        again.inputView.setText("WELCOME100");
        Screens.tap(again.findViewById(R.id.Cj));
        // The same code a second time is refused with 兑换码已使用, and the balance stays at the first
        // credit.
        Screens.waitFor("the second use refused", () -> "兑换码已使用".equals(Screens.lastToast()));
        assertEquals(coins + 100, backend.coins(phone));
    }

    @Test
    public void inviteCodeMenuItem_takesAnotherUsersCodeOnce_andRefusesAWrongOne() throws Exception {
        String friend = "13800002222";
        com.selrivel.mwbox.http.HttpApi api = com.selrivel.mwbox.http.HttpManager.getApi();
        // Signs a second user up through SMS login, so that user's phone exists as an invite code.
        api.sendSmsType(friend, 1).toBlocking().first();
        api.getPhoneLogin(friend, backend.lastSmsCode(friend), "", "", "", "", "test", "").toBlocking().first();
        user.onItemClick(user.tabAdapter, null, menuItem("邀请码兑换"));
        app.exchange.ExchangeDialog invite = (app.exchange.ExchangeDialog) ShadowDialog.getLatestDialog();
        assertTrue(invite.isShowing());
        Screens.screenshot(invite.getWindow().getDecorView(), new File("target/user-invite-code.png"));

        // A phone that belongs to no user is refused as 邀请码错误.
        invite.inputView.setText("13800009999");
        Screens.tap(invite.findViewById(R.id.Cj));
        Screens.waitFor("the refusal", () -> "邀请码错误".equals(Screens.lastToast()));

        invite.inputView.setText(friend);
        Screens.idleFor(600);
        Screens.tap(invite.findViewById(R.id.Cj));
        Screens.waitFor("the code taken", () -> Screens.lastToast() != null && Screens.lastToast().contains("填写成功"));
        // A taken code closes the dialog.
        assertTrue(!invite.isShowing());
        assertEquals("1", api.getExchangeInvite(friend).toBlocking().first().code); // only once
    }

    @Test
    public void vipMenuItem_showsLevelTasksAndGifts_aFinishedTaskIsClaimedOnce() throws Exception {
        long coins = backend.coins(phone);
        user.onItemClick(user.tabAdapter, null, menuItem("VIP奖励"));
        VipActivity vip = follow(main, VipActivity.class);
        // Three tasks, and more than one level gift, must load before the page is read.
        Screens.waitFor("the tasks and gifts", () -> vip.taskAdapter.getDataSize() == 3 && vip.depositAdapter.getDataSize() > 1);
        shot(vip, "user-vip");
        // nothing paid: the first level of the stand-in's table, and what the next one costs
        assertEquals("VIP0", vip.rankNameView.getText().toString());
        // At VIP0 the next level costs ￥6 more, and the current rebate is 0%.
        assertEquals("再充值￥6可升级至VIP1", vip.nextRankView.getText().toString());
        assertEquals("0%", vip.rankChargeView.getText().toString());

        com.selrivel.mwbox.bean.task.VipTaskItemBean first = vip.taskAdapter.getItem(0);
        // taskReceive 2 marks the task as ready to claim; 1 marks it as claimed.
        assertEquals(2, first.taskReceive); // one day logged in: ready to claim
        // The receive button's child-click handler is called for row 0, as the adapter would call
        // it.
        vip.onItemChildClick(vip.taskAdapter, vip.findViewById(R.id.task_list).findViewById(R.id.receive_action), 0);
        Screens.waitFor("the claim", () -> "领取成功".equals(Screens.lastToast()));
        // The claim adds 10 coins, and the row turns to claimed.
        assertEquals(coins + 10, backend.coins(phone));
        assertEquals(1, vip.taskAdapter.getItem(0).taskReceive);
    }

    @Test
    public void vipLevelGift_opensTheCashier_andItsOrderStaysUnpaid() throws Exception {
        user.onItemClick(user.tabAdapter, null, menuItem("VIP奖励"));
        VipActivity vip = follow(main, VipActivity.class);
        Screens.waitFor("the level gifts", () -> vip.depositAdapter.getDataSize() > 1);
        Screens.idleFor(100);
        // The first level gift's row; its deposit_action button opens the cashier.
        View row = ((androidx.recyclerview.widget.RecyclerView) vip.findViewById(R.id.deposit_list)).getChildAt(0);
        Screens.tap(row.findViewById(R.id.deposit_action));
        Screens.waitFor("the cashier", () -> ShadowDialog.getLatestDialog() instanceof GamePlayDialog
                && ((GamePlayDialog) ShadowDialog.getLatestDialog()).payTypeAdapter.getDataSize() == 4);
        GamePlayDialog cashier = (GamePlayDialog) ShadowDialog.getLatestDialog();
        Screens.tap(cashier.findViewById(R.id.tv_recharge_title));
        Screens.waitFor("the order", () -> backend.requestedPaths().contains("app/order/v1/game/create"));
        Screens.idleFor(300);
        // Still no coins: the order was created but not paid.
        assertEquals(0, backend.coins(phone));
    }

    @Test
    public void feedbackMenuItem_checksTheText_thenSendsIt() throws Exception {
        user.onItemClick(user.tabAdapter, null, menuItem("意见反馈"));
        FeedbackActivity feedback = follow(main, FeedbackActivity.class);
        shot(feedback, "user-feedback");
        feedback.contentEdit.setText("太短了");
        Screens.tap(feedback.findViewById(R.id.Dm));
        // Text under 15 characters is refused before sending.
        assertEquals("介绍内容不能小于15字", Screens.lastToast());

        feedback.contentEdit.setText("游戏机台投币后没有反应，请帮忙看看怎么回事");
        feedback.phoneEdit.setText("13800005678");
        Screens.tap(feedback.findViewById(R.id.Dm));
        // Long enough text with a phone sends the feedback and closes the page.
        Screens.waitFor("the sent feedback", feedback::isFinishing);
        assertTrue(backend.requestedPaths().contains("app/user/v1/question"));
    }

    @Test
    public void teenMenuItem_opensTeenModeWithAPassword_andClosesItOnlyWithThatPassword() throws Exception {
        user.onItemClick(user.tabAdapter, null, menuItem("青少年模式"));
        Screens.waitFor("the teen dialog", () -> ShadowDialog.getLatestDialog() instanceof app.welvomex.TeenagerDialog);
        app.welvomex.TeenagerDialog teen = (app.welvomex.TeenagerDialog) ShadowDialog.getLatestDialog();
        // Teen mode starts off, so this dialog sets the password.
        assertTrue(!teen.modeOn);
        Screens.screenshot(teen.getWindow().getDecorView(), new File("target/user-teen.png"));
        teen.passwordView.setText("1234");
        Screens.idleFor(600);
        // onConfirm is called directly after the typed password has settled.
        teen.onConfirm();
        Screens.waitFor("teen mode on", () -> !teen.isShowing());

        Screens.idleFor(600);
        user.onItemClick(user.tabAdapter, null, menuItem("青少年模式"));
        // The new dialog must be another instance than the first, so the old one is not read
        // again.
        Screens.waitFor("the dialog again", () -> ShadowDialog.getLatestDialog() != teen
                && ShadowDialog.getLatestDialog() instanceof app.welvomex.TeenagerDialog);
        app.welvomex.TeenagerDialog off = (app.welvomex.TeenagerDialog) ShadowDialog.getLatestDialog();
        // Now on, so the dialog asks for the password to close teen mode.
        assertTrue(off.modeOn);
        off.passwordView.setText("9999");
        Screens.idleFor(600);
        off.onConfirm();
        Screens.waitFor("the wrong password refused", () -> Screens.lastToast() != null && Screens.lastToast().contains("密码错误"));
        // A wrong password keeps the dialog open and teen mode on.
        assertTrue(off.isShowing());
    }

    @Test
    public void kefuButton_opensTheCustomerServicePage() {
        // R.id.Z8 is the 我的 tab's customer service button.
        Screens.tap(user.getView().findViewById(R.id.Z8));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(com.selrivel.mwbox.ui.web.WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app.settings.ApiConfig.CUSTOMER_SERVICE_URL, next.getStringExtra("url"));
    }

    @Test
    public void customerServiceLinks_openTheServicePage_andWithoutNetworkSaySo() {
        // Both service links open WebActivity at the same URL; the assertion message names the
        // action that failed.
        for (String action : new String[]{"appKF", "wxKF"}) {
            app.util.DeepLinkRouter.openDeepLink(main, "ddBox://mall/mall/" + action + "?type=1");
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(action, com.selrivel.mwbox.ui.web.WebActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(app.settings.ApiConfig.CUSTOMER_SERVICE_URL, next.getStringExtra("url"));
        }
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager)
                main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // No active network makes the router refuse with a toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.util.DeepLinkRouter.openDeepLink(main, "ddBox://mall/mall/appKF?type=1");
        assertEquals("网络不可用，请检查网络设置", Screens.lastToast());
        // No page is started while offline.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void deleteAccount_needsTheNoticeTicked_thenDeletesTheAccount() throws Exception {
        Screens.tap(user.getView().findViewById(R.id.w9));
        SettingActivity setting = follow(main, SettingActivity.class);
        // R.id.Jb opens the account deletion dialog.
        Screens.tap(setting.findViewById(R.id.Jb));
        Screens.waitFor("the deletion dialog", () -> ShadowDialog.getLatestDialog() instanceof app.logout.LogoutDialog
                && ShadowDialog.getLatestDialog().isShowing());
        app.logout.LogoutDialog logout = (app.logout.LogoutDialog) ShadowDialog.getLatestDialog();
        Screens.screenshot(logout.getWindow().getDecorView(), new File("target/user-logout.png"));

        Screens.tap(logout.binding.optionTwo);
        // optionTwo alone is refused until the notice is ticked.
        assertEquals("请勾选《注销须知》", Screens.lastToast());
        // Here closeIcon is the control that ticks the notice; the second optionTwo tap then goes
        // through.
        Screens.tap(logout.binding.closeIcon);
        Screens.tap(logout.binding.optionTwo);
        // the app then restarts itself (LauncherActivity, then it ends its process): the test stops
        // before that step, which would end the test's JVM
        Screens.waitFor("the deletion", () -> "注销成功".equals(Screens.lastToast()));
        // The toast is backed by the backend's record of the deletion request.
        assertTrue(backend.requestedPaths().contains("app/user/v1/cancel/account"));
    }

    /** Collects the pay results the app posts (SizeInfo: 0 paid, -1 failed, -2 cancelled). */
    public static class PayResults {
        /**
         * Codes in the order they were posted.
         */
        final List<Integer> codes = new java.util.ArrayList<>();

        /**
         * Receives events only while registered with the default EventBus.
         */
        @org.greenrobot.eventbus.Subscribe
        public void onResult(app.user.SizeInfo info) {
            codes.add(info.width);
        }
    }

    @Test
    public void fusedPayOrder_comesBackCancelledThroughAlPayResult_andCreditsNothing() throws Exception {
        Screens.tap(user.getView().findViewById(R.id.pb));
        DepositActivity deposit = follow(main, DepositActivity.class);
        Screens.waitFor("the charge list", () -> deposit.firstDepositAdapter.getDataSize() > 1 && deposit.payChannels != null);
        // Tapped before choosing an item, as in the other cashier tests.
        Screens.tap(deposit.findViewById(R.id.i3));
        deposit.onDepositItemClick(deposit.firstDepositAdapter, null, 0);
        GamePlayDialog cashier = (GamePlayDialog) ShadowDialog.getLatestDialog();
        Screens.waitFor("the pay channels", () -> cashier.payTypeAdapter.getDataSize() == 4);
        // Position 3 of the pay channels is the channel this test pays through.
        cashier.payTypeAdapter.setSelectedPosition(3);
        PayResults results = new PayResults();
        // Registered before paying, so the result posted on the way back is not missed.
        org.greenrobot.eventbus.EventBus.getDefault().register(results);

        Screens.tap(cashier.findViewById(R.id.tv_recharge_title));
        // The wallet's answer comes back as a started activity on the deposit page.
        Screens.waitFor("the wallet's answer", () -> shadowOf(deposit).peekNextStartedActivity() != null);
        // Building AlPayResultActivity from that start makes it post the pay result.
        follow(deposit, com.selrivel.mwbox.ui.deposit.AlPayResultActivity.class);
        // Exactly one result, -2 for cancelled.
        assertEquals(List.of(-2), results.codes);
        assertTrue(cashier.isShowing());
        assertEquals(0, backend.coins(phone));
    }

    private GamePlayDialog openCashier() {
        // The same steps as the tests above, up to a cashier with its four channels loaded. It
        // opens on item 0.
        Screens.tap(user.getView().findViewById(R.id.pb));
        DepositActivity deposit = follow(main, DepositActivity.class);
        Screens.waitFor("the charge list", () -> deposit.firstDepositAdapter.getDataSize() > 1 && deposit.payChannels != null);
        Screens.tap(deposit.findViewById(R.id.i3));
        deposit.onDepositItemClick(deposit.firstDepositAdapter, null, 0);
        GamePlayDialog cashier = (GamePlayDialog) ShadowDialog.getLatestDialog();
        Screens.waitFor("the pay channels", () -> cashier.payTypeAdapter.getDataSize() == 4);
        return cashier;
    }

    @Test
    public void giftCards_showOnTheDepositPage_andTheClaimCreditsTodaysCoinsOnce() throws Exception {
        com.selrivel.mwbox.backend.Cards.grantGiftCard(backend, phone, 4, 30); // 周卡
        // 周卡 with 30 and 月卡 with 20 at the backend.
        com.selrivel.mwbox.backend.Cards.grantGiftCard(backend, phone, 5, 20); // 月卡
        Screens.tap(user.getView().findViewById(R.id.pb));
        DepositActivity deposit = follow(main, DepositActivity.class);
        Screens.waitFor("the cards", () -> deposit.receiveAdapter.getDataSize() == 2 && deposit.receiveButton.isEnabled());
        shot(deposit, "user-deposit-cards");
        List<String> texts = Screens.visibleTexts(deposit.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("周卡今日可领取电玩币") && texts.contains("一键领取"));

        Screens.tap(deposit.receiveButton);
        Screens.waitFor("the claim", () -> "领取成功".equals(Screens.lastToast()));
        // One claim credits both cards: 30 + 20 = 50.
        assertEquals(50, backend.coins(phone));
        assertTrue(!deposit.receiveButton.isEnabled());
        // today's coins are claimed: the backend refuses a second claim
        assertEquals("1", com.selrivel.mwbox.http.HttpManager.getApi().getReceive().toBlocking().first().code);
        assertEquals(50, backend.coins(phone));
    }

    @Test
    public void coinCard_isOfferedInTheCashier_chosenInItsDialog_andGoesWithTheOrder() throws Exception {
        String card = com.selrivel.mwbox.backend.Cards.grantCoinCard(backend, phone, 5);
        GamePlayDialog cashier = openCashier();
        // The cashier chooses the user's coin card by itself once its list arrives.
        Screens.waitFor("the card", () -> card.equals(cashier.cardId));
        assertEquals("额外获赠5%", cashier.balanceView.getText().toString());

        // R.id.ll_recharge_type opens the CoinCardDialog.
        Screens.tap(cashier.findViewById(R.id.ll_recharge_type)); // 掘金卡
        Screens.waitFor("the card list", () -> cashier.coinCardDialog != null && cashier.coinCardDialog.isShowing()
                && cashier.coinCardDialog.coinCardAdapter.getDataSize() == 1);
        com.selrivel.mwbox.dialog.deposit.CoinCardDialog cards = cashier.coinCardDialog;
        Screens.idleFor(100);
        Screens.screenshot(cards.getWindow().getDecorView(), new File("target/user-coin-cards.png"));
        View item = ((androidx.recyclerview.widget.RecyclerView) cards.findViewById(R.id.og)).getChildAt(0);
        assertTrue(Screens.visibleTexts(item).toString(), Screens.visibleTexts(item).contains("+5%掘金卡"));
        // R.id.cn toggles the card. The first tap drops it, which clears cardId and asks for a
        // card.
        Screens.tap(item.findViewById(R.id.cn)); // not this time
        assertEquals("", cashier.cardId);
        assertEquals("请选择掘金卡", cashier.balanceView.getText().toString());
        Screens.idleFor(1100);
        // The row is fetched again, because the list may have rebound its rows after the change.
        item = ((androidx.recyclerview.widget.RecyclerView) cards.findViewById(R.id.og)).getChildAt(0);
        assertTrue(Screens.visibleTexts(item).contains("使用"));
        // A second tap chooses the card again.
        Screens.tap(item.findViewById(R.id.cn)); // use it after all
        assertEquals(card, cashier.cardId);
        cards.dismiss();

        Screens.tap(cashier.findViewById(R.id.tv_recharge_title));
        Screens.waitFor("the order", () -> backend.requestedPaths().contains("app/order/v1/game/create"));
        // The order the backend received carries the chosen card.
        assertEquals(card, com.selrivel.mwbox.backend.Cards.lastOrderCoinCard(backend));
        assertEquals(0, backend.coins(phone));
    }

    @Test
    public void h5Channel_opensTheOrdersPayPageInWebActivity_andCreditsNothing() {
        GamePlayDialog cashier = openCashier();
        // Position 2 is 网页支付, which opens the order's pay page in WebActivity.
        cashier.payTypeAdapter.setSelectedPosition(2); // 网页支付
        Screens.tap(cashier.findViewById(R.id.tv_recharge_title));
        // The cashier's own activity is the deposit page, which starts the web page.
        Activity deposit = cashier.activity;
        Screens.waitFor("the pay page", () -> shadowOf(deposit).peekNextStartedActivity() != null);
        com.selrivel.mwbox.ui.web.WebActivity web = follow(deposit, com.selrivel.mwbox.ui.web.WebActivity.class);
        String loaded = shadowOf(web.webView).getLastLoadedUrl();
        // The page loaded is the backend's pay/order address for this order.
        assertTrue(loaded, loaded.startsWith(backend.url() + "pay/order"));
        assertEquals(0, backend.coins(phone));
    }

    @Test
    public void depositExchangePage_turnsScoreIntoCoins_andShowsTheResult() throws Exception {
        // A score of 1000 and no coins. The exchange tab then offers 10 coins, one coin per 100
        // score.
        backend.grant(phone, 0, 1000);
        Screens.tap(user.getView().findViewById(R.id.pb));
        DepositActivity deposit = follow(main, DepositActivity.class);
        Screens.tap(deposit.findViewById(R.id.i3));
        deposit.tabLayout.setCurrentTab(4); // 兑换
        // selectedAmount holds the most the score can buy, so 10 here.
        Screens.waitFor("the exchangeable coins", () -> "10".equals(deposit.selectedAmount));
        deposit.amountInput.setText("11");
        Screens.tap(deposit.findViewById(R.id.dk));
        // Eleven is more than the score covers, so nothing is sent.
        assertEquals(0, backend.coins(phone)); // more than the score covers: nothing sent

        deposit.amountInput.setText("4");
        Screens.tap(deposit.findViewById(R.id.dk));
        Screens.waitFor("the result", () -> ShadowDialog.getLatestDialog() instanceof game.ExchangeDialog);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals(4, backend.coins(phone));
        // Four coins cost 400 score: 1000 − 400 = 600.
        assertEquals(600, backend.score(phone));
        Screens.screenshot(result.getWindow().getDecorView(), new File("target/user-exchange-result.png"));
    }

    @Test
    public void restoreAccountLink_restoresADeletedAccountWithAnSmsCode() throws Exception {
        // Deletes the account straight through the API, so there is an account to restore.
        com.selrivel.mwbox.http.HttpManager.getApi().logout(1).toBlocking().first(); // the account was deleted
        app.util.DeepLinkRouter.openDeepLink(main, "ddBox://mall/mall/restoreAccount");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof app.account.RestoreAccountDialog && dialog.isShowing());
        app.account.RestoreAccountDialog restore = (app.account.RestoreAccountDialog) dialog;
        Screens.screenshot(dialog.getWindow().getDecorView(), new File("target/user-restore.png"));

        restore.phoneView.setText(phone);
        Screens.idleFor(600);
        restore.sendCode();
        Screens.waitFor("the code sent", () -> "验证码已发送".equals(Screens.lastToast()));
        // Picks a code sure to differ from the one sent: 111111 if the real code is 000000,
        // otherwise 000000.
        restore.codeView.setText("000000".equals(backend.lastSmsCode(phone)) ? "111111" : "000000");
        Screens.idleFor(600);
        restore.restore();
        Screens.waitFor("a wrong code refused", () -> "验证码错误".equals(Screens.lastToast()));
        restore.codeView.setText(backend.lastSmsCode(phone));
        Screens.idleFor(600);
        restore.restore();
        // The real code restores the account.
        Screens.waitFor("the account restored", () -> "账号已恢复".equals(Screens.lastToast()));
    }

    @Test
    public void dayWelfareLink_showsTheDailyGift_andItsBuyButtonOpensTheCashier() throws Exception {
        app.util.DeepLinkRouter.openDeepLink(main, "ddBox://mall/mall/welfareGiftDay");
        Screens.waitFor("the daily gift", () -> ShadowDialog.getLatestDialog() instanceof app.payment.DayWelfareDialog
                && ShadowDialog.getLatestDialog().isShowing());
        app.payment.DayWelfareDialog welfare = (app.payment.DayWelfareDialog) ShadowDialog.getLatestDialog();
        Screens.screenshot(welfare.getWindow().getDecorView(), new File("target/user-day-welfare.png"));
        // The daily gift shows 60 as its coins.
        assertEquals("60", welfare.signCoin);

        // The buy button opens the cashier, which has its four channels once loaded.
        Screens.tap(welfare.buyButton);
        Screens.waitFor("the cashier", () -> ShadowDialog.getLatestDialog() instanceof GamePlayDialog
                && ((GamePlayDialog) ShadowDialog.getLatestDialog()).payTypeAdapter.getDataSize() == 4);
    }
}
