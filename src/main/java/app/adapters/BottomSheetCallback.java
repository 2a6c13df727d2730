/*
 * Reacts to bottom sheet slide and state events, with the behavior chosen by the mode given at
 * construction. In mode 0 the owner is a BaseFeedbackFragment: its arrow handle turns with the
 * slide, and its scroll view, collapsed or expanded look and arrow accessibility delegate follow
 * each state change. Mode 1 passes 4 to the fragment's behavior on every state change. Any other
 * mode treats the owner as a SheetDialog and cancels it when the sheet reaches state 5 (hidden).
 * The owner's class must match the mode, or the casts throw ClassCastException.
 */
package app.adapters;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import xp.InsetsUtils;
import checks.AccessibilityChecker;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import sheet.SheetCallback;
import sheet.SheetDialog;

public final class BottomSheetCallback extends SheetCallback {
    public final int mode;
    /**
     * Typed as Object because its class depends on mode: BaseFeedbackFragment for modes 0 and 1,
     * SheetDialog for any other mode.
     */
    public final Object owner;

    public BottomSheetCallback(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private final void dimOnSlide(View view, float slideOffset) {
    }

    private final void restoreOnSlide(View view, float slideOffset) {
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
        switch (this.mode) {
            case 0:
                View arrowHandle = ((BaseFeedbackFragment) this.owner).arrowHandle;
                // An offset of 1 (expanded) gives 0 degrees, 0 (collapsed) gives 180 and 0.5 gives
                // 90; between collapsed and hidden the library reports negative offsets, so the
                // angle goes past 180.
                if (arrowHandle != null) {
                    // Turns the arrow as the sheet opens and closes
                    arrowHandle.setRotation((1.0f - slideOffset) * 180.0f);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        switch (this.mode) {
            case 0:
                BaseFeedbackFragment fragment = (BaseFeedbackFragment) this.owner;
                NestedScrollView scrollView = fragment.scrollView;
                // State 2 (settling) is skipped, so only other states are stored in the static
                // lastSheetState and acted on; nothing happens while the scroll view is null.
                if (scrollView != null && newState != 2) {
                    BaseFeedbackFragment.lastSheetState = newState;
                    // A collapsed sheet adjusts the scroll view with false only when the sheet is
                    // not pinned, while an expanded sheet always uses true.
                    if (newState == 4 && !fragment.sheetPinned) {
                        fragment.adjustScrollView(scrollView, view, false);
                    } else if (newState == 3) {
                        fragment.adjustScrollView(scrollView, view, true);
                    }
                    // && binds tighter than ||, so a pinned sheet always shows the collapsed look,
                    // and dragging does so only when collapseOnDrag is set. In both cases the
                    // arrow delegates are left unchanged.
                    if (newState == 1 && fragment.collapseOnDrag || fragment.sheetPinned) {
                        fragment.showCollapsedState();
                    } else {
                        if (newState == 4) {
                            fragment.showCollapsedState();
                        } else {
                            fragment.showExpandedState();
                        }
                        // The delegates are swapped only when accessibility is on: collapsed gets
                        // expandArrowDelegate and expanded gets collapseArrowDelegate.
                        if (fragment.arrowHandle != null && AccessibilityChecker.isAccessibilityEnabled()) {
                            if (newState == 4) {
                                InsetsUtils.setAccessibilityDelegate(fragment.arrowHandle, fragment.expandArrowDelegate);
                            } else if (newState == 3) {
                                InsetsUtils.setAccessibilityDelegate(fragment.arrowHandle, fragment.collapseArrowDelegate);
                            }
                        }
                    }
                }
                return;
            case 1:
                BottomSheetBehavior bottomSheetBehavior = ((BaseFeedbackFragment) this.owner).bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.H(4);
                }
                return;
            default:
                if (newState == 5) {
                    ((SheetDialog) this.owner).cancel();
                }
                return;
        }
    }
}
