/*
 * An immutable value holding the text, border and background colors and the border width that a
 * selection button is drawn with, compared and hashed by value. The colors are packed long values
 * handled through ColorValue, and the width is a float handled through AdSlotSize.
 */
package ui.compose.button;

import ai.belmetor.bug.s;
import app.bugs2.AdSlotSize;
import graphics.ColorValue;
import hashing.HashHelper;
import json.JsonLong;
import json.JsonLongValue;
import text.HashCombiner;

public final class SelectionButtonState {
    public final long textColor;
    public final long borderColor;
    public final long backgroundColor;
    public final float borderWidth;

    public SelectionButtonState(long textColor, long borderColor, long backgroundColor, float borderWidth) {
        this.textColor = textColor;
        this.borderColor = borderColor;
        this.backgroundColor = backgroundColor;
        this.borderWidth = borderWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true at once. Otherwise the other object must be a SelectionButtonState
        // whose three colors match under ColorValue.colorEquals and whose width matches under
        // AdSlotSize.sizeEquals. The first mismatch ends the check with false.
        if (this != obj) {
            if (obj instanceof SelectionButtonState) {
                SelectionButtonState selectionButtonState = (SelectionButtonState) obj;
                if (ColorValue.colorEquals(this.textColor, selectionButtonState.textColor) && ColorValue.colorEquals(this.borderColor, selectionButtonState.borderColor) && ColorValue.colorEquals(this.backgroundColor, selectionButtonState.backgroundColor) && AdSlotSize.sizeEquals(this.borderWidth, selectionButtonState.borderWidth)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashSeed = ColorValue.hashSeed;
        JsonLongValue jsonLong = JsonLong.instance;
        // Folds the text, border and background colors, in that order, through
        // HashHelper.hashLong, passing 31 as the multiplier argument. It then adds Float.hashCode
        // of the width last, without a further multiply. Changing the field order changes every
        // hash value.
        return Float.hashCode(this.borderWidth) + HashHelper.hashLong(HashHelper.hashLong(Long.hashCode(this.textColor) * 31, 31, this.borderColor), 31, this.backgroundColor);
    }

    @Override
    public final String toString() {
        String textColorText = ColorValue.asString(this.textColor);
        String borderColorText = ColorValue.asString(this.borderColor);
        String backgroundColorText = ColorValue.asString(this.backgroundColor);
        // The text lists the four fields in declaration order, each in the format
        // ColorValue.asString or AdSlotSize.toString_impl produces.
        String borderWidthText = AdSlotSize.toString_impl(this.borderWidth);
        return HashCombiner.concat(s.b("SelectionButtonState(textColor=", textColorText, ", borderColor=", borderColorText, ", backgroundColor="), backgroundColorText, ", borderWidth=", borderWidthText, ")");
    }
}
