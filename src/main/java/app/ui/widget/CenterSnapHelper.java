package app.ui.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch8.CollectionState;
import app.dispatch8.ColumnScope2;
import app.dispatch8.LayoutNode;
import app.dispatch8.OrientationDelegate;

/**
 * 让列表像 ViewPager 一样，把最靠近布局中心的子视图作为对齐目标
 */
public final class CenterSnapHelper extends CollectionState {
    // Handles the snap on the horizontal axis
    public OrientationDelegate horizontalHelper;

    // Handles the snap on the vertical axis
    public OrientationDelegate verticalHelper;

    /**
     * Calculates the center view within the LayoutManager. If there are an equal number of views on either side of the
     * center then it will return the view that is more top-left of the two possibilities.
     *
     * @param layoutManager   the current LayoutManager
     * @param orientationDelegate the helper that is used to calculate the center view for the present orientation
     * @return the child which is closest to the center of the layout
     */
    public static View findCenterChild(ColumnScope2 layoutManager, LayoutNode orientationDelegate) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            // No children, so nothing to snap to.
            return null;
        }

        View center = null;

        // If in doubt default to the top-left center view
        int realCenter = orientationDelegate.getStartAfterPadding() + (orientationDelegate.getTotalSpace() / 2);
        // Start above any real distance so the first child always becomes a candidate.
        int absClosest = Integer.MAX_VALUE;

        // Find the child closest to the real center
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            // Example: start 90, width 100 gives midpoint 140; padding 0 and space 300 give center
            // 150, distance 10.
            int distance = Math.abs((
                    orientationDelegate.getDecoratedStart(child) +
                    (orientationDelegate.getDecoratedMeasurement(child) / 2)
                    ) - realCenter);
            // Strict less-than keeps the lower index on a tie, the top-left child.
            if (distance < absClosest) {
                absClosest = distance;
                center = child;
            }
        }
        return center;
    }

    /**
     * Finds the view which is positioned as close to the center of the layout as possible.
     *
     * @param layoutManager the layoutManager to search.
     * @return the view that is found as being the closest to the center
     */
    @Nullable
    @Override
    public View findSnapView(@NonNull ColumnScope2 layoutManager) {
        // 如果可以水平滚动，则返回水平视图，否则返回垂直视图
        if (layoutManager.canScrollHorizontally()) {
            // Recreated when the layout manager changes, since the delegate is bound to one
            // manager.
            if (horizontalHelper == null || horizontalHelper.layout != layoutManager) {
                // Argument 1 is used for the horizontal delegate, 0 below for the vertical one.
                horizontalHelper = new OrientationDelegate(layoutManager, 1);
            }
            return findCenterChild(layoutManager, horizontalHelper);
        } else if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null || verticalHelper.layout != layoutManager) {
                verticalHelper = new OrientationDelegate(layoutManager, 0);
            }
            return findCenterChild(layoutManager, verticalHelper);
        }

        // Neither axis scrolls, so there is no snap target.
        return null;
    }
}
