/*
 * Constant arrays of Android attribute resource ids, grouped as one single id and two pairs.
 */
package app.airship2;

public abstract class StyleableAttributes
{
    public static final int[] singleAttributeIds = { 2130969563 };
    public static final int[] androidAttributeIds = { 16842753, 16842754 };
    public static final int[] pairedAttributeIds = { 2130970074, 2130970075 };
}
