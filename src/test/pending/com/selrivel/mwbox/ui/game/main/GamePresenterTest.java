package com.selrivel.mwbox.ui.game.main;

import static org.junit.Assert.assertEquals;

import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Rules of the home presenter: seats of one room merge into one entry; banners go to their strips. */
@RunWith(RobolectricTestRunner.class)
public class GamePresenterTest {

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
        List<DeviceLitBean> list = new ArrayList<>(Arrays.asList(
                seat("a1", 1, 1, 1), seat("b1", 2, 1, 5), seat("a2", 1, 2, 1)));

        List<DeviceLitBean> rooms = new GamePresenter().spliceDeviceRooms(false, list);

        assertEquals(2, rooms.size());
        assertEquals("b1", rooms.get(0).gameMac);
        assertEquals("a1", rooms.get(1).gameMac);
        assertEquals("a2", rooms.get(1).mGameMac2);
    }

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
        GameMainContract.GameMainView view = (GameMainContract.GameMainView) Proxy.newProxyInstance(
                GameMainContract.GameMainView.class.getClassLoader(), new Class<?>[]{GameMainContract.GameMainView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showBanners")) {
                        shown[0] = args;
                    }
                    return null;
                });
        GamePresenter presenter = new GamePresenter();
        presenter.attachView(view);
        BannerBean head = banner(1, 0, "ddbox://mall/mall/welfareGift?login=true");
        BannerBean right = banner(0, 1, "ddbox://mall/mall/seatRefresh?login=true");
        BannerBean lottery = banner(0, 3, "ddbox://mall/mall/lottery?login=true");
        LotteryNumBean count = new LotteryNumBean();
        count.userNum = "7";

        presenter.classifyBanners(Arrays.asList(head, right, lottery), count);

        assertEquals(Arrays.asList(head), shown[0][0]);
        assertEquals(Arrays.asList(lottery), shown[0][1]);
        assertEquals(Arrays.asList(right, lottery), shown[0][2]);
        assertEquals(Collections.emptyList(), shown[0][3]);
        assertEquals(1, shown[0][4]);
        assertEquals(-1, shown[0][5]);
        assertEquals("7", lottery.mLotteryNum);
        assertEquals(1, lottery.mTabType);
        assertEquals(2, right.mTabType);
    }
}
