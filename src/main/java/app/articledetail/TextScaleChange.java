/*
 * Action carrying two flags, whether text may be scaled down and whether it may be scaled up, with
 * value equality over both.
 */
package app.articledetail;

public final class TextScaleChange extends PagerEvent {

    public final boolean textScaleDownAllowed;

    public final boolean textScaleUpAllowed;

    public TextScaleChange(boolean textScaleDownAllowed, boolean textScaleUpAllowed) {
        this.textScaleDownAllowed = textScaleDownAllowed;
        this.textScaleUpAllowed = textScaleUpAllowed;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextScaleChange)) {
            return false;
        }
        TextScaleChange textScaleChange = (TextScaleChange) other;
        // Both flags must match, and their positions matter: down=true, up=false differs from
        // down=false, up=true.
        return this.textScaleDownAllowed == textScaleChange.textScaleDownAllowed
                && this.textScaleUpAllowed == textScaleChange.textScaleUpAllowed;
    }

    /**
     * The result is 31 times the down hash plus the up hash. Boolean.hashCode gives 1231 for true
     * and 1237 for false, so down=true, up=false gives 1231*31 + 1237 = 39398.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.textScaleUpAllowed)
                + (Boolean.hashCode(this.textScaleDownAllowed) * 31);
    }

    /**
     * Prints with the label TextScaleStateChanged.
     */
    public final String toString() {
        return "TextScaleStateChanged(textScaleDownAllowed="
                + this.textScaleDownAllowed
                + ", textScaleUpAllowed="
                + this.textScaleUpAllowed
                + ")";
    }
}
