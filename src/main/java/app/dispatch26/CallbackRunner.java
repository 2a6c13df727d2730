/*
 * Runnable whose synchronized run passes a new TaskRunnable, built from this object and the value
 * 15, to AppComponent.execute; survey is kept in a public final field.
 */
package app.dispatch26;

import app.executor2.AppComponent;
import survey3.Survey;
import tasks2.TaskRunnable;

public final class CallbackRunner implements Runnable {
    public final Survey survey;

    public CallbackRunner(DispatchHolder dispatchHolder, Survey survey) {
        this.survey = survey;
    }

    @Override
    public final synchronized void run() {
        AppComponent.execute(new TaskRunnable(this, 15));
    }
}
