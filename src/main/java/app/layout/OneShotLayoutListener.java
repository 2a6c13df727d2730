/*
 * Reacts to the first layout change of a view by detaching itself and then notifying
 * ContentFeedState for its owner.
 */
package app.layout;

import android.view.View;

/**
 * Listener that removes itself after its first layout change.
 */
public final class OneShotLayoutListener implements View.OnLayoutChangeListener {
    public final ContentFeedState owner;
    public final int index;

    public OneShotLayoutListener(ContentFeedState owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed before notifying so that any layout triggered by onLayoutChanged cannot call
        // this listener a second time.
        view.removeOnLayoutChangeListener(this);
        ContentFeedState.onLayoutChanged(this.owner);
    }
}
