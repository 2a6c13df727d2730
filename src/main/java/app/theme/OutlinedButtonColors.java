/*
 * Holds seven color longs for an outlined button's content, container and text across normal,
 * pressed and disabled states. It satisfies ButtonColors by returning six of them unchanged, and
 * two presets are built when the class loads. It overrides none of equals, hashCode or toString.
 * Two instances holding the same values therefore compare unequal and act as separate keys in
 * hashed collections.
 */
package app.theme;

import app.theme.cities.ColorPaletteA;
import app.theme.cities.ColorPaletteLondon;

public final class OutlinedButtonColors implements ButtonColors {
    public static final OutlinedButtonColors standard;
    public static final OutlinedButtonColors alternate;
    public final long content;
    public final long contentDisabled;
    public final long container;
    public final long containerPressed;
    public final long containerDisabled;
    public final long text;
    public final long textDisabled;

    static {
        long tone10;
        long tone7;
        long tone9;
        // content and text share tone10, and both disabled slots share tone7. The container
        // changes from ColorPaletteA.third to ColorPaletteA.second when pressed, and to tone9 when
        // disabled.
        standard = new OutlinedButtonColors(tone10 = ColorPaletteLondon.tone10, tone7 = ColorPaletteLondon.tone7, ColorPaletteA.third, ColorPaletteA.second, tone9 = ColorPaletteLondon.tone9, tone10, tone7);
        long tone1 = ColorPaletteLondon.tone1;
        long tone4 = ColorPaletteLondon.tone4;
        long tone2 = ColorPaletteLondon.tone2;
        // Reuses tone9 from standard for both container and containerPressed, so pressing leaves
        // the container color unchanged in this preset. content and text share tone1, and the
        // disabled slots share tone4.
        alternate = new OutlinedButtonColors(tone1, tone4, tone9, tone9, tone2, tone1, tone4);
    }

    public OutlinedButtonColors(long content, long contentDisabled, long container, long containerPressed, long containerDisabled, long text, long textDisabled) {
        this.content = content;
        this.contentDisabled = contentDisabled;
        this.container = container;
        this.containerPressed = containerPressed;
        this.containerDisabled = containerDisabled;
        this.text = text;
        this.textDisabled = textDisabled;
    }

    @Override // app.theme.ButtonColors
    public final long getContainer() {
        return this.container;
    }

    @Override // app.theme.ButtonColors
    public final long getContainerDisabled() {
        return this.containerDisabled;
    }

    @Override // app.theme.ButtonColors
    public final long getContainerPressed() {
        return this.containerPressed;
    }

    @Override // app.theme.ButtonColors
    public final long getContent() {
        return this.content;
    }

    @Override // app.theme.ButtonColors
    public final long getContentDisabled() {
        return this.contentDisabled;
    }

    @Override // app.theme.ButtonColors
    public final long getTextDisabled() {
        return this.textDisabled;
    }
}
