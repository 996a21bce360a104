/*
 * Pins the input checks in ChannelUtils using example strings on both sides of each boundary. It
 * covers three checks: mobile numbers, verification codes, and the alias derived from a channel
 * name.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelUtilsTest {

    @Test
    public void mobile_isElevenDigitsStartingWith1And3To9() {
        assertTrue(ChannelUtils.isMobile("13800001234"));
        assertTrue(ChannelUtils.isMobile("19912345678"));
        assertFalse(ChannelUtils.isMobile("1380000"));        // too short
        assertFalse(ChannelUtils.isMobile("138000012345"));   // too long
        assertFalse(ChannelUtils.isMobile("12800001234"));    // no 12x numbers
        // A letter in an otherwise well-formed 11-character number fails, so the check is on
        // digits as well as on length.
        assertFalse(ChannelUtils.isMobile("1380000123a"));
        assertFalse(ChannelUtils.isMobile(""));
        // null is refused with false rather than throwing.
        assertFalse(ChannelUtils.isMobile(null));
    }

    @Test
    public void verifyCode_isFourToSixDigits() {
        assertTrue(ChannelUtils.isVerifyCode("042311"));
        // Four and six digits are the inclusive ends of the range; three and seven fall just
        // outside it.
        assertTrue(ChannelUtils.isVerifyCode("1234"));
        assertFalse(ChannelUtils.isVerifyCode("123"));
        assertFalse(ChannelUtils.isVerifyCode("1234567"));
        assertFalse(ChannelUtils.isVerifyCode("12a456"));
        assertFalse(ChannelUtils.isVerifyCode(null));
    }

    @Test
    public void channelAlias_dropsTheNumber_orIsNullWithoutOne() {
        // The trailing "01" is cut off to give the alias. A name with no digits has no alias and
        // gives null, not the name itself.
        assertEquals("hzgdt", ChannelUtils.getChannelAlias("hzgdt01"));
        assertNull(ChannelUtils.getChannelAlias("oppo"));
        // An empty name also gives null.
        assertNull(ChannelUtils.getChannelAlias(""));
    }
}
