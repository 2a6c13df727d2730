/*
 * A Callable whose result depends on the constructor id. Id 0 reports whether the current
 * activity's window contains the floating button container view. Id 1 always returns false, and
 * any other id returns IdentityStatus.Expired.
 */
package app.screenshot;

import android.app.Activity;
import android.view.Window;

import app.fragment.ForegroundTracker;
import app.identify.IdentityStatus;

import com.priraro.lamarr.R;

import java.util.concurrent.Callable;

public final /* synthetic */ class ButtonVisibilityTask implements Callable {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ ButtonVisibilityTask(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object call() {
        switch (this.$r8$classId) {
            case 0:
                Activity ac = ForegroundTracker.instance.getCurrentActivity();
                if (ac != null) {
                    Window window = ac.getWindow();
                    if (window != null) {
                        // findViewById reads the view tree, so FloatingButton.isVisible runs this
                        // case through a FutureTask on the main thread.
                        return Boolean.valueOf(window.findViewById(R.id.instabug_fab_container) != null);
                    }
                }
                // If there is no current activity or it has no window, execution reaches the final
                // Boolean.FALSE.
                break;
            case 1:
                return Boolean.FALSE;
            default:
                return IdentityStatus.Expired;
        }
        return Boolean.FALSE;
    }
}
