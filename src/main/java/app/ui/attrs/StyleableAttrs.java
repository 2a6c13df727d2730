/*
 * Holds 43 constant int arrays, each built once in the static initializer when the class first
 * loads; the class has no methods or instances. Every array is in strictly ascending order, so no
 * array repeats a value. The values fall into two far-apart bands, near 16.8 million and near 2.13
 * billion, and the lower band always comes first. Many values recur across arrays, so a value
 * cannot be traced back to a single array. final fixes only each reference, so a write to an
 * element is seen by every reader.
 */
package app.ui.attrs;

/**
 * Abstract and holding only static members, so it is never instantiated directly and nothing here
 * depends on an instance.
 */
public abstract class StyleableAttrs {

        public static final int[] attrsBase;
        public static final int[] attrsBorder;
        public static final int[] attrsColor;
        public static final int[] attrsDialog;
        public static final int[] attrsEdit;
        public static final int[] attrsFlow;
        public static final int[] attrsGrid;
        public static final int[] attrsHeader;
        public static final int[] attrsIcon;
        public static final int[] attrsJoin;
        public static final int[] attrsKey;
        public static final int[] attrsLayout;
        public static final int[] attrsMenu;
        public static final int[] attrsNav;
        public static final int[] attrsOne;
        public static final int[] attrsPanel;
        public static final int[] attrsQueue;
        public static final int[] attrsRow;
        public static final int[] attrsScroll;
        public static final int[] attrsText;
        public static final int[] attrsTheme;
        public static final int[] attrsTool;
        public static final int[] attrsView;
        public static final int[] attrsWidth;
        public static final int[] attrsYard;
        public static final int[] attrsZone;
        public static final int[] attrsAlt;
        public static final int[] attrsBar;
        public static final int[] attrsCard;
        public static final int[] attrsDrawer;
        public static final int[] attrsExpand;
        public static final int[] attrsFocus;
        public static final int[] attrsGap;
        public static final int[] attrsHint;
        public static final int[] attrsInset;
        public static final int[] attrsJump;
        public static final int[] attrsKnob;
        public static final int[] attrsLabel;
        public static final int[] attrsMargin;
        public static final int[] attrsNotch;
        public static final int[] attrsOverlay;
        public static final int[] attrsPadding;
        public static final int[] attrsQuick;

        static {
            // Nine values, three from the lower band; 16842964 and 2130969032 also appear in
            // attrsTheme, and 2130969032 appears in attrsKnob too.
            attrsBase = new int[]{16842964, 16843919, 16844096, 2130969032, 2130969066, 2130969434, 2130969435, 2130969436, 2130969850};
            attrsBorder = new int[]{2130969430, 2130969431, 2130969432};
            // All 27 values are in the upper band, mostly in short consecutive runs with a few
            // gaps.
            attrsColor = new int[]{2130968653, 2130968667, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130969184, 2130969185, 2130969357, 2130969536, 2130969541, 2130969635, 2130969637, 2130970086, 2130970087};
            attrsDialog = new int[]{16843065, 2130969171, 2130969271, 2130969276, 2130969559, 2130969772, 2130969774, 2130970047, 2130970050, 2130970057};
            // The first four values, 16843039, 16843040, 16843840 and 2130968675, also open
            // attrsJump, which shares 2130968711 with this array as well.
            attrsEdit = new int[]{16843039, 16843040, 16843840, 2130968675, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968717, 2130968718, 2130968719, 2130968720, 2130969157, 2130969483, 2130969484, 2130969485, 2130969648, 2130969650, 2130969651, 2130969655, 2130969759, 2130969767, 2130969771};
            // Eleven consecutive values, from 2130968771 to 2130968781, with no gap.
            attrsFlow = new int[]{2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781};
            // At 42 values, this is the second longest array after attrsPadding.
            attrsGrid = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968790, 2130968791, 2130968795, 2130968796, 2130968799, 2130968800, 2130968801, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968814, 2130968815, 2130968816, 2130968818, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130969052, 2130969172, 2130969251, 2130969255, 2130969731, 2130969759, 2130969767, 2130969777, 2130969966, 2130969981};
            attrsHeader = new int[]{2130968789, 2130968810, 2130968811, 2130968812, 2130969756, 2130969801, 2130969802};
            attrsIcon = new int[]{2130969272, 2130969274, 2130969275};
            attrsJoin = new int[]{2130968830, 2130968833};
            attrsKey = new int[]{2130968831, 2130969514, 2130969757};
            attrsLayout = new int[]{2130968845, 2130968846, 2130968847, 2130968939, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969083, 2130969150, 2130969540, 2130969739, 2130969741, 2130969851, 2130970017, 2130970019, 2130970020, 2130970027, 2130970030, 2130970033};
            attrsMenu = new int[]{2130969368, 2130969369};
            attrsNav = new int[]{2130968709, 2130968710};
            // Its single value equals the first element of attrsNav.
            attrsOne = new int[]{2130968709};
            attrsPanel = new int[]{2130969340, 2130969439};
            attrsQueue = new int[]{16843017, 16843264, 2130969152};
            attrsRow = new int[]{2130969269, 2130969273, 2130970056};
            attrsScroll = new int[]{2130968668, 2130968669, 2130968670, 2130968671, 2130968675};
            attrsText = new int[]{16843296, 16843916, 2130969024, 2130969796, 2130969797, 2130969798, 2130969799};
            attrsTheme = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968675, 2130968676, 2130968950, 2130969032, 2130969250, 2130969252, 2130969253, 2130969254, 2130969256, 2130969257, 2130969731, 2130969759, 2130969767, 2130969853, 2130969854, 2130970032};
            // 2130969756 and 2130969802 also appear in attrsHeader.
            attrsTool = new int[]{16842766, 2130968788, 2130969756, 2130969802};
            attrsView = new int[]{16843277, 2130968675, 2130968979, 2130968980, 2130968981, 2130968982, 2130969626, 2130969709, 2130970119, 2130970120, 2130970121};
            // The first four values equal the second to fifth values of attrsTheme, 16843191 to
            // 16843194.
            attrsWidth = new int[]{16843191, 16843192, 16843193, 16843194, 2130969321, 2130969333, 2130969334, 2130969341, 2130969342, 2130969347};
            attrsYard = new int[]{16843015, 2130968751, 2130968753, 2130968755, 2130968756, 2130968761, 2130968782, 2130968797, 2130969054, 2130969061, 2130970082};
            attrsZone = new int[]{2130968999, 2130969001, 2130969002, 2130969004, 2130969359};
            attrsAlt = new int[]{2130968761, 2130970082};
            // Exactly the pair 2130969759 and 2130969767, which also appears adjacent in
            // attrsEdit, attrsGrid, attrsTheme, attrsInset, attrsJump, attrsKnob and attrsPadding.
            attrsBar = new int[]{2130969759, 2130969767};
            attrsCard = new int[]{16843958, 16844159, 2130969438};
            // Differs from attrsCard only in its first value; both end with 16844159 and
            // 2130969438.
            attrsDrawer = new int[]{16842804, 16844159, 2130969438};
            attrsExpand = new int[]{2130969457, 2130969459, 2130969620, 2130969862, 2130970018};
            // Its single value also sits in the middle of attrsKey.
            attrsFocus = new int[]{2130969514};
            attrsGap = new int[]{2130968716};
            // Runs from 2130968945 to 2130968955 but skips 2130968950, which appears in attrsTheme
            // instead.
            attrsHint = new int[]{2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955};
            // The last four values also appear together in attrsTheme.
            attrsInset = new int[]{2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130969759, 2130969767, 2130969853, 2130969854};
            attrsJump = new int[]{16843039, 16843040, 16843840, 2130968675, 2130968711, 2130968944, 2130969759, 2130969767};
            attrsKnob = new int[]{16843039, 2130968613, 2130968643, 2130968672, 2130968675, 2130968676, 2130969032, 2130969534, 2130969759, 2130969767};
            // Its single value is the last element of both attrsAlt and attrsYard, and attrsAlt's
            // two values both appear in attrsYard.
            attrsLabel = new int[]{2130970082};
            // Twenty-seven values running from 2130969886 to 2130969914, skipping only 2130969908
            // and 2130969911.
            attrsMargin = new int[]{2130969886, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 2130969907, 2130969909, 2130969910, 2130969912, 2130969913, 2130969914};
            // Sixteen values, twelve of them from the lower band, the largest lower-band share
            // here.
            attrsNotch = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969138, 2130969148, 2130969921, 2130969976};
            attrsOverlay = new int[]{2130969971};
            // The longest array at 74 values, made of seven lower-band values followed by runs of
            // consecutive upper-band ones.
            attrsPadding = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968964, 2130968965, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969062, 2130969063, 2130969067, 2130969167, 2130969168, 2130969169, 2130969170, 2130969178, 2130969179, 2130969180, 2130969181, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969674, 2130969675, 2130969676, 2130969693, 2130969694, 2130969695, 2130969759, 2130969767, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969868, 2130969869, 2130969870};
            attrsQuick = new int[]{16842804, 2130969050, 2130969051};
        }

}
