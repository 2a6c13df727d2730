/*
 * Resumes the static AppUtils.runInBackground with this continuation after saving the incoming
 * value in result and setting the sign bit of state.
 */
package app.tasks5;

import app.shared.util.AppUtils;

/**
 * Coroutine continuation for AppUtils.runInBackground().
 */
public final class SyncContinuation extends af1.c_2 {
    public Object result;
    public int state;

    public SyncContinuation(ye1.a_2 coroutinecontinuation) {
        super(coroutinecontinuation);
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.state |= Integer.MIN_VALUE;
        Object response = AppUtils.runInBackground(null, null, null, this);
        // The suspension marker is returned unchanged, and any other response is wrapped in a new
        // we1.s_2.
        if (response == ze1.a_2.COROUTINE_SUSPENDED) {
            return response;
        }
        return new we1.s_2(response);
    }
}
