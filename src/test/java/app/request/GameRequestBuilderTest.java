/*
 * Checks that the enterRoom frame built by GameRequestBuilder combines two sources. Its room
 * fields come from the room data set on the GameRoomSocket singleton. Its time and signing key
 * come from the last "open" frame that socket received. The key arrives Base64-encoded, but the
 * expected sign is taken over the decoded text. tearDown releases the shared socket after each
 * test.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selrivel.mwbox.app.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import app.util.CryptoUtil;

@RunWith(RobolectricTestRunner.class)
public class GameRequestBuilderTest {

    @After
    public void tearDown() {
        // The socket is a singleton, so without this the room data and key set here would still be
        // there for the next test.
        GameRoomSocket.getInstance().release();
    }

    @Test
    public void enterRoomCarriesTheRoomAndIsSignedWithTheOpenFrameTimeAndKey() {
        // The user id in the shared AppConfig is the first part of the signed text, which is why
        // "42" leads the expected sign.
        App.getAppConfig().userId = "42";
        GameRoomSocket socket = GameRoomSocket.getInstance();
        // as the rooms call it: (gameMac, gameType, seat, roomGroup, teamNo, teamGroup, teamMange, roomId, sfuType, roomUserNum)
        socket.setRoomData("mac-1", 13, 2, 5, "T9", "G1", true, "room-7", "sfu-1", 4);
        // NO_WRAP keeps a line break out of the encoded key, so it sits inside the JSON string
        // intact.
        String key = Base64.encodeToString("secret".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // Fed in as a received message, the way the open frame arrives. Its time "1700" must come
        // back unchanged in the request.
        socket.onMessageReceived("{\"cmd\":\"open\",\"time\":\"1700\",\"key\":\"" + key + "\"}");

        JSONObject body = JSON.parseObject(GameRequestBuilder.buildGameEnterRoomRequest());

        assertEquals("enterRoom", body.getString("cmd"));
        assertEquals("mac-1", body.getString("mac"));
        assertEquals(13, body.getIntValue("gameType"));
        assertEquals("2", body.getString("userSeat"));
        assertEquals(5, body.getIntValue("roomGroup"));
        assertEquals("room-7", body.getString("roomId"));
        assertEquals("sfu-1", body.getString("sfuType"));
        assertEquals("T9", body.getString("teamNo"));
        assertEquals("G1", body.getString("teamGroup"));
        assertTrue(body.getBooleanValue("teamMange"));
        assertEquals("1700", body.getString("time"));
        // Traced: "42" + "enterRoom" + "1700" + "secret" gives "42enterRoom1700secret", which is
        // then digested. The order is user id, command, time, key, and it uses the decoded key
        // rather than its Base64 form.
        assertEquals(CryptoUtil.digest("42" + "enterRoom" + "1700" + "secret"), body.getString("sign"));
    }
}
