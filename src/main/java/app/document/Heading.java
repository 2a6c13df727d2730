/*
 * Immutable heading value identified by its level. The type is always BookmarkPreviews.HEADING,
 * and equals and hashCode look only at the level.
 */
package app.document;

import app.ui.helpers.ViewHelpers;

public final class Heading {
    public final int level;
    public final BookmarkPreviews type;

    public Heading(int level) {
        this.level = level;
        this.type = BookmarkPreviews.HEADING;
    }

    public final String toString() {
        return ViewHelpers.appendField(new StringBuilder("Heading(level="), this.level, ')');
    }

    public final int hashCode() {
        return Integer.hashCode(this.level);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Headings with equal levels are equal, and hashCode agrees with this through
            // Integer.hashCode of the same level.
            return (obj instanceof Heading) && this.level == ((Heading) obj).level;
        }
        return true;
    }
}
