/*
 * Exercises GamePresenter directly, without a fragment. A dynamic-proxy view records the arguments
 * the presenter passes to one named callback, and the tests assert on those arguments. One test
 * goes over the network to a backend started inside it and polls the main looper for the answer.
 * The other two feed beans in and check synchronously how the presenter merges the seats of a room
 * and sorts banners into strips.
 */
package com.selrivel.mwbox.ui.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrivel.mwbox.backend.BackendStandIn;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The game home's presenter: the device list of a tab comes from the backend; seats of one room
 * merge into one entry; banners go to their strips.
 */
@RunWith(RobolectricTestRunner.class)
public class GamePresenterTest {

    /** A view that keeps the arguments of the last call of the named callback. */
    private static GameMainContract.GameMainView recording(String callback, Object[][] shown) {
        // Calls to any other callback are dropped, and every call returns null; shown[0] is
        // overwritten on each matching call, so it holds only the latest arguments.
        return (GameMainContract.GameMainView) Proxy.newProxyInstance(
                GameMainContract.GameMainView.class.getClassLoader(), new Class<?>[]{GameMainContract.GameMainView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals(callback)) {
                        shown[0] = args;
                    }
                    return null;
                });
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tabDevicesAreRequestedFromTheBackend_andShownForTheirGameType() throws InterruptedException {
        BackendStandIn backend = BackendStandIn.start();
        backend.pointAppAtIt();
        try {
            // A one-slot array lets the proxy's lambda hand the arguments out, since a lambda can
            // only capture effectively final locals.
            Object[][] shown = new Object[1][];
            GamePresenter presenter = new GamePresenter();
            presenter.attachView(recording("showGameList", shown));

            // This call starts the request here; the checks below expect the answer for game type
            // 2, with true as the callback's first argument.
            presenter.saveGameSetting("2", true);

            // the answer comes back through the main looper
            for (int i = 0; i < 500 && shown[0] == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            // showGameList's arguments are read by position: index 0 is true, index 1 is the game
            // type, index 2 is the device list.
            assertEquals(true, shown[0][0]);
            assertEquals(2, shown[0][1]);
            List<DeviceLitBean> devices = (List<DeviceLitBean>) shown[0][2];
            assertFalse(devices.isEmpty());
            for (DeviceLitBean device : devices) {
                assertEquals(2, device.gameType);
                assertTrue(device.gameMac.startsWith("mac02"));
            }
        } finally {
            backend.shutdown();
        }
    }

    /**
     * Sets only the fields the merging reads: mac, room group, seat and sort.
     */
    private static DeviceLitBean seat(String mac, int roomGroup, int seat, int sort) {
        DeviceLitBean bean = new DeviceLitBean();
        bean.gameMac = mac;
        bean.roomGroup = roomGroup;
        bean.seat = seat;
        bean.sort = sort;
        return bean;
    }

    @Test
    public void seatsOfOneRoomGroupBecomeOneEntry_sortedBySortDescending() {
        // a1 and a2 share room group 1 (seats 1 and 2, sort 1); b1 is alone in group 2 with sort
        // 5.
        List<DeviceLitBean> list = new ArrayList<>(Arrays.asList(
                seat("a1", 1, 1, 1), seat("b1", 2, 1, 5), seat("a2", 1, 2, 1)));

        List<DeviceLitBean> rooms = new GamePresenter().spliceDeviceRooms(false, list);

        // Trace: the two group-1 seats merge into one entry that keeps a1 as gameMac and a2 as
        // mGameMac2, which leaves two entries; b1, with sort 5, comes before the merged entry,
        // with sort 1.
        assertEquals(2, rooms.size());
        assertEquals("b1", rooms.get(0).gameMac);
        assertEquals("a1", rooms.get(1).gameMac);
        assertEquals("a2", rooms.get(1).mGameMac2);
    }

    /**
     * Sets only showType, windowFlag and html5Url, the fields the classification is checked
     * against.
     */
    private static BannerBean banner(int showType, int windowFlag, String url) {
        BannerBean bean = new BannerBean();
        bean.showType = showType;
        bean.windowFlag = windowFlag;
        bean.html5Url = url;
        return bean;
    }

    @Test
    public void bannersGoToTheirStrips_andTheLotteryTabGetsTheCount() {
        Object[][] shown = new Object[1][];
        GamePresenter presenter = new GamePresenter();
        presenter.attachView(recording("showBanners", shown));
        BannerBean head = banner(1, 0, "ddbox://mall/mall/welfareGift?login=true");
        BannerBean right = banner(0, 1, "ddbox://mall/mall/seatRefresh?login=true");
        BannerBean lottery = banner(0, 3, "ddbox://mall/mall/lottery?login=true");
        LotteryNumBean count = new LotteryNumBean();
        count.userNum = "7";

        // The assertions fix the argument order of showBanners: index 0 gets head, the only banner
        // with showType 1; index 1 gets lottery; index 2 gets right and lottery in input order;
        // index 3 stays empty; indexes 4 and 5 are the ints 1 and -1.
        presenter.classifyBanners(Arrays.asList(head, right, lottery), count);

        assertEquals(Arrays.asList(head), shown[0][0]);
        assertEquals(Arrays.asList(lottery), shown[0][1]);
        assertEquals(Arrays.asList(right, lottery), shown[0][2]);
        assertEquals(Collections.emptyList(), shown[0][3]);
        assertEquals(1, shown[0][4]);
        assertEquals(-1, shown[0][5]);
        // The count's userNum string is copied onto the lottery banner, and tab types are set from
        // windowFlag: 1 for the lottery's flag 3, 2 for the right banner's flag 1.
        assertEquals("7", lottery.mLotteryNum);
        assertEquals(1, lottery.mTabType);
        assertEquals(2, right.mTabType);
    }
}
