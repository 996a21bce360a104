/*
 * Holds integer resource identifiers grouped into nested classes by kind: attributes, drawables,
 * strings, styles and styleables. All fields are static but not final, so they are not
 * compile-time constants and can be reassigned at run time. StyleableIds pairs two int arrays with
 * index fields that name positions in those arrays, as their comments state.
 */
package app.resource2;

public final class ResourceIds {

    /**
     * Declaration order does not follow the numeric suffixes: attr27 opens the class and attr01
     * starts a second run further down.
     */
    public static final class AttrIds {
        public static int attr27 = 2130903933;
        public static int attr29 = 2130903935;
        public static int attr31 = 2130903937;
        public static int attr33 = 2130903939;
        public static int attr35 = 2130903941;
        public static int attr37 = 2130903943;
        public static int attr39 = 2130903945;
        public static int attr40 = 2130903946;
        public static int attr41 = 2130903947;
        public static int attr42 = 2130903948;
        public static int attr43 = 2130903949;
        public static int attr44 = 2130903950;
        public static int attr45 = 2130903951;
        public static int attr46 = 2130903952;
        public static int attr47 = 2130903953;
        public static int attr48 = 2130903954;
        public static int attr49 = 2130903955;
        public static int attr50 = 2130903956;
        public static int attr51 = 2130903957;
        public static int attr52 = 2130903958;
        public static int attr53 = 2130903959;
        public static int attr54 = 2130903960;
        public static int attr55 = 2130903961;
        public static int attr56 = 2130903962;
        public static int attr57 = 2130903963;
        /**
         * attr58 is two above attr57 (2130903965 against 2130903963), so an id cannot be derived
         * from its suffix by a fixed step.
         */
        public static int attr58 = 2130903965;
        /**
         * attr01 and attr02 hold the same two values as StyleableIds.styleableDefaults.
         */
        public static int attr01 = 2130903615;
        public static int attr02 = 2130903616;
        public static int attr03 = 2130903908;
        public static int attr04 = 2130903909;
        public static int attr05 = 2130903910;
        public static int attr06 = 2130903911;
        public static int attr07 = 2130903912;
        public static int attr08 = 2130903913;
        public static int attr09 = 2130903914;
        public static int attr10 = 2130903915;
        public static int attr11 = 2130903916;
        public static int attr12 = 2130903917;
        public static int attr13 = 2130903918;
        public static int attr14 = 2130903919;
        public static int attr15 = 2130903920;
        public static int attr16 = 2130903921;
        public static int attr17 = 2130903922;
        public static int attr18 = 2130903923;
        public static int attr19 = 2130903924;
        public static int attr20 = 2130903925;
        public static int attr21 = 2130903926;
        /**
         * attr22 jumps from 2130903926 to 2130903928, so no field here holds the value between
         * them.
         */
        public static int attr22 = 2130903928;
        public static int attr23 = 2130903929;
        public static int attr24 = 2130903930;
        public static int attr25 = 2130903931;
        public static int attr26 = 2130903932;
        public static int attr28 = 2130903934;
        public static int attr30 = 2130903936;
        public static int attr32 = 2130903938;
        public static int attr34 = 2130903940;
        public static int attr36 = 2130903942;
        public static int attr38 = 2130903944;

    }

    /**
     * Fields are declared out of suffix order, which is harmless because callers read them by
     * name.
     */
    public static final class DrawableIds {
        public static int drawableId3 = 2131230743;
        public static int drawableId5 = 2131230759;
        public static int drawableId1 = 2131230738;
        public static int drawableId2 = 2131230739;
        public static int drawableId4 = 2131230754;
        public static int drawableId6 = 2131232065;
    }

    public static final class StringIds {
        public static int stringId1 = 2131690185;
        public static int stringId2 = 2131690186;
    }

    public static final class StyleIds {
        public static int styleId1 = 2131755315;
    }

    public static final class StyleableIds {
        /**
         * The array holds 37 entries: two leading values, then AttrIds values in ascending order
         * that skip some ids, such as attr04 (2130903909) and attr32 (2130903938).
         */
        public static int[] styleableAttrs = {16842986, 16842987, 2130903908, 2130903910, 2130903911, 2130903912, 2130903919,
                2130903920, 2130903921, 2130903922, 2130903923, 2130903924, 2130903925, 2130903928, 2130903929,
                2130903930, 2130903931, 2130903932, 2130903933, 2130903934, 2130903935, 2130903936, 2130903937,
                2130903939, 2130903940, 2130903941, 2130903942, 2130903943, 2130903944, 2130903945, 2130903946,
                2130903947, 2130903948, 2130903949, 2130903950, 2130903951, 2130903952};
        /* indexes into styleableDefaults */
        public static int styleableFlagOne = 1;
        /**
         * styleableFlagZero is left at the default 0, so the two flags address both slots of
         * styleableDefaults; for example, index 1 gives 2130903616, the value of attr02.
         */
        public static int styleableFlagZero;
        public static int[] styleableDefaults = {2130903615, 2130903616};
        /* indexes into styleableAttrs */
        public static int styleableIndex0;
        /**
         * styleableIndex0 defaults to 0, so indexes 0 to 36 match the 37 slots of styleableAttrs
         * one to one; for example, styleableIndex2 reads 2130903908, the value of attr03.
         */
        public static int styleableIndex1 = 1;
        public static int styleableIndex2 = 2;
        public static int styleableIndex3 = 3;
        public static int styleableIndex4 = 4;
        public static int styleableIndex5 = 5;
        public static int styleableIndex6 = 6;
        public static int styleableIndex7 = 7;
        public static int styleableIndex8 = 8;
        public static int styleableIndex9 = 9;
        public static int styleableIndex10 = 10;
        public static int styleableIndex11 = 11;
        public static int styleableIndex12 = 12;
        public static int styleableIndex13 = 13;
        public static int styleableIndex14 = 14;
        public static int styleableIndex15 = 15;
        public static int styleableIndex16 = 16;
        public static int styleableIndex17 = 17;
        public static int styleableIndex18 = 18;
        public static int styleableIndex19 = 19;
        public static int styleableIndex20 = 20;
        public static int styleableIndex21 = 21;
        public static int styleableIndex22 = 22;
        public static int styleableIndex23 = 23;
        public static int styleableIndex24 = 24;
        public static int styleableIndex25 = 25;
        public static int styleableIndex26 = 26;
        public static int styleableIndex27 = 27;
        public static int styleableIndex28 = 28;
        public static int styleableIndex29 = 29;
        public static int styleableIndex30 = 30;
        public static int styleableIndex31 = 31;
        public static int styleableIndex32 = 32;
        public static int styleableIndex33 = 33;
        public static int styleableIndex34 = 34;
        public static int styleableIndex35 = 35;
        /**
         * The highest index, 36, selects the last entry, 2130903952, which is the value of attr46.
         */
        public static int styleableIndex36 = 36;
    }

}
