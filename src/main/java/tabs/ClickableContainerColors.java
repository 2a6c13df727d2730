/*
 * Value object for three packed long colours, compared with Color2.areEqual and printed in
 * Color2.format's text form.
 */
package tabs;

import graphics.Color2;

public final class ClickableContainerColors {
    public final long borderColor;
    public final long contentColor;
    public final long backgroundColor;

    public ClickableContainerColors(long borderColor, long contentColor, long backgroundColor) {
        this.borderColor = borderColor;
        this.contentColor = contentColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClickableContainerColors)) return false;
        ClickableContainerColors that = (ClickableContainerColors) other;
        // Each colour is compared with Color2.areEqual rather than with ==, checking border, then
        // content, then background.
        if (!Color2.areEqual(this.borderColor, that.borderColor)) return false;
        if (!Color2.areEqual(this.contentColor, that.contentColor)) return false;
        return Color2.areEqual(this.backgroundColor, that.backgroundColor);
    }

    @Override
    public int hashCode() {
        // Combines the raw long hashes of border, content and background in that order, using
        // multiplier 31.
        int result = Long.hashCode(this.borderColor);
        result = 31 * result + Long.hashCode(this.contentColor);
        return 31 * result + Long.hashCode(this.backgroundColor);
    }

    @Override
    public String toString() {
        // Each colour is formatted before concatenation, so the output shows Color2's text form
        // rather than raw longs.
        String borderStr = Color2.format(this.borderColor);
        String contentStr = Color2.format(this.contentColor);
        String bgStr = Color2.format(this.backgroundColor);
        return "ClickableContainerComponentColors(borderColor=" + borderStr + ", " +
                "contentColor=" + contentStr + ", " +
                "backgroundColor=" + bgStr + ")";
    }
}
