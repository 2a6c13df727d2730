/*
 * Five constant int arrays, each listing its ids in ascending numeric order.
 */
package attributes;

// Styleable attribute id arrays.
public abstract class Attributes {
    public static final int[] colorStateListItem = new int[]{
            16843173, 16843551, 16844359, 2130968634, 2130969353
    };
    public static final int[] fontFamily = new int[]{
            2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146
    };
    public static final int[] fontFamilyFont = new int[]{
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969137, 2130969147, 2130969148, 2130969149, 2130970069
    };
    public static final int[] gradientColor = new int[]{
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };
    /**
     * Its first id equals the first id of colorStateListItem.
     */
    public static final int[] gradientColorItem = new int[]{
            16843173, 16844052
    };
}
