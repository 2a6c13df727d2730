/*
 * Holds eight fixed int arrays of constants, from one to twenty-four entries each, with the values
 * inside every array in ascending order.
 */
package ai.belmetor.bug;

public abstract class StyleableAttrs {
    /**
     * Each position is fixed by listing order, so inserting or removing a value shifts the index
     * of every later entry in that array.
     */
    public static final int[] singleAttrs = new int[]{2130970094};

    public static final int[] pairAttrs = new int[]{
            2130969202,
            2130969203
    };

    public static final int[] mainAttrs = new int[]{
            16842766,
            2130968675,
            2130968676,
            2130968724,
            2130969032,
            2130969052,
            2130969091,
            2130969092,
            2130969172,
            2130969186,
            2130969285,
            2130969286,
            2130969287,
            2130969288,
            2130969289,
            2130969290,
            2130969291,
            2130969539,
            2130969697,
            2130969731,
            2130969759,
            2130969767,
            2130969777,
            2130970080
    };

    /**
     * sixAttrs and eightAttrs interleave: together they cover every value from 2130969187 through
     * 2130969200, fourteen in all, with no overlap.
     */
    public static final int[] sixAttrs = new int[]{
            2130969187,
            2130969188,
            2130969190,
            2130969191,
            2130969192,
            2130969198
    };

    public static final int[] eightAttrs = new int[]{
            2130969189,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969199,
            2130969200
    };

    public static final int[] oneAttr = new int[]{
            2130969538
    };

    public static final int[] fourAttrs = new int[]{
            16842901,
            16842904,
            16842965,
            2130969295
    };

    public static final int[] fiveAttrs = new int[]{
            16843087,
            16843088,
            16843101,
            16843296,
            2130969209
    };
}
