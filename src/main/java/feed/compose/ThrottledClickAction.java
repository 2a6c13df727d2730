/*
 * A Function0 whose behaviour depends on classId. One case forwards a stored item and index to a
 * Function2. The other runs a Function1 with the index, at most once per 500 ms, timed through a
 * shared MutableLongState. The fields named lastClickTime and onClick hold different types in each
 * case, so the constructor arguments must suit the id.
 */
package feed.compose;

import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.model.article.FeaturedVideoData;

// Throttled click action to prevent rapid repeated clicks
public final class ThrottledClickAction implements Function0 {

    public final int classId;
    public final Object lastClickTime;
    public final Object onClick;
    public final int index;

    public ThrottledClickAction(Object lastClickTime, Object onClick, int index, int classId) {
        this.classId = classId;
        this.lastClickTime = lastClickTime;
        this.onClick = onClick;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                ((Function2) lastClickTime).invoke((FeaturedVideoData) onClick, index);
                return Unit.INSTANCE;
            default:
                long currentTimeMillis = System.currentTimeMillis();
                MutableLongState lastClickTimeState = (MutableLongState) lastClickTime;
                // With a stored time of 1000, a click at 1400 gives 400 < 500 and is dropped
                // without touching the state; a click at 1500 passes. The time is saved before
                // onClick runs, so a callback that throws still starts a new window.
                if (currentTimeMillis - lastClickTimeState.getLongValue() >= 500) {
                    lastClickTimeState.setLongValue(currentTimeMillis);
                    ((Function1) onClick).invoke(index);
                }
                return Unit.INSTANCE;
        }
    }
}
