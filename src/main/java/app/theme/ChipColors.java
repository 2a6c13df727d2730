/*
 * Stores a chip's seven color slots as longs, covering content, container and text across normal,
 * pressed and disabled states, with three presets built when the class loads. The class has no
 * equals override, so instances compare by identity.
 */
package app.theme;

import app.theme.cities.ColorGroupP;
import app.theme.cities.ColorPaletteA;
import app.theme.cities.ColorPaletteLondon;

public final class ChipColors {
    public static final ChipColors standard;
    public static final ChipColors alternate;
    public static final ChipColors alternateNeutral;
    public final long content;
    public final long contentDisabled;
    public final long container;
    public final long containerPressed;
    public final long containerDisabled;
    public final long text;
    public final long textDisabled;

    static {
        long third;
        long tone10;
        // standard uses tone10 for both content and textDisabled, and ColorPaletteA.third for both
        // containerDisabled and text.
        standard = new ChipColors(tone10 = ColorPaletteLondon.tone10, ColorPaletteLondon.tone9, ColorPaletteA.sixth, ColorPaletteLondon.tone7, third = ColorPaletteA.third, third, tone10);
        long tone2;
        long tone3;
        long second;
        long tone1;
        long tone4;
        alternate = new ChipColors(tone2 = ColorPaletteLondon.tone2, tone3 = ColorPaletteLondon.tone3, tone2, tone4 = ColorPaletteLondon.tone4, second = ColorGroupP.second, second, tone1 = ColorPaletteLondon.tone1);
        // Reuses tone10 from standard and every local from alternate, so both lines above must run
        // first. It matches alternate except in containerDisabled and text, which become tone10
        // instead of ColorGroupP.second.
        alternateNeutral = new ChipColors(tone2, tone3, tone2, tone4, tone10, tone10, tone1);
    }

    public ChipColors(long content, long contentDisabled, long container, long containerPressed, long containerDisabled, long text, long textDisabled) {
        this.content = content;
        this.contentDisabled = contentDisabled;
        this.container = container;
        this.containerPressed = containerPressed;
        this.containerDisabled = containerDisabled;
        this.text = text;
        this.textDisabled = textDisabled;
    }
}
