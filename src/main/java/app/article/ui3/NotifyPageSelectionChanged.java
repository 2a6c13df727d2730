/*
 * WebView event carrying a page position. Two instances are equal exactly when their positions
 * match, and the hash is the position's Integer hash.
 */
package app.article.ui3;

import fenralia.ComposeHelpers;

public final class NotifyPageSelectionChanged extends WebViewEvent {
    public final int pagePosition;

    public NotifyPageSelectionChanged(int pagePosition) {
        this.pagePosition = pagePosition;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotifyPageSelectionChanged)) {
            return false;
        }
        return this.pagePosition == ((NotifyPageSelectionChanged) obj).pagePosition;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.pagePosition);
    }

    @Override
    public final String toString() {
        // Joins the prefix, the position and the closing parenthesis, so position 3 prints as
        // NotifyPageSelectionChanged(pagePosition=3).
        return ComposeHelpers.concatIntWith(this.pagePosition, "NotifyPageSelectionChanged(pagePosition=", ")");
    }
}
