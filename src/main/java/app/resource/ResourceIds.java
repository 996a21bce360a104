/*
 * Holds integer resource identifiers grouped by kind, plus integer arrays and counting fields
 * under Styleable. Every field is public static and not final, so an assignment anywhere changes
 * the value for every reader, and the arrays can also be changed element by element. Values are
 * plain literals: several Attr values reappear inside the Styleable arrays as separate copies, so
 * changing an Attr field leaves the arrays unchanged.
 */
package app.resource;

public final class ResourceIds {

    /**
     * Twenty-one attribute ids; all but attrTwo also appear in one of the Styleable arrays below.
     */
    public static final class Attr {

        public static int attrOne = 2130903083;
        public static int attrTwo = 2130903290;
        public static int attrThree = 2130903453;
        /**
         * attrFour to attrNine are six consecutive values that fill the first six slots of
         * attrsFrame.
         */
        public static int attrFour = 2130903455;
        public static int attrFive = 2130903456;
        public static int attrSix = 2130903457;
        public static int attrSeven = 2130903458;
        public static int attrEight = 2130903459;
        public static int attrNine = 2130903460;
        /**
         * attrTen, attrEleven and attrTwelve sit beside attrThree and attrTwentyOne in attrsCard.
         */
        public static int attrTen = 2130903462;
        public static int attrEleven = 2130903463;
        public static int attrTwelve = 2130903464;
        /**
         * attrThirteen and attrTwenty make up all of attrsTitle, in that order.
         */
        public static int attrThirteen = 2130903544;
        /**
         * attrFourteen to attrNineteen fill the last six slots of attrsPanel, after one smaller
         * value.
         */
        public static int attrFourteen = 2130903554;
        public static int attrFifteen = 2130903555;
        public static int attrSixteen = 2130903556;
        public static int attrSeventeen = 2130903601;
        public static int attrEighteen = 2130903610;
        public static int attrNineteen = 2130903611;
        public static int attrTwenty = 2130903979;
        public static int attrTwentyOne = 2130904165;

    }

    /**
     * Seven color ids that are not contiguous: there are gaps after colorThree and after
     * colorFour.
     */
    public static final class Color2 {

        public static int colorOne = 2131034510;
        public static int colorTwo = 2131034511;
        public static int colorThree = 2131034512;
        public static int colorFour = 2131034518;
        public static int colorFive = 2131034524;
        public static int colorSix = 2131034525;
        public static int colorSeven = 2131034526;

    }

    /**
     * Twenty-six string ids in two runs: stringOne to stringSeven are consecutive, and stringEight
     * onward are consecutive except that stringTwentyThree skips one value.
     */
    public static final class StringRes2 {

        public static int stringOne = 2131099735;
        public static int stringTwo = 2131099736;
        public static int stringThree = 2131099737;
        public static int stringFour = 2131099738;
        public static int stringFive = 2131099739;
        public static int stringSix = 2131099740;
        public static int stringSeven = 2131099741;
        public static int stringEight = 2131100162;
        public static int stringNine = 2131100163;
        public static int stringTen = 2131100164;
        public static int stringEleven = 2131100165;
        public static int stringTwelve = 2131100166;
        public static int stringThirteen = 2131100167;
        public static int stringFourteen = 2131100168;
        public static int stringFifteen = 2131100169;
        public static int stringSixteen = 2131100170;
        public static int stringSeventeen = 2131100171;
        public static int stringEighteen = 2131100172;
        public static int stringNineteen = 2131100173;
        public static int stringTwenty = 2131100174;
        public static int stringTwentyOne = 2131100175;
        public static int stringTwentyTwo = 2131100176;
        public static int stringTwentyThree = 2131100178;
        public static int stringTwentyFour = 2131100179;
        public static int stringTwentyFive = 2131100180;
        public static int stringTwentySix = 2131100181;

    }

    /**
     * Twelve dimension ids with consecutive values.
     */
    public static final class Dimen {

        public static int dimenOne = 2131165841;
        public static int dimenTwo = 2131165842;
        public static int dimenThree = 2131165843;
        public static int dimenFour = 2131165844;
        public static int dimenFive = 2131165845;
        public static int dimenSix = 2131165846;
        public static int dimenSeven = 2131165847;
        public static int dimenEight = 2131165848;
        public static int dimenNine = 2131165849;
        public static int dimenTen = 2131165850;
        public static int dimenEleven = 2131165851;
        public static int dimenTwelve = 2131165852;

    }

    /**
     * Forty drawable ids listed out of numeric order: each run ascends on its own, but the
     * lettered fields hold larger values than every numbered field, and drawableA is exactly one
     * more than drawableTwentySix.
     */
    public static final class Drawable2 {

        public static int drawableA = 2131231809;
        public static int drawableB = 2131231967;
        public static int drawableC = 2131231968;
        public static int drawableD = 2131231970;
        public static int drawableE = 2131232067;
        public static int drawableF = 2131232073;
        public static int drawableG = 2131232114;
        public static int drawableH = 2131232115;
        public static int drawableI = 2131232116;
        public static int drawableJ = 2131232153;
        public static int drawableK = 2131232154;
        public static int drawableL = 2131232168;
        public static int drawableM = 2131232181;
        public static int drawableN = 2131232205;
        public static int drawableOne = 2131230795;
        public static int drawableTwo = 2131230803;
        public static int drawableThree = 2131230805;
        public static int drawableFour = 2131230806;
        public static int drawableFive = 2131230812;
        public static int drawableSix = 2131230813;
        public static int drawableSeven = 2131230841;
        public static int drawableEight = 2131230906;
        public static int drawableNine = 2131230907;
        public static int drawableTen = 2131230958;
        public static int drawableEleven = 2131230996;
        public static int drawableTwelve = 2131231213;
        public static int drawableThirteen = 2131231214;
        public static int drawableFourteen = 2131231275;
        public static int drawableFifteen = 2131231379;
        public static int drawableSixteen = 2131231380;
        public static int drawableSeventeen = 2131231389;
        public static int drawableEighteen = 2131231391;
        public static int drawableNineteen = 2131231536;
        public static int drawableTwenty = 2131231545;
        public static int drawableTwentyOne = 2131231546;
        public static int drawableTwentyTwo = 2131231717;
        public static int drawableTwentyThree = 2131231805;
        public static int drawableTwentyFour = 2131231806;
        public static int drawableTwentyFive = 2131231807;
        public static int drawableTwentySix = 2131231808;

    }

    public static final class Id {

        public static int idOne = 2131296260;
        public static int idTwo = 2131296276;

    }

    /**
     * Fifteen layout ids with consecutive values.
     */
    public static final class Layout {

        public static int layoutOne = 2131427741;
        public static int layoutTwo = 2131427742;
        public static int layoutThree = 2131427743;
        public static int layoutFour = 2131427744;
        public static int layoutFive = 2131427745;
        public static int layoutSix = 2131427746;
        public static int layoutSeven = 2131427747;
        public static int layoutEight = 2131427748;
        public static int layoutNine = 2131427749;
        public static int layoutTen = 2131427750;
        public static int layoutEleven = 2131427751;
        public static int layoutTwelve = 2131427752;
        public static int layoutThirteen = 2131427753;
        public static int layoutFourteen = 2131427754;
        public static int layoutFifteen = 2131427755;

    }

    /**
     * Three mipmap ids; the first two are consecutive and the third stands well apart from them.
     */
    public static final class Mipmap {

        public static int mipmapOne = 2131689906;
        public static int mipmapTwo = 2131689907;
        public static int mipmapThree = 2131690203;

    }

    /**
     * Thirteen style ids: styleOne to styleTen are consecutive, followed by a consecutive pair and
     * then one separate value.
     */
    public static final class Style {

        public static int styleOne = 2131755375;
        public static int styleTwo = 2131755376;
        public static int styleThree = 2131755377;
        public static int styleFour = 2131755378;
        public static int styleFive = 2131755379;
        public static int styleSix = 2131755380;
        public static int styleSeven = 2131755381;
        public static int styleEight = 2131755382;
        public static int styleNine = 2131755383;
        public static int styleTen = 2131755384;
        public static int styleEleven = 2131755616;
        public static int styleTwelve = 2131755617;
        public static int styleThirteen = 2131755733;

    }

    /**
     * Counting fields and attribute arrays. Each block of counting fields starts again at 0 and
     * steps by one, and a block that runs from 0 to n-1 matches the size of an array of n entries
     * below: for example, styleableL to styleableW run 0 to 11 against the twelve entries of
     * attrsList.
     */
    public static final class Styleable {

        /**
         * Ten values, 0 to 9, as many as attrsCard has entries.
         */
        public static int styleableA = 0;
        public static int styleableB = 1;
        public static int styleableC = 2;
        public static int styleableD = 3;
        public static int styleableE = 4;
        public static int styleableF = 5;
        public static int styleableG = 6;
        public static int styleableH = 7;
        public static int styleableI = 8;
        public static int styleableJ = 9;

        public static int styleableL = 0;
        public static int styleableM = 1;
        public static int styleableN = 2;
        public static int styleableO = 3;
        public static int styleableP = 4;
        public static int styleableQ = 5;
        public static int styleableR = 6;
        public static int styleableS = 7;
        public static int styleableT = 8;
        public static int styleableU = 9;
        public static int styleableV = 10;
        public static int styleableW = 11;


        /**
         * Two values, the same span as attrsTitle and attrsExtra, which both have two entries.
         */
        public static int styleableY = 0;
        public static int styleableZ = 1;

        /**
         * Five values, 0 to 4, matching the five entries of attrsBase.
         */
        public static int styleableB2 = 0;
        public static int styleableC2 = 1;
        public static int styleableD2 = 2;
        public static int styleableE2 = 3;
        public static int styleableF2 = 4;

        /**
         * Another two-value block; it starts over at 0 rather than continuing from the block
         * above.
         */
        public static int styleableH2 = 0;
        public static int styleableI2 = 1;

        /**
         * Seven values, 0 to 6, the size of both attrsPanel and attrsFrame.
         */
        public static int styleableK2 = 0;
        public static int styleableL2 = 1;
        public static int styleableM2 = 2;
        public static int styleableN2 = 3;
        public static int styleableO2 = 4;
        public static int styleableP2 = 5;
        public static int styleableQ2 = 6;

        public static int styleableS2 = 0;
        public static int styleableT2 = 1;
        public static int styleableU2 = 2;
        public static int styleableV2 = 3;
        public static int styleableW2 = 4;
        public static int styleableX2 = 5;
        public static int styleableY2 = 6;

        /**
         * Each array lists its values in ascending order; smaller values come before copies of
         * Attr fields, here attrOne followed by one value that no Attr field holds.
         */
        public static int[] attrsBase = {16843173, 16843551, 16844359, 2130903083, 2130903545};

        public static int[] attrsTitle = {2130903544, 2130903979};

        public static int[] attrsPanel = {16842931, 2130903554, 2130903555, 2130903556, 2130903601,
                2130903610, 2130903611};

        /**
         * The last entry, 2130903461, is the only value here without an Attr field; it falls
         * between attrNine and attrTen.
         */
        public static int[] attrsFrame = {2130903455, 2130903456, 2130903457, 2130903458,
                2130903459, 2130903460, 2130903461};

        /**
         * Five smaller values come first, then attrThree, attrTen, attrEleven, attrTwelve and
         * attrTwentyOne in ascending order.
         */
        public static int[] attrsCard = {16844082, 16844083, 16844095, 16844143, 16844144,
                2130903453, 2130903462, 2130903463, 2130903464, 2130904165};

        /**
         * Twelve entries, none of them an Attr field value.
         */
        public static int[] attrsList = {16843165, 16843166, 16843169, 16843170, 16843171,
                16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        /**
         * Shares its first value, 16843173, with attrsBase; the two arrays are separate objects,
         * so changing one leaves the other unchanged.
         */
        public static int[] attrsExtra = {16843173, 16844052};

    }

}
