/*
 * Builds an int table sized to CarouselCardStyle's constant count, with index 9 set to 1 and every
 * other entry left 0.
 */
package ui.compose.card;

import style.CarouselCardStyle;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$style$CarouselCardStyle;

    static {
        int[] iArr = new int[CarouselCardStyle.values().length];
        try {
            // maps EIGHTEEN_FORTY_THREE to switch case 1
            CarouselCardStyle carouselCardStyle = CarouselCardStyle.EIGHTEEN_FORTY_THREE;
            iArr[9] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$style$CarouselCardStyle = iArr;
    }
}
