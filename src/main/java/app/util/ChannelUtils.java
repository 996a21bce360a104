/*
 * Precompiled patterns shared by all callers; each check first rejects null or empty input, then
 * matches the trimmed text against the whole pattern.
 */
package app.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks of the login, phone binding, feedback and admin forms (mainland mobile numbers,
 * SMS codes, plain numbers), and the alias of a market channel code.
 */
public class ChannelUtils {

    /** 11 digits: 1, then 3-9, then nine more. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** The SMS verification code: 4 to 6 digits. */
    private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{4,6}$");
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");
    /** A channel code is a family name with an optional number, as "hzgdt01". */
    private static final Pattern CHANNEL = Pattern.compile("^([A-Za-z_]+)\\d+$");

    public static boolean isMobile(String text) {
        // The text is trimmed first, so "13800138000 " passes, while "12800138000" fails on its
        // second digit.
        return !TextUtils.isEmpty(text) && MOBILE.matcher(text.trim()).matches();
    }

    public static boolean isValidPhone(String text) {
        return isMobile(text);
    }

    public static boolean isVerifyCode(String text) {
        // Accepts 4 to 6 digits after trimming, so "12345" passes and "123" or "1234567" fail.
        return !TextUtils.isEmpty(text) && VERIFY_CODE.matcher(text.trim()).matches();
    }

    /**
     * A whole number of digits only (no sign, no decimals).
     */
    public static boolean isValidNumber(String text) {
        return !TextUtils.isEmpty(text) && NUMBER.matcher(text.trim()).matches();
    }

    /**
     * The channel's family: the code without its number ("hzgdt01" gives "hzgdt"); null when the
     * code has no number, and the caller then uses the code itself.
     */
    public static String getChannelAlias(String channelCode) {
        if (TextUtils.isEmpty(channelCode)) {
            return null;
        }
        // The code is not trimmed, and the pattern needs letters or underscores followed by at
        // least one digit: "hzgdt" and "hz01a" both give null.
        java.util.regex.Matcher matcher = CHANNEL.matcher(channelCode);
        return matcher.matches() ? matcher.group(1) : null;
    }
}
