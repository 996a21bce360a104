package com.selrivel.mwbox.ui.game.main;

import static org.junit.Assert.assertEquals;

import com.selrivel.mwbox.bean.game.DeviceLitBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The device list rule of the home presenter: seats of one room are merged into one entry. */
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
}
