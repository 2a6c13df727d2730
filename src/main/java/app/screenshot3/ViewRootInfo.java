package app.screenshot3;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

/**
 * A captured root view with its screen bounds and window params. The constructor measures the
 * location again instead of taking it from bounds.
 */
public final class ViewRootInfo {

    public final View view;
    public final int locationX;
    public final int locationY;
    public final Rect bounds;
    public final WindowManager.LayoutParams layoutParams;

    public ViewRootInfo(View view, Rect bounds, WindowManager.LayoutParams layoutParams) {
        this.view = view;
        int[] screenLocation = new int[2];
        view.getLocationOnScreen(screenLocation);
        this.locationX = screenLocation[0];
        this.locationY = screenLocation[1];
        this.bounds = bounds;
        this.layoutParams = layoutParams;
    }
}
