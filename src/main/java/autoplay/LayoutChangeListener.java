/*
 * Calls VideoAutoPlayKt.updateViewBounds with the stored view and CandidateManager whenever a
 * layout pass changes that view's size. Layout passes that only move the view are ignored.
 */
package autoplay;

import android.view.View;

import app.candidate.CandidateManager;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final CandidateManager callback;
    public final View view;

    public LayoutChangeListener(View view, CandidateManager candidateManager) {

        this.view = view;
        this.callback = candidateManager;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Bounds are only updated when the width or height actually changed.
        boolean widthChanged;
        boolean heightChanged;
        int width = right - left;
        int oldWidth = oldRight - oldLeft;
        if (width == oldWidth) {
            widthChanged = false;
        } else {
            widthChanged = true;
        }
        // A width change skips the height check and goes straight to the update. For example,
        // bounds 0..100 becoming 10..110 keep width 100, so the height alone decides.
        if (!widthChanged) {
            int height = bottom - top;
            int oldHeight = oldBottom - oldTop;
            if (height == oldHeight) {
                heightChanged = false;
            } else {
                heightChanged = true;
            }
            if (!heightChanged) {
                return;
            }
        }
        VideoAutoPlayKt.updateViewBounds(this.view, this.callback);
    }
}
