/*
 * Action carrying one flag, disableSwipe, for whether pager swiping should be blocked. Equality,
 * hashing and text all use that flag only.
 */
package app.articledetail;

import app.di4.ComposeErrorFactory;

public final class PreventPagerSwiping extends PagerEvent {

    public final boolean disableSwipe;

    public PreventPagerSwiping(boolean disableSwipe) {
        this.disableSwipe = disableSwipe;
    }

    /**
     * The same instance is equal at once, and an instance of a different type is never equal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreventPagerSwiping)) {
            return false;
        }
        PreventPagerSwiping preventPagerSwiping = (PreventPagerSwiping) other;
        return this.disableSwipe == preventPagerSwiping.disableSwipe;
    }

    /**
     * Boolean.hashCode of the single flag, matching the comparison in equals.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.disableSwipe);
    }

    public final String toString() {
        return ComposeErrorFactory.concat("PreventPagerSwiping(disableSwipe=", ")", this.disableSwipe);
    }
}
