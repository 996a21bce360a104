/*
 * Fixes what CryptoUtil produces. hash gives lower-case hex MD5, and a null input hashes the same
 * as an empty one. encrypt followed by encodeBase64 gives text that a web page can reverse with
 * plain AES/ECB/PKCS5Padding, under the key zero-padded to 16 bytes.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoUtilTest {

    @Test
    public void sign_isLowerCaseHexMd5() {
        // The expected value is 32 lower-case hex digits: the 128-bit digest written out.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptoUtil.hash("abc"));
        // a null field joined into the signature text signs as empty
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", CryptoUtil.hash(null));
    }

    @Test
    public void webParams_areAesUnderTheKeyPaddedTo16Bytes_thenBase64() throws Exception {
        String params = "{\"userId\":\"5\",\"token\":\"t\"}";
        String key = "short-key";
        // The result is encoded twice: encrypt's output is already Base64 text, and encodeBase64
        // wraps that text again. Flag 0 is Base64.DEFAULT.
        String sent = CryptoUtil.encodeBase64(CryptoUtil.encrypt(params, key), 0);

        // what the web page does: undo the outer Base64, then the AES
        byte[] inner = Base64.decode(new String(Base64.decode(sent, 0), StandardCharsets.UTF_8), 0);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // copyOf pads the 9 bytes of "short-key" with zero bytes up to 16, the 128-bit AES key
        // length. A key longer than 16 bytes would be cut down to 16.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        assertEquals(params, new String(cipher.doFinal(inner), StandardCharsets.UTF_8));

        // A different key must give a different ciphertext, which shows the key is actually used.
        assertNotEquals(CryptoUtil.encrypt(params, key), CryptoUtil.encrypt(params, "other-key"));
    }
}
