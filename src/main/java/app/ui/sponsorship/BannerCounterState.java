/*
 * Holds the Compose MutableIntState counter that is passed in at construction.
 */
package app.ui.sponsorship;

import androidx.compose.runtime.MutableIntState;

import content.ContentLoader;

public final class BannerCounterState {
    public final MutableIntState counter;

    public BannerCounterState(ContentLoader contentLoader, MutableIntState counter) {
        this.counter = counter;
    }
}
