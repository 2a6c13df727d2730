/*
 * Event that records a newly selected nested tab position as an ArticleRepository2 subtype, with
 * value equality on newPosition.
 */
package app.home;

import fenralia.ComposeHelpers;

public final class NestedTabSelected extends ArticleRepository2 {
    public final int newPosition;

    public NestedTabSelected(int i) {
        this.newPosition = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof NestedTabSelected)) {
                return false;
            }
            NestedTabSelected obj2 = (NestedTabSelected) obj;
            if (this.newPosition != obj2.newPosition) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the int's own hash, so equal positions hash alike, matching equals.
        return Integer.hashCode(this.newPosition);
    }

    @Override
    public final String toString() {
        // Wraps the position between the class-name prefix and a closing parenthesis.
        return ComposeHelpers.concatIntWith(this.newPosition, "NestedTabSelected(newPosition=", ")");
    }
}
