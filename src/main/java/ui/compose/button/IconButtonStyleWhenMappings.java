/*
 * Builds an int table sized to IconButtonStyle.values(), with all slots zero except slot 1, which
 * is set to 1. A NoSuchFieldError leaves the table all zero.
 */
package ui.compose.button;

public abstract class IconButtonStyleWhenMappings {
    public static final int[] $SwitchMap$ui$compose$button$IconButtonStyle;

    static {
        int[] is = new int[IconButtonStyle.values().length];
        try {
            IconButtonStyle style = IconButtonStyle.DEFAULT;
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ui$compose$button$IconButtonStyle = is;
    }
}
