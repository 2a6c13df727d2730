/*
 * Pager event reporting whether the text may be scaled down and up; both flags decide equality and
 * hashing.
 */
package app.article.ui3;

import app.articledetail.PagerEvent;

public final class TextScaleStateChanged extends PagerEvent {
    public final boolean textScaleDownAllowed;
    public final boolean textScaleUpAllowed;

    public TextScaleStateChanged(boolean textScaleDownAllowed, boolean textScaleUpAllowed) {
        this.textScaleDownAllowed = textScaleDownAllowed;
        this.textScaleUpAllowed = textScaleUpAllowed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextScaleStateChanged)) {
            return false;
        }
        TextScaleStateChanged textScaleStateChanged = (TextScaleStateChanged) obj;
        return this.textScaleDownAllowed == textScaleStateChanged.textScaleDownAllowed && this.textScaleUpAllowed == textScaleStateChanged.textScaleUpAllowed;
    }

    @Override
    public final int hashCode() {
        // The hash is the down flag's hash times 31 plus the up flag's hash. Boolean.hashCode
        // gives 1231 for true and 1237 for false, so down true and up false yield 1231 * 31 + 1237
        // = 39398.
        return Boolean.hashCode(this.textScaleUpAllowed) + (Boolean.hashCode(this.textScaleDownAllowed) * 31);
    }

    @Override
    public final String toString() {
        // Prints both flags in declaration order, for example
        // TextScaleStateChanged(textScaleDownAllowed=true, textScaleUpAllowed=false).
        return "TextScaleStateChanged(textScaleDownAllowed=" + this.textScaleDownAllowed + ", textScaleUpAllowed=" + this.textScaleUpAllowed + ")";
    }
}
