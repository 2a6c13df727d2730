/*
 * WebView event saying whether pager swiping should be disabled. Equality and hashing depend only
 * on disableSwipe, so only two distinct values exist.
 */
package app.article.ui3;

import app.di4.ComposeErrorFactory;

public final class PreventPagerSwiping extends WebViewEvent {
    public final boolean disableSwipe;

    public PreventPagerSwiping(boolean disableSwipe) {
        this.disableSwipe = disableSwipe;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreventPagerSwiping)) {
            return false;
        }
        return this.disableSwipe == ((PreventPagerSwiping) obj).disableSwipe;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.disableSwipe);
    }

    @Override
    public final String toString() {
        // PreventPagerSwipingState prints this same text, although the two classes never compare
        // equal.
        return ComposeErrorFactory.concat("PreventPagerSwiping(disableSwipe=", ")", this.disableSwipe);
    }
}
