/*
 * Sets underline and strike-through on the draw paint from the two flags. A false flag turns that
 * decoration off rather than leaving it unchanged. Measuring is unaffected because neither
 * decoration changes layout.
 */
package app.text2;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class UnderlineStrikeSpan extends CharacterStyle {

    public final boolean underline;
    public final boolean strike;

    public UnderlineStrikeSpan(boolean underline, boolean strike) {
        this.underline = underline;
        this.strike = strike;
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        drawState.setUnderlineText(this.underline);
        drawState.setStrikeThruText(this.strike);
    }

}
