/*
 * Immutable value holder for the eight colours a chapters list row uses, each stored as a long.
 * equals, hashCode and toString all go through the eight fields in declaration order, with
 * ColorValue helpers doing the comparison and formatting. The Companion exposes the preset
 * builders, so callers write ChaptersListColors.Companion.fullscreenPlayer(composer, changed).
 */
package app.compose.lambdas;

import ai.belmetor.bug.s;

import numbers.JsonLong;
import numbers.JsonLongCompanion;

import hashing.HashHelper;

import colors.ColorValue;

import text.ToStringAppender;

import strings.HashCombiner;

public final class ChaptersListColors {
    public final long rowSelected;
    public final long rowNotSelected;
    public final long titleText;
    public final long timestampSelectedBackground;
    public final long timestampNotSelectedBackground;
    public final long timestampSelectedText;
    public final long timestampNotSelectedText;
    public final long scrollbarThumb;
    /**
     * Created once, when the class loads.
     */
    public static final PlayerColorsFactory Companion = new PlayerColorsFactory();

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

    /**
     * Two instances are equal only when all eight colours match under ColorValue.areEqual, and the
     * first mismatch returns false without checking the rest. Any field added here must also be
     * added to hashCode, so that equal objects keep hashing alike.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null and objects of other types fail this instanceof test and return false.
        if (!(other instanceof ChaptersListColors)) {
            return false;
        }
        ChaptersListColors colors = (ChaptersListColors) other;
        if (!ColorValue.areEqual(this.rowSelected, colors.rowSelected)) {
            return false;
        }
        if (!ColorValue.areEqual(this.rowNotSelected, colors.rowNotSelected)) {
            return false;
        }
        if (!ColorValue.areEqual(this.titleText, colors.titleText)) {
            return false;
        }
        if (!ColorValue.areEqual(this.timestampSelectedBackground, colors.timestampSelectedBackground)) {
            return false;
        }
        if (!ColorValue.areEqual(this.timestampNotSelectedBackground, colors.timestampNotSelectedBackground)) {
            return false;
        }
        if (!ColorValue.areEqual(this.timestampSelectedText, colors.timestampSelectedText)) {
            return false;
        }
        if (!ColorValue.areEqual(this.timestampNotSelectedText, colors.timestampNotSelectedText)) {
            return false;
        }
        if (!ColorValue.areEqual(this.scrollbarThumb, colors.scrollbarThumb)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Each colour is first turned into text with ColorValue.asString. The label literals and
        // these strings are then passed, label before value, through the builder helpers, ending
        // with the closing parenthesis, which gives ChaptersListColors(rowSelected=..., ...,
        // scrollbarThumb=...).
        String rowSelectedStr = ColorValue.asString(this.rowSelected);
        String rowNotSelectedStr = ColorValue.asString(this.rowNotSelected);
        String titleTextStr = ColorValue.asString(this.titleText);
        String timestampSelectedBackgroundStr = ColorValue.asString(this.timestampSelectedBackground);
        String timestampNotSelectedBackgroundStr = ColorValue.asString(this.timestampNotSelectedBackground);
        String timestampSelectedTextStr = ColorValue.asString(this.timestampSelectedText);
        String timestampNotSelectedTextStr = ColorValue.asString(this.timestampNotSelectedText);
        String scrollbarThumbStr = ColorValue.asString(this.scrollbarThumb);
        StringBuilder builder = s.b("ChaptersListColors(rowSelected=", rowSelectedStr, ", rowNotSelected=", rowNotSelectedStr, ", titleText=");
        ToStringAppender.appendParts(builder, titleTextStr, ", timestampSelectedBackground=", timestampSelectedBackgroundStr, ", timestampNotSelectedBackground=");
        ToStringAppender.appendParts(builder, timestampNotSelectedBackgroundStr, ", timestampSelectedText=", timestampSelectedTextStr, ", timestampNotSelectedText=");
        return HashCombiner.finish(builder, timestampNotSelectedTextStr, ", scrollbarThumb=", scrollbarThumbStr, ")");
    }

    /**
     * Starts from Long.hashCode(rowSelected) times 31, folds in the next six colours in order with
     * HashHelper.mix and 31, then adds Long.hashCode(scrollbarThumb).
     */
    @Override
    public final int hashCode() {
        int stability = ColorValue.stability;
        JsonLongCompanion seed = JsonLong.companion;
        int hash = HashHelper.mix(HashHelper.mix(HashHelper.mix(HashHelper.mix(HashHelper.mix(HashHelper.mix(Long.hashCode(this.rowSelected) * 31, 31, this.rowNotSelected), 31, this.titleText), 31, this.timestampSelectedBackground), 31, this.timestampNotSelectedBackground), 31, this.timestampSelectedText), 31, this.timestampNotSelectedText);
        return Long.hashCode(this.scrollbarThumb) + hash;
    }
}
