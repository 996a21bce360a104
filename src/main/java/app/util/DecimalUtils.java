/*
 * Decimal arithmetic, comparison and parsing helpers that take and return numbers as text,
 * building a BigDecimal from each string operand so the arithmetic on them is exact. Each method
 * fixes its own rounding: DOWN cuts toward zero, FLOOR goes toward negative infinity, and HALF_UP
 * rounds half away from zero. Some results pass through stripTrailingZeros before toPlainString,
 * and others keep the full scale. The four ordering checks answer false for null or empty
 * operands, and the parse helpers fall back to a default or 0. Arithmetic helpers without a try
 * block let NumberFormatException or ArithmeticException reach the caller. The final group
 * forwards to these under other names.
 */
package app.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalUtils {

    public static boolean isLessOrEqual(String a, String b) {
        // Empty or null on either side gives false before any parsing. Text that is not a number
        // throws NumberFormatException, which is not caught. compareTo ignores scale, so 2.0 and
        // 2.00 compare equal.
        return !TextUtils.isEmpty(a) && !TextUtils.isEmpty(b) && new BigDecimal(a).compareTo(new BigDecimal(b)) <= 0;
    }

    public static boolean isLessThan(String a, String b) {
        return !TextUtils.isEmpty(a) && !TextUtils.isEmpty(b) && new BigDecimal(a).compareTo(new BigDecimal(b)) < 0;
    }

    public static double truncateToCents(double value) {
        // Double.toString supplies the short decimal text, so 0.1 stays 0.1 rather than its binary
        // expansion. DOWN then cuts toward zero: 2.999 gives 2.99 and -2.999 gives -2.99.
        return toBigDecimal(value).setScale(2, RoundingMode.DOWN).doubleValue();
    }

    public static double parseTruncatedDouble(String value) {
        BigDecimal decimal;

        try {
            // Null or non-numeric text lands in the catch and gives 0.
            decimal = new BigDecimal(value);
        } catch (Exception e) {
            return 0;
        }

        // Truncates rather than rounds, so 1.239 gives 1.23.
        return decimal.setScale(2, RoundingMode.DOWN).doubleValue();
    }

    public static boolean isGreaterOrEqual(String a, String b) {
        return !TextUtils.isEmpty(a) && !TextUtils.isEmpty(b) && new BigDecimal(a).compareTo(new BigDecimal(b)) >= 0;
    }

    public static boolean isGreaterThan(String a, String b) {
        return !TextUtils.isEmpty(a) && !TextUtils.isEmpty(b) && new BigDecimal(a).compareTo(new BigDecimal(b)) > 0;
    }

    public static double parseDoubleOrDefault(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }

        double result;

        try {
            // The int default widens to double. Double.parseDouble trims surrounding whitespace
            // and accepts NaN and Infinity, which are returned as parsed.
            result = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();

            return defaultValue;
        }

        return result;
    }

    public static String doubleToPlain(double value) {
        // Double.toString may use exponent form, and toPlainString expands it: 1.0E10 becomes
        // 10000000000 and 1.0E-5 becomes 0.000010, keeping the scale that the text implied.
        return new BigDecimal(Double.toString(value)).toPlainString();
    }

    public static String subtractPlain(String a, String b) {
        // stripTrailingZeros alone can leave an exponent, as 100 becomes 1E+2, and toPlainString
        // writes it back as 100. In the same way, 5.50 minus 0.50 gives 5.
        return new BigDecimal(a).subtract(new BigDecimal(b)).stripTrailingZeros().toPlainString();
    }

    public static String divideTruncated(String a, String b, int newScale) {
        // The quotient is computed at newScale and cut toward zero, so 10 / 3 at scale 2 gives
        // 3.33 and -7 / 2 at scale 0 gives -3. A zero divisor throws ArithmeticException.
        return new BigDecimal(a).divide(new BigDecimal(b), newScale, RoundingMode.DOWN).toPlainString();
    }

    public static String truncateScale(String value, int newScale) {
        // Cuts toward zero and pads to the scale: at scale 2, 1.239 gives 1.23 and 5 gives 5.00.
        return new BigDecimal(value).setScale(newScale, RoundingMode.DOWN).toPlainString();
    }

    public static String multiplyPlain(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).stripTrailingZeros().toPlainString();
    }

    public static String subtractTruncated(String a, String b, int newScale) {
        // The exact difference is cut to newScale with trailing zeros kept, so 5 minus 1.255 at
        // scale 2 gives 3.74.
        return new BigDecimal(a).subtract(new BigDecimal(b)).setScale(newScale, RoundingMode.DOWN).toPlainString();
    }

    public static String addPlain(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b)).stripTrailingZeros().toPlainString();
    }

    public static String doubleValueToPlain(double value) {
        // String.valueOf(double) produces the same text as Double.toString, so this matches
        // doubleToPlain.
        return new BigDecimal(String.valueOf(value)).toPlainString();
    }

    public static String addRounded(String a, String b, int newScale) {
        // The exact sum is rounded half up and then stripped: 1.005 plus 0 at scale 2 gives 1.01,
        // and 1.10 plus 0.90 gives 2.
        return new BigDecimal(a).add(new BigDecimal(b))
                .setScale(newScale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String divideFloor(String a, String b, int newScale) {
        // FLOOR differs from DOWN only for negative quotients: -7 / 2 at scale 0 gives -4 here,
        // where divideTruncated gives -3.
        return new BigDecimal(a).divide(new BigDecimal(b), newScale, RoundingMode.FLOOR).stripTrailingZeros().toPlainString();
    }

    public static String truncateToInteger(String value) {
        // Drops the fraction toward zero, so -12.9 gives -12.
        return new BigDecimal(value).setScale(0, RoundingMode.DOWN).toPlainString();
    }

    public static String divideHalfUp(String a, String b, int newScale) {
        // 2 / 3 at scale 2 gives 0.67. 1 / 4 at scale 4 is 0.2500, which is stripped to 0.25.
        return new BigDecimal(a).divide(new BigDecimal(b), newScale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String divideTwiceStripped(String a, String b, String c, int newScale) {
        BigDecimal divA = new BigDecimal(a);
        BigDecimal divB = new BigDecimal(b);
        BigDecimal divC = new BigDecimal(c);

        // The first quotient is rounded to two places before the second division. So 10 / 3 / 2 at
        // scale 4 is 3.33 / 2 = 1.6650, printed as 1.665, not the 1.6667 that a single division by
        // 6 would give.
        return divA
                .divide(divB, 2, RoundingMode.HALF_UP)
                .divide(divC, newScale, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
    }

    public static int compareDecimal(String a, String b) {
        // BigDecimal.compareTo ignores scale, and Integer.compare folds its result into -1, 0 or
        // 1.
        return Integer.compare(new BigDecimal(a).compareTo(new BigDecimal(b)), 0);
    }

    public static int divideToIntValue(String a, String b) {
        // The quotient is cut to a whole number as text and read back as an int: 7 / 2 gives 3 and
        // -7 / 2 gives -3. A quotient outside int range fails in parseIntOrDefault and gives 0.
        return parseIntOrDefault(new BigDecimal(a).divide(new BigDecimal(b), 0, RoundingMode.DOWN).toPlainString(), 0);
    }

    public static String stripTrailingZerosString(String value) {
        if (!TextUtils.isEmpty(value) && value.indexOf(".") > 0) {
            // This only runs when a dot follows at least one character. Although 0+? is reluctant,
            // the $ anchor makes it take the whole trailing run of zeros, and the second replace
            // removes a dot left at the end. So 1.500 gives 1.5 and 2.00 gives 2, while text
            // without a dot, such as 100, is returned untouched.
            return value.replaceAll("0+?$", "").replaceAll("[.]$", "");
        }

        return value;
    }

    public static String multiplyRounded(String a, String b, int newScale) {
        // At scale 2, 2.345 × 1 rounds to 2.35, and 1.5 × 2 is 3.00, which is stripped to 3.
        return new BigDecimal(a).multiply(new BigDecimal(b))
                .setScale(newScale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String multiplyRoundedKeepZeros(String a, String b, int newScale) {
        // At scale 2, 1.5 × 2 stays 3.00.
        return new BigDecimal(a).multiply(new BigDecimal(b))
                .setScale(newScale, RoundingMode.HALF_UP).toPlainString();
    }

    public static int parseIntFromDoubleOrDefault(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }

        try {
            // The cast truncates toward zero, so 12.9 gives 12 and -1.5 gives -1. Values beyond
            // int range saturate at the int limits, and NaN gives 0.
            return (int) Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();

            return defaultValue;
        }
    }

    public static int parseIntOrDefault(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }

        try {
            // Integer.parseInt rejects a decimal point, so 12.5 returns the default, whereas
            // parseIntFromDoubleOrDefault accepts it.
            return Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();

            return defaultValue;
        }
    }

    public static double parseRoundedDouble(String value) {
        BigDecimal decimal;

        try {
            decimal = new BigDecimal(value);
        } catch (Exception e) {
            return 0;
        }

        // Rounds half up where parseTruncatedDouble truncates, so 1.235 gives 1.24.
        return decimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static String divideHalfUpKeepZeros(String a, String b, int newScale) {
        // 1 / 4 at scale 4 stays 0.2500.
        return new BigDecimal(a).divide(new BigDecimal(b), newScale, RoundingMode.HALF_UP).toPlainString();
    }

    public static float parseFloatOrDefault(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }

        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            e.printStackTrace();

            return defaultValue;
        }
    }

    public static int countDecimalPlaces(String text) {
        if (!TextUtils.isEmpty(text)) {
            int dotIndex = text.indexOf(".");

            if (dotIndex > 0) {
                // Counts the characters after the first dot: 12.345 gives 3 and 12. gives 0. A dot
                // at index 0, as in .5, or no dot at all gives 0.
                return text.substring(text.indexOf(".")).length() - 1;
            }
        }

        return 0;
    }

    public static int countIntegerDigits(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }

        int dotIndex = text.indexOf(".");

        if (dotIndex > 0) {
            // Counts the characters before the first dot, sign included, so -12.3 gives 3. With a
            // leading dot, as in .5, or with no dot, the whole length is returned.
            return text.substring(0, text.indexOf(".")).length();
        }

        return text.length();
    }

    public static String addThreeRoundedStripped(String a, String b, String c, int newScale) {
        BigDecimal decimalA = new BigDecimal(a);
        BigDecimal decimalB = new BigDecimal(b);
        BigDecimal decimalC = new BigDecimal(c);

        // All three are summed exactly before a single rounding. So 0.004 + 0.004 + 0.004 at scale
        // 2 gives 0.01, where rounding each one first would give 0.
        return decimalA.add(decimalB).add(decimalC)
                .setScale(newScale, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
    }

    public static String addTruncated(String a, String b, int newScale) {
        return new BigDecimal(a).add(new BigDecimal(b)).setScale(newScale, RoundingMode.DOWN).toPlainString();
    }

    public static String multiplyTruncated(String a, String b, int newScale) {
        try {
            // Any failure, such as null or non-numeric text, is caught and yields an empty string.
            // 1.999 × 1 at scale 2 gives 1.99, and 2.5 × 2 at scale 1 gives 5.
            return new BigDecimal(a)
                    .multiply(new BigDecimal(b))
                    .setScale(newScale, RoundingMode.DOWN)
                    .stripTrailingZeros()
                    .toPlainString();
        } catch (Exception e) {
            e.printStackTrace();

            return "";
        }
    }

    public static double addCents(double a, double b) {
        // Each double goes through its short decimal text, so 0.1 + 0.2 gives exactly 0.3 here,
        // where plain double addition gives 0.30000000000000004.
        return toBigDecimal(a).add(toBigDecimal(b)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static BigDecimal toBigDecimal(double value) {
        // new BigDecimal(double) would keep the full binary value, while going through
        // Double.toString keeps the short form.
        return new BigDecimal(Double.toString(value));
    }

    public static String floatToPlain(float value) {
        return new BigDecimal(Float.toString(value)).toPlainString();
    }

    public static String parseIntStringOrDefault(String value, String defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }

        try {
            // Reads any double text and keeps the whole part as a string, so 12.9 gives 12. Empty
            // or unparseable text returns defaultValue unchanged.
            return String.valueOf((int) Double.parseDouble(value));
        } catch (Exception e) {
            e.printStackTrace();

            return defaultValue;
        }
    }

    public static String multiplyTruncatedKeepZeros(String a, String b, int newScale) {
        try {
            // Like multiplyTruncated but without stripping, so 2.5 × 2 at scale 2 gives 5.00.
            // Failures give an empty string.
            return new BigDecimal(a)
                    .multiply(new BigDecimal(b))
                    .setScale(newScale, RoundingMode.DOWN)
                    .toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String subtractSafe(String a, String b) {
        // Empty, null and unparseable operands all give 0 as text instead of throwing.
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return String.valueOf(0);
        }

        try {
            return new BigDecimal(a).subtract(new BigDecimal(b)).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return String.valueOf(0);
    }

    public static String addThreeRoundedKeepZeros(String a, String b, String c, int newScale) {
        BigDecimal decimalA = new BigDecimal(a);
        BigDecimal decimalB = new BigDecimal(b);
        BigDecimal decimalC = new BigDecimal(c);

        return decimalA.add(decimalB).add(decimalC)
                .setScale(newScale, RoundingMode.HALF_UP)
                .toPlainString();
    }

    public static String multiplyThreeTruncated(String a, String b, String c, int newScale) {
        BigDecimal decimalA = new BigDecimal(a);
        BigDecimal decimalB = new BigDecimal(b);
        BigDecimal decimalC = new BigDecimal(c);

        // At scale 2, 1.5 × 1.5 × 1.5 = 3.375 is cut to 3.37.
        return decimalA.multiply(decimalB).multiply(decimalC)
                .setScale(newScale, RoundingMode.DOWN)
                .toPlainString();
    }

    public static String multiplyThreeHalfUp(String a, String b, String c, int newScale) {
        BigDecimal decimalA = new BigDecimal(a);
        BigDecimal decimalB = new BigDecimal(b);
        BigDecimal decimalC = new BigDecimal(c);

        // At scale 2, 3.375 rounds to 3.38.
        return decimalA.multiply(decimalB).multiply(decimalC)
                .setScale(newScale, RoundingMode.HALF_UP)
                .toPlainString();
    }

    public static String multiplyThree(String a, String b, String c) {
        BigDecimal decimalA = new BigDecimal(a);
        BigDecimal decimalB = new BigDecimal(b);
        BigDecimal decimalC = new BigDecimal(c);

        // The exact product is kept with no scale limit: 0.5 × 4 × 5 is 10.0, stripped and printed
        // as 10.
        return decimalA.multiply(decimalB).multiply(decimalC)
                .stripTrailingZeros()
                .toPlainString();
    }

    public static String multiplyThreeRounded(String a, String b, String c, int newScale) {
        BigDecimal decimalA = new BigDecimal(a);
        BigDecimal decimalB = new BigDecimal(b);
        BigDecimal decimalC = new BigDecimal(c);

        return decimalA.multiply(decimalB).multiply(decimalC)
                .setScale(newScale, RoundingMode.HALF_UP)
                .toPlainString();
    }

    public static String divideRoundedPlain(String a, String b, int newScale) {
        return new BigDecimal(a).divide(new BigDecimal(b), newScale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String divideTwice(String a, String b, String c, int newScale) {
        BigDecimal decimalA = new BigDecimal(a);
        BigDecimal decimalB = new BigDecimal(b);
        BigDecimal decimalC = new BigDecimal(c);

        // Uses the same two-step rounding as divideTwiceStripped but keeps trailing zeros, so 10 /
        // 3 / 2 at scale 4 gives 1.6650.
        return decimalA
                .divide(decimalB, 2, RoundingMode.HALF_UP)
                .divide(decimalC, newScale, RoundingMode.HALF_UP)
                .toPlainString();
    }

    public static String divideTruncatedOrDefault(String a, String b, int newScale, String defaultValue) {
        try {
            // A zero divisor or bad text is caught, and defaultValue is returned.
            return new BigDecimal(a).divide(new BigDecimal(b), newScale, RoundingMode.DOWN).toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    public static String addRoundedKeepZeros(String a, String b, int newScale) {
        return new BigDecimal(a).add(new BigDecimal(b)).setScale(newScale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String subtractToCents(String a, String b) {
        // toString is used here rather than toPlainString. At scale 2 BigDecimal never picks
        // exponent form, so the text is the same: 5 minus 1.255 gives 3.75.
        return new BigDecimal(a).subtract(new BigDecimal(b)).setScale(2, RoundingMode.HALF_UP).toString();
    }

    public static String subtractRounded(String a, String b, int newScale) {
        return new BigDecimal(a).subtract(new BigDecimal(b))
                .setScale(newScale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String subtractRoundedKeepZeros(String a, String b, int newScale) {
        return new BigDecimal(a).subtract(new BigDecimal(b))
                .setScale(newScale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String proportionalAmount(double totalLot, double originalLotSize, double originalAmount) {
        // The ratio is worked out in double arithmetic, and only the product is converted, via
        // Double.toString, before rounding half up to two places. For example, 3 lots against an
        // original 2 lots worth 10 gives 15.00. A zero originalLotSize makes an infinite or NaN
        // double, which BigDecimal.valueOf rejects with NumberFormatException.
        return BigDecimal.valueOf(totalLot / originalLotSize * originalAmount).setScale(2, RoundingMode.HALF_UP).toString();
    }

    /*
     * The callers' other names for the helpers above (amounts are truncated, never rounded up).
     */
    public static double toDouble(String value, int defaultValue) {
        return parseDoubleOrDefault(value, defaultValue);
    }

    public static double parseDouble(String value, int defaultValue) {
        return parseDoubleOrDefault(value, defaultValue);
    }

    public static int toInt(String value, int defaultValue) {
        return parseIntOrDefault(value, defaultValue);
    }

    /** The whole-number part, as "12" for "12.5". */
    public static String parseNumber(String value) {
        return truncateToInteger(value);
    }

    public static boolean isGreater(String a, String b) {
        return isGreaterThan(a, b);
    }

    public static boolean greaterThan(String a, String b) {
        return isGreaterThan(a, b);
    }

    public static boolean isAtLeast(String a, String b) {
        return isGreaterOrEqual(a, b);
    }

    /** Whether the balance a covers the cost b. */
    public static boolean isEnough(String a, String b) {
        return isGreaterOrEqual(a, b);
    }

    public static boolean isEqual(String a, String b) {
        // Unlike the ordering checks, an empty or null operand throws here instead of giving
        // false.
        return compareDecimal(a, b) == 0;
    }

    public static String multiply(String a, String b, int newScale) {
        // Truncates and strips, so 1.999 × 1 at scale 2 gives 1.99. Failures give an empty string.
        return multiplyTruncated(a, b, newScale);
    }

    public static String scale(String a, String b, int newScale) {
        return multiplyTruncated(a, b, newScale);
    }

    public static String divide(String a, String b, int newScale) {
        // Forwards to divideFloor, so a negative quotient rounds down: -7 / 2 at scale 0 gives -4.
        // Trailing zeros are stripped.
        return divideFloor(a, b, newScale);
    }

    public static String subtract(String a, String b, int newScale) {
        // The difference is cut toward zero at newScale with trailing zeros kept.
        return subtractTruncated(a, b, newScale);
    }

    public static String format(String value, int newScale) {
        return truncateScale(value, newScale);
    }

    /** Rounded half up to newScale places, trailing zeros dropped ("2.50" gives "2.5"). */
    public static String round(String value, int newScale) {
        // HALF_UP rounds half away from zero, so -2.5 at scale 0 gives -3.
        return new BigDecimal(value).setScale(newScale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
