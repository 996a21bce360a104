/*
 * Static resource-id tables grouped by kind: attributes, drawables, a layout and a styleable set.
 * Styleable.styleableIds lists the same seven ids as Attr, in the same order, so the index fields
 * point back into it. For example, styleableIds[index1] equals Attr.attrId1 and
 * styleableIds[index6] equals Attr.attrId6. No index field is declared for position 0. Every field
 * is a public static and none is final.
 */
package app.svga;

public final class R2 {

    public static final class Attr {
        public static int attrId0 = 0x7f030030;
        public static int attrId1 = 0x7f030039;
        public static int attrId2 = 0x7f0300be;
        public static int attrId3 = 0x7f0300bf;
        public static int attrId4 = 0x7f030182;
        public static int attrId5 = 0x7f03025a;
        public static int attrId6 = 0x7f03035c;
    }

    public static final class Drawable2 {

        public static int drawableId0 = 0x7f080007;
        public static int drawableId1 = 0x7f08000f;
        public static int drawableId2 = 0x7f080014;
    }

    public static final class Layout {

        public static int layoutId0 = 0x7f0f003b;
    }

    public static final class Styleable {
        /**
         * Positions in this array line up with attrId0 to attrId6; reordering it breaks the index
         * fields below.
         */
        public static int[] styleableIds = {0x7f030030, 0x7f030039, 0x7f0300be, 0x7f0300bf, 0x7f030182, 0x7f03025a, 0x7f03035c};

        public static int unsetId = 0x0;
        public static int index1 = 1;
        public static int index2 = 2;
        public static int index3 = 3;
        public static int index4 = 4;
        public static int index5 = 5;
        public static int index6 = 6;
    }
}
