/*
 * Holds the suspended state of WeeklyEditionsViewModel.fetchDownloadableLatestEdition. When
 * resumed, it stores the result and re-enters that static method with itself, so the method
 * continues from the saved label instead of starting over.
 */
package app.editions3;

import app.continuation2.CoroutineContinuation;

public final class HomeTabsContinuation
extends CoroutineContinuation {
    public Object result;
    public int label;
    public final WeeklyEditionsViewModel owner;

    public HomeTabsContinuation(WeeklyEditionsViewModel weeklyEditionsViewModel, CoroutineContinuation coroutineContinuation) {
        this.owner = weeklyEditionsViewModel;
        super(coroutineContinuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed for the suspend state machine.
        this.label |= Integer.MIN_VALUE;
        return WeeklyEditionsViewModel.fetchDownloadableLatestEdition(this.owner, this);
    }
}
