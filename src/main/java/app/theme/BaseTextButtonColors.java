/*
 * Holds seven color values, stored as longs, for a text button's content, container and text in
 * normal, pressed and disabled states, and returns six of them through the ButtonColors getters.
 * The static block builds two shared presets when the class loads. Every field is final, so
 * withContainerPressed builds a new instance instead of changing one. equals, hashCode and
 * toString each visit all seven slots, so adding a slot means changing all three.
 */
package app.theme;

import ai.belmetor.bug.BugReportBuilder;
import app.result.HashConfig;
import app.result.HashSeeds;
import app.theme.cities.ColorGroupP;
import app.theme.cities.ColorPaletteA;
import app.theme.cities.ColorPaletteLondon;
import app.transition.HashUtils;
import app.url.GeneralUtils;
import color.Color2;
import util.AppendUtil;

public final class BaseTextButtonColors implements ButtonColors {
    public static final BaseTextButtonColors standard;
    public static final BaseTextButtonColors enabled;
    public final long content;
    public final long contentDisabled;
    public final long container;
    public final long containerPressed;
    public final long containerDisabled;
    public final long text;
    public final long textDisabled;

    static {
        long third;
        long tone7;
        long transparent;
        // Each palette constant is read once into a local by assignment inside the argument list,
        // then reused. content and text both get ColorPaletteA.third, and the two disabled slots
        // get ColorPaletteLondon.tone7. container and containerDisabled are both transparent,
        // which leaves containerPressed as the only distinct slot.
        standard = new BaseTextButtonColors(third = ColorPaletteA.third, tone7 = ColorPaletteLondon.tone7, transparent = Color2.transparent, ColorPaletteA.fifth, transparent, third, tone7);
        long second;
        long tone4;
        // Reuses the transparent local assigned on the line above, so this preset must stay after
        // standard. It follows the same pattern, with ColorGroupP.second for content and text,
        // tone4 for both disabled slots and tone3 when pressed.
        enabled = new BaseTextButtonColors(second = ColorGroupP.second, tone4 = ColorPaletteLondon.tone4, transparent, ColorPaletteLondon.tone3, transparent, second, tone4);
    }

    public BaseTextButtonColors(long content, long contentDisabled, long container, long containerPressed, long containerDisabled, long text, long textDisabled) {
        this.content = content;
        this.contentDisabled = contentDisabled;
        this.container = container;
        this.containerPressed = containerPressed;
        this.containerDisabled = containerDisabled;
        this.text = text;
        this.textDisabled = textDisabled;
    }

    /**
     * Copies the six other slots from colors and substitutes containerPressed, leaving colors as
     * it was. A null colors fails with NullPointerException on the first field read.
     */
    public static BaseTextButtonColors withContainerPressed(BaseTextButtonColors colors, long containerPressed) {
        long content = colors.content;
        long contentDisabled = colors.contentDisabled;
        long container = colors.container;
        long containerDisabled = colors.containerDisabled;
        long text = colors.text;
        long textDisabled = colors.textDisabled;
        return new BaseTextButtonColors(content, contentDisabled, container, containerPressed, containerDisabled, text, textDisabled);
    }

    @Override // app.theme.ButtonColors
    public final long getContentDisabled() {
        return this.contentDisabled;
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
    public final long getTextDisabled() {
        return this.textDisabled;
    }

    /**
     * Checks identity first. instanceof then rejects null and every other type, including an
     * OutlinedButtonColors holding identical values. Because the class is final, no subclass can
     * reach the field checks.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BaseTextButtonColors)) {
            return false;
        }
        BaseTextButtonColors colors = (BaseTextButtonColors) other;
        // Slots are compared through Color2.areEqual in declaration order, and the first mismatch
        // returns false.
        if (!Color2.areEqual(content, colors.content)) {
            return false;
        }
        if (!Color2.areEqual(contentDisabled, colors.contentDisabled)) {
            return false;
        }
        if (!Color2.areEqual(container, colors.container)) {
            return false;
        }
        if (!Color2.areEqual(containerPressed, colors.containerPressed)) {
            return false;
        }
        if (!Color2.areEqual(containerDisabled, colors.containerDisabled)) {
            return false;
        }
        if (!Color2.areEqual(text, colors.text)) {
            return false;
        }
        if (!Color2.areEqual(textDisabled, colors.textDisabled)) {
            return false;
        }
        return true;
    }

    @Override // app.theme.ButtonColors
    public final long getContent() {
        return this.content;
    }

    @Override
    public final int hashCode() {
        int hashSeed = Color2.hashSeed;
        HashConfig config = HashSeeds.config;
        // Starts from Long.hashCode(content) times 31. Then, for contentDisabled, container,
        // containerPressed, containerDisabled and text in turn, it passes the running value, the
        // multiplier 31 and that slot to HashUtils.combine. The int arithmetic wraps on overflow.
        int result = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(Long.hashCode(content) * 31, 31, contentDisabled), 31, container), 31,
                containerPressed), 31, containerDisabled), 31, text);
        // The last slot is added rather than combined, so textDisabled contributes its plain
        // Long.hashCode.
        return Long.hashCode(textDisabled) + result;
    }

    @Override
    public final String toString() {
        String contentString = Color2.asString(content);
        String contentDisabledString = Color2.asString(contentDisabled);
        String containerString = Color2.asString(container);
        String containerPressedString = Color2.asString(containerPressed);
        String containerDisabledString = Color2.asString(containerDisabled);
        String textString = Color2.asString(text);
        String textDisabledString = Color2.asString(textDisabled);
        // The label and separator pieces are passed across these three calls in output order,
        // ending with the closing parenthesis. Each value appears in Color2.asString form.
        StringBuilder builder = BugReportBuilder.create("BaseTextButtonColors(content=", contentString, ", contentDisabled=", contentDisabledString,
                ", container=");
        AppendUtil.append(builder, containerString, ", containerPressed=", containerPressedString, ", containerDisabled=");
        AppendUtil.append(builder, containerDisabledString, ", text=", textString, ", textDisabled=");
        return GeneralUtils.appendAndBuild(builder, textDisabledString, ")");
    }
}
