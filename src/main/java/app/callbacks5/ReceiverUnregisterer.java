package app.callbacks5;

import android.content.Context;

import com.google.firebase.messaging.t;

import io.reactivex.functions.Cancellable;

/**
 * Unregisters one broadcast receiver from the given Context when an Rx subscription is cancelled.
 * Context, receiver and logger are fixed at construction.
 */
public final class ReceiverUnregisterer implements Cancellable {
    public final Context context;
    public final t receiver;
    public final NetworkStateMonitor logger;

    public ReceiverUnregisterer(Context context, t receiver, NetworkStateMonitor logger) {
        this.context = context;
        this.receiver = receiver;
        this.logger = logger;
    }

    @Override
    public final void cancel() {
        Context context = this.context;
        t receiver = this.receiver;
        NetworkStateMonitor logger = this.logger;
        try {
            // Throws if the receiver is not registered, for example when cancel runs twice.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            // The exception is logged instead of thrown, so an Exception from unregisterReceiver
            // does not escape cancel.
            logger.errorReporter.error("Error unregistering receiver", e);
        }
    }
}
