/*
 * Receives broadcasts through one shared instance and runs whatever callback is set at that
 * moment, doing nothing when the callback is null.
 */
package app.content3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function0;

/**
 * Singleton broadcast receiver that forwards to an optional callback lambda.
 */
public final class CallbackReceiver extends BroadcastReceiver {
    public static final CallbackReceiver INSTANCE = new CallbackReceiver();
    public Function0<?> callback = null;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Read once into a local so that a reassignment to null between the check and the call
        // cannot cause a null invocation.
        Function0<?> cb = callback;
        if (cb != null) cb.invoke();
    }
}
