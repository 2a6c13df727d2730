/*
 * Wraps one color as a long. The two presets take ColorGroupK.third and ColorPaletteLondon.tone3
 * when the class is initialized.
 */
package app.theme;

import app.theme.cities.ColorGroupK;
import app.theme.cities.ColorPaletteLondon;

public final class ColorValue {
    public static final ColorValue colorKThird = new ColorValue(ColorGroupK.third);
    public static final ColorValue colorLondonTone3 = new ColorValue(ColorPaletteLondon.tone3);
    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }
}
