/*
 * Gathers integer constants into nested holder classes. Single values are grouped by kind, and
 * Styleable holds two arrays of those values plus fields giving each value's position in each
 * array. The index fields tie the two together: each named index must equal the slot of the
 * matching value in its array, or a lookup by that index reads a different value.
 */
package resource;

public final class AppResources {
    /**
     * Each field name carries its own value in hex. The same 23 values reappear, in subsets, in
     * the Styleable arrays.
     */
    public static final class Attr {

        public static int attr_7f030364 = 0x7f030364;

        public static int attr_7f030365 = 0x7f030365;

        public static int attr_7f030369 = 0x7f030369;

        public static int attr_7f03036a = 0x7f03036a;

        public static int attr_7f03036b = 0x7f03036b;

        public static int attr_7f03036c = 0x7f03036c;

        public static int attr_7f03036d = 0x7f03036d;

        public static int attr_7f03036e = 0x7f03036e;

        public static int attr_7f030377 = 0x7f030377;

        public static int attr_7f030382 = 0x7f030382;

        public static int attr_7f03038f = 0x7f03038f;

        public static int attr_7f030392 = 0x7f030392;

        public static int attr_7f030393 = 0x7f030393;

        public static int attr_7f030394 = 0x7f030394;

        public static int attr_7f030395 = 0x7f030395;

        public static int attr_7f030396 = 0x7f030396;

        public static int attr_7f030397 = 0x7f030397;

        public static int attr_7f030398 = 0x7f030398;

        public static int attr_7f030399 = 0x7f030399;

        public static int attr_7f03039a = 0x7f03039a;

        public static int attr_7f03039b = 0x7f03039b;

        public static int attr_7f03039c = 0x7f03039c;

        public static int attr_7f03039d = 0x7f03039d;
    }

    /**
     * Five consecutive values, one per field.
     */
    public static final class Drawable2 {
        public static int drawable_7f08053b = 0x7f08053b;
        public static int drawable_7f08053c = 0x7f08053c;
        public static int drawable_7f08053d = 0x7f08053d;
        public static int drawable_7f08053e = 0x7f08053e;
        public static int drawable_7f08053f = 0x7f08053f;
    }

    /**
     * Two consecutive values.
     */
    public static final class Layout {
        public static int layout_7f0b01c1 = 0x7f0b01c1;
        public static int layout_7f0b01c2 = 0x7f0b01c2;
    }

    /**
     * Fifteen consecutive values, from 0x7f0f02cb to 0x7f0f02d9.
     */
    public static final class StringRes {

        public static int string_7f0f02cb = 0x7f0f02cb;

        public static int string_7f0f02cc = 0x7f0f02cc;

        public static int string_7f0f02cd = 0x7f0f02cd;

        public static int string_7f0f02ce = 0x7f0f02ce;

        public static int string_7f0f02cf = 0x7f0f02cf;

        public static int string_7f0f02d0 = 0x7f0f02d0;

        public static int string_7f0f02d1 = 0x7f0f02d1;

        public static int string_7f0f02d2 = 0x7f0f02d2;

        public static int string_7f0f02d3 = 0x7f0f02d3;

        public static int string_7f0f02d4 = 0x7f0f02d4;

        public static int string_7f0f02d5 = 0x7f0f02d5;

        public static int string_7f0f02d6 = 0x7f0f02d6;

        public static int string_7f0f02d7 = 0x7f0f02d7;

        public static int string_7f0f02d8 = 0x7f0f02d8;

        public static int string_7f0f02d9 = 0x7f0f02d9;
    }

    public static final class Styleable {
        /**
         * Holds 18 of the 23 Attr values in ascending order. It leaves out 0x7f030377, 0x7f030399,
         * 0x7f03039a, 0x7f03039c and 0x7f03039d. The primary_attr fields follow this exact order,
         * so adding or removing an entry shifts every later index.
         */
        public static int[] ATTRS_PRIMARY = {0x7f030364, 0x7f030365, 0x7f030369, 0x7f03036a, 0x7f03036b, 0x7f03036c, 0x7f03036d, 0x7f03036e, 0x7f030382, 0x7f03038f, 0x7f030392, 0x7f030393, 0x7f030394, 0x7f030395, 0x7f030396, 0x7f030397, 0x7f030398, 0x7f03039b};

        /**
         * Holds 22 of the 23 Attr values, also in ascending order, leaving out only 0x7f030395.
         * Both arrays agree up to slot 7. From slot 8 on they differ, because this array has
         * 0x7f030377 there while ATTRS_PRIMARY has 0x7f030382.
         */
        public static int[] ATTRS_SECONDARY = {0x7f030364, 0x7f030365, 0x7f030369, 0x7f03036a, 0x7f03036b, 0x7f03036c, 0x7f03036d, 0x7f03036e, 0x7f030377, 0x7f030382, 0x7f03038f, 0x7f030392, 0x7f030393, 0x7f030394, 0x7f030396, 0x7f030397, 0x7f030398, 0x7f030399, 0x7f03039a, 0x7f03039b, 0x7f03039c, 0x7f03039d};

        // Indices into ATTRS_PRIMARY

        public static int primary_attr_7f030364 = 0;

        public static int primary_attr_7f030365 = 1;

        public static int primary_attr_7f030369 = 2;

        public static int primary_attr_7f03036a = 3;

        public static int primary_attr_7f03036b = 4;

        public static int primary_attr_7f03036c = 5;

        public static int primary_attr_7f03036d = 6;

        public static int primary_attr_7f03036e = 7;

        /**
         * This value is at slot 8 here but at slot 9 of ATTRS_SECONDARY, so an index from one
         * group must not be used on the other array.
         */
        public static int primary_attr_7f030382 = 8;

        public static int primary_attr_7f03038f = 9;

        public static int primary_attr_7f030392 = 10;

        public static int primary_attr_7f030393 = 11;

        public static int primary_attr_7f030394 = 12;

        public static int primary_attr_7f030395 = 13;

        /**
         * Both arrays hold 0x7f030396 at slot 14. ATTRS_SECONDARY gains a slot with 0x7f030377 and
         * loses one by leaving out 0x7f030395, so the two shifts cancel.
         */
        public static int primary_attr_7f030396 = 14;

        public static int primary_attr_7f030397 = 15;

        public static int primary_attr_7f030398 = 16;

        /**
         * This is the last primary slot: 17 is the array length of 18 minus one.
         */
        public static int primary_attr_7f03039b = 17;

        // Indices into ATTRS_SECONDARY

        public static int secondary_attr_7f030364 = 0;

        public static int secondary_attr_7f030365 = 1;

        public static int secondary_attr_7f030369 = 2;

        public static int secondary_attr_7f03036a = 3;

        public static int secondary_attr_7f03036b = 4;

        public static int secondary_attr_7f03036c = 5;

        public static int secondary_attr_7f03036d = 6;

        public static int secondary_attr_7f03036e = 7;

        public static int secondary_attr_7f030377 = 8;

        public static int secondary_attr_7f030382 = 9;

        public static int secondary_attr_7f03038f = 10;

        public static int secondary_attr_7f030392 = 11;

        public static int secondary_attr_7f030393 = 12;

        public static int secondary_attr_7f030394 = 13;

        public static int secondary_attr_7f030396 = 14;

        public static int secondary_attr_7f030397 = 15;

        public static int secondary_attr_7f030398 = 16;

        /**
         * This value has an index only in this group, because ATTRS_PRIMARY does not contain
         * 0x7f030399.
         */
        public static int secondary_attr_7f030399 = 17;

        public static int secondary_attr_7f03039a = 18;

        public static int secondary_attr_7f03039b = 19;

        public static int secondary_attr_7f03039c = 20;

        /**
         * This is the last secondary slot: 21 for an array of 22 entries.
         */
        public static int secondary_attr_7f03039d = 21;
    }
}
