/*
 * Keeps link taps inside the drawn text. Below API level 35, a press or release that lands above,
 * below or beside a laid-out line clears the selection and goes to plain Touch handling. Every
 * other event goes to LinkMovementMethod's own handling.
 */
package app.text.links;

import android.os.Build;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;

public final class LinkTouchMovementMethod extends LinkMovementMethod {
    public static LinkTouchMovementMethod instance;

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout;
        int line;
        if (Build.VERSION.SDK_INT < 35) {
            int action = event.getAction();
            // Only the down (0) and up (1) actions are checked, because those are the events
            // LinkMovementMethod uses to pick and fire a link.
            if (action == 1 || action == 0) {
                // Turns the view-relative point into layout space: subtract the total padding,
                // then add the scroll offset.
                int x = ((int) event.getX()) - widget.getTotalPaddingLeft();
                int y = ((int) event.getY()) - widget.getTotalPaddingTop();
                int x2 = x + widget.getScrollX();
                int y2 = y + widget.getScrollY();
                layout = widget.getLayout();
                // Touches outside the text lines clear the selection instead of hitting a link
                if (y2 < 0 || y2 > layout.getHeight()) {
                    Selection.removeSelection(buffer);
                    return Touch.onTouchEvent(widget, buffer, event);
                }
                line = layout.getLineForVertical(y2);
                // Blank space past a short line still maps to that line vertically, so the
                // horizontal bounds are checked as well. With getLineRight at 120 and x2 at 200,
                // the tap goes to Touch rather than opening a link at the end of the line.
                if (x2 < layout.getLineLeft(line) || x2 > layout.getLineRight(line)) {
                    Selection.removeSelection(buffer);
                    return Touch.onTouchEvent(widget, buffer, event);
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
