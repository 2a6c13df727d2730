/*
 * Value object holding the paint, text direction, break strategy and hyphenation frequency taken
 * from a PrecomputedText.Params, so those settings can be compared, hashed and printed. equals
 * checks the two ints first, then paint size, scale, skew, letter spacing, font features, flags,
 * locales and typeface, and finally the direction. All three methods read the paint through its
 * getters each time they run, not at construction.
 */
package text.bidi;

import android.graphics.Paint;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {

    public final TextPaint textPaint;

    public final TextDirectionHeuristic textDirection;

    public final int breakStrategy;

    public final int hyphenationFrequency;

    /**
     * Only these four values are kept; params itself is not stored.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another TextLayoutParams can match, and there are no subclasses because the class
        // is final.
        if (!(obj instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams textLayoutParams = (TextLayoutParams) obj;
        // Font feature settings go through TextUtils.equals, which treats two nulls as equal. The
        // typeface check is likewise null-safe, and textDirection is compared by identity, so two
        // distinct heuristic objects never count as equal.
        return this.breakStrategy == textLayoutParams.breakStrategy && this.hyphenationFrequency == textLayoutParams.hyphenationFrequency && this.textPaint.getTextSize() == textLayoutParams.textPaint.getTextSize() && this.textPaint.getTextScaleX() == textLayoutParams.textPaint.getTextScaleX() && this.textPaint.getTextSkewX() == textLayoutParams.textPaint.getTextSkewX() && this.textPaint.getLetterSpacing() == textLayoutParams.textPaint.getLetterSpacing() && TextUtils.equals(this.textPaint.getFontFeatureSettings(), textLayoutParams.textPaint.getFontFeatureSettings()) && this.textPaint.getFlags() == textLayoutParams.textPaint.getFlags() && this.textPaint.getTextLocales().equals(textLayoutParams.textPaint.getTextLocales()) && (this.textPaint.getTypeface() == null ? textLayoutParams.textPaint.getTypeface() == null : this.textPaint.getTypeface().equals(textLayoutParams.textPaint.getTypeface())) && this.textDirection == textLayoutParams.textDirection;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes each value and combines them in this order, with a null typeface
        // contributing 0.
        return Objects.hash(Float.valueOf(this.textPaint.getTextSize()), Float.valueOf(this.textPaint.getTextScaleX()), Float.valueOf(this.textPaint.getTextSkewX()), Float.valueOf(this.textPaint.getLetterSpacing()), Integer.valueOf(this.textPaint.getFlags()), this.textPaint.getTextLocales(), this.textPaint.getTypeface(), Boolean.valueOf(this.textPaint.isElegantTextHeight()), this.textDirection, Integer.valueOf(this.breakStrategy), Integer.valueOf(this.hyphenationFrequency));
    }

    @Override
    public final String toString() {
        // Output looks like {textSize=14.0, textScaleX=1.0, ...}. Each part after the first starts
        // with a comma and a space, and the parts are joined inside braces in this order.
        String sizeText = "textSize=" + this.textPaint.getTextSize();
        StringBuilder scaleBuilder = new StringBuilder(", textScaleX=");
        scaleBuilder.append(this.textPaint.getTextScaleX());
        String scaleText = scaleBuilder.toString();
        StringBuilder skewBuilder = new StringBuilder(", textSkewX=");
        skewBuilder.append(this.textPaint.getTextSkewX());
        String skewText = skewBuilder.toString();
        StringBuilder spacingBuilder = new StringBuilder(", letterSpacing=");
        spacingBuilder.append(this.textPaint.getLetterSpacing());
        String spacingText = spacingBuilder.toString();
        StringBuilder elegantBuilder = new StringBuilder(", elegantTextHeight=");
        elegantBuilder.append(this.textPaint.isElegantTextHeight());
        String elegantText = elegantBuilder.toString();
        String localeText = ", textLocale=" + this.textPaint.getTextLocales();
        StringBuilder typefaceBuilder = new StringBuilder(", typeface=");
        typefaceBuilder.append(this.textPaint.getTypeface());
        String typefaceText = typefaceBuilder.toString();
        // A null variation settings string prints as the text null.
        String variationText = ", variationSettings=" + this.textPaint.getFontVariationSettings();
        StringBuilder directionBuilder = new StringBuilder(", textDir=");
        directionBuilder.append(this.textDirection);
        String directionText = directionBuilder.toString();
        StringBuilder breakBuilder = new StringBuilder(", breakStrategy=");
        breakBuilder.append(this.breakStrategy);
        String breakText = breakBuilder.toString();
        StringBuilder hyphenationBuilder = new StringBuilder(", hyphenationFrequency=");
        hyphenationBuilder.append(this.hyphenationFrequency);
        return "{" + sizeText + scaleText + skewText + spacingText + elegantText + localeText + typefaceText + variationText + directionText + breakText + hyphenationBuilder.toString() + "}";
    }
}
