/*
 * Holds the eight colors a chapters list draws with, as long color values, and gives them value
 * semantics. equals compares each field with Color2.colorEquals, hashCode folds all eight fields
 * in declaration order, and toString labels each field with its Color2.colorToString text. The
 * companion's factories fill an instance from theme tokens.
 */
package app.videoplayer.chapters;

import ai.belmetor.bug.s_2;

import app.graphics.Color2;
import app.result.HashConfig;
import app.result.HashSeeds;
import app.strings.AppendUtil;
import app.transition.HashUtils;
import app.url.GeneralUtils;

public final class ChaptersListColors {
    /**
     * Shared holder of the fullscreenPlayer and largePlayer factories, reached as
     * ChaptersListColors.Companion.
     */
    public static final ChaptersListColorsCompanion Companion = new ChaptersListColorsCompanion();
    /**
     * Like every field here, a long color value; equality and printing go through Color2 helpers
     * rather than comparing or formatting the raw long.
     */
    public final long rowSelected;
    public final long rowNotSelected;
    public final long titleText;
    public final long timestampSelectedBackground;
    public final long timestampNotSelectedBackground;
    public final long timestampSelectedText;
    public final long timestampNotSelectedText;
    public final long scrollbarThumb;

    /**
     * Takes eight longs in field order; since they share one type, swapping two arguments still
     * compiles and silently swaps the colors.
     */
    public ChaptersListColors(long rowSelected, long rowNotSelected, long titleText, long timestampSelectedBackground, long timestampNotSelectedBackground, long timestampSelectedText, long timestampNotSelectedText, long scrollbarThumb) {
        this.rowSelected = rowSelected;
        this.rowNotSelected = rowNotSelected;
        this.titleText = titleText;
        this.timestampSelectedBackground = timestampSelectedBackground;
        this.timestampNotSelectedBackground = timestampNotSelectedBackground;
        this.timestampSelectedText = timestampSelectedText;
        this.timestampNotSelectedText = timestampNotSelectedText;
        this.scrollbarThumb = scrollbarThumb;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChaptersListColors)) {
            return false;
        }
        ChaptersListColors chaptersListColors = (ChaptersListColors) other;
        // All eight fields must match, and the first differing field ends the chain early through
        // &&. A new field belongs both here and in hashCode so the two stay consistent.
        return Color2.colorEquals(this.rowSelected, chaptersListColors.rowSelected) && Color2.colorEquals(this.rowNotSelected, chaptersListColors.rowNotSelected) && Color2.colorEquals(this.titleText, chaptersListColors.titleText) && Color2.colorEquals(this.timestampSelectedBackground, chaptersListColors.timestampSelectedBackground) && Color2.colorEquals(this.timestampNotSelectedBackground, chaptersListColors.timestampNotSelectedBackground) && Color2.colorEquals(this.timestampSelectedText, chaptersListColors.timestampSelectedText) && Color2.colorEquals(this.timestampNotSelectedText, chaptersListColors.timestampNotSelectedText) && Color2.colorEquals(this.scrollbarThumb, chaptersListColors.scrollbarThumb);
    }

    @Override
    public final int hashCode() {
        int stability = Color2.stability;
        HashConfig config = HashSeeds.defaultConfig;
        // Starts from rowSelected's hash times 31, then folds in each following field with
        // multiplier 31 through HashUtils.combine, innermost call first, so the fold runs in
        // declaration order; reordering the calls changes every hash value.
        int hash = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(
                Long.hashCode(this.rowSelected) * 31, 31, this.rowNotSelected), 31, this.titleText),
                31, this.timestampSelectedBackground), 31, this.timestampNotSelectedBackground),
                31, this.timestampSelectedText), 31, this.timestampNotSelectedText);
        // scrollbarThumb's hash is added last without a multiplier, closing the fold.
        return Long.hashCode(this.scrollbarThumb) + hash;
    }

    @Override
    public final String toString() {
        String rowSelectedString = Color2.colorToString(this.rowSelected);
        String rowNotSelectedString = Color2.colorToString(this.rowNotSelected);
        String titleTextString = Color2.colorToString(this.titleText);
        String timestampSelectedBackgroundString = Color2.colorToString(this.timestampSelectedBackground);
        String timestampNotSelectedBackgroundString = Color2.colorToString(this.timestampNotSelectedBackground);
        String timestampSelectedTextString = Color2.colorToString(this.timestampSelectedText);
        String timestampNotSelectedTextString = Color2.colorToString(this.timestampNotSelectedText);
        String scrollbarThumbString = Color2.colorToString(this.scrollbarThumb);
        // The string literals carry the field labels in declaration order, each followed by that
        // field's color text, so a renamed or new field needs its label changed here too; the text
        // ends with a closing parenthesis.
        StringBuilder sb = s_2.b("ChaptersListColors(rowSelected=", rowSelectedString, ", rowNotSelected=", rowNotSelectedString, ", titleText=");
        AppendUtil.append(sb, titleTextString, ", timestampSelectedBackground=", timestampSelectedBackgroundString, ", timestampNotSelectedBackground=");
        AppendUtil.append(sb, timestampNotSelectedBackgroundString, ", timestampSelectedText=", timestampSelectedTextString, ", timestampNotSelectedText=");
        return GeneralUtils.appendFourStrings(sb, timestampNotSelectedTextString, ", scrollbarThumb=", scrollbarThumbString, ")");
    }
}
