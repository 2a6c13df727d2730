/*
 * Bundles four color longs for card imagery, with two presets built when the class loads.
 */
package app.theme;

import app.theme.cities.ColorGroupP;
import app.theme.cities.ColorPaletteA;
import app.theme.cities.ColorPaletteLondon;
import color.Color2;

public final class CardImageStyle {
    public static final CardImageStyle standard;
    public static final CardImageStyle alternate;
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    static {
        long overlay;
        long tone9;
        long tone1;
        // Both presets share Color2.overlay in the second slot, through locals assigned inside
        // this argument list. alternate swaps tone9 and tone1 between the third and fourth slots
        // and starts with ColorGroupP.second.
        standard = new CardImageStyle(ColorPaletteA.third, overlay = Color2.overlay, tone9 = ColorPaletteLondon.tone9, tone1 = ColorPaletteLondon.tone1);
        alternate = new CardImageStyle(ColorGroupP.second, overlay, tone1, tone9);
    }

    public CardImageStyle(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
