/*
 * Maps ButtonTypeNavEnum ordinals to switch case numbers: DEFAULT maps to 1 and every other
 * constant stays 0.
 */
package ui.compose.button;

public abstract class ButtonTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] buttonTypeArr = new int[ButtonTypeNavEnum.values().length];
        try {
            // Catching NoSuchFieldError keeps the table loadable even if the DEFAULT constant is
            // missing at run time.
            buttonTypeArr[ButtonTypeNavEnum.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = buttonTypeArr;
    }
}
