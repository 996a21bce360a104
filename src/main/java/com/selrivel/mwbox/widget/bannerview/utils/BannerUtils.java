/*
 * Turns a position of the looping banner pager into the index of the item shown there.
 */
package com.selrivel.mwbox.widget.bannerview.utils;

/** Position helpers of the looping banner. */
public final class BannerUtils {

    private BannerUtils() {
    }

    /**
     * Data index shown at a pager position: a looping banner repeats its pages, so the position
     * is taken modulo the page count (0 when there are no pages).
     */
    public static int getRealPosition(int position, int pageSize) {
        if (pageSize <= 0) {
            return 0;
        }
        int real = position % pageSize;
        // Java's % keeps the sign of the dividend, so position -1 with 3 pages gives -1, which is
        // shifted to 2.
        return real < 0 ? real + pageSize : real;
    }
}
