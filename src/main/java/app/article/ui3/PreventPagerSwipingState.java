/*
 * Pager event saying whether swiping is disabled; only disableSwipe decides equality and hash.
 */
package app.article.ui3;

import app.di4.ComposeErrorFactory;

public final class PreventPagerSwipingState extends PagerEvent {
    public final boolean disableSwipe;

    public PreventPagerSwipingState(boolean disableSwipe) {
        this.disableSwipe = disableSwipe;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreventPagerSwipingState)) {
            return false;
        }
        return this.disableSwipe == ((PreventPagerSwipingState) obj).disableSwipe;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.disableSwipe);
    }

    @Override
    public final String toString() {
        // The text starts with PreventPagerSwiping(, exactly like the WebView event of that name.
        // Check the class, not the printed text, to tell the two apart.
        return ComposeErrorFactory.concat("PreventPagerSwiping(disableSwipe=", ")", this.disableSwipe);
    }
}
