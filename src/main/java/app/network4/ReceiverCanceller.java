/*
 * Unregisters a broadcast receiver from its context when the reactive source that owns it is
 * cancelled.
 */
package app.network4;

import android.content.Context;
import com.google.firebase.messaging.u;
import io.reactivex.functions.Cancellable;

public final class ReceiverCanceller implements Cancellable {
    public final Context context;
    public final u receiver;
    public final NetworkConnectivityProvider log;

    public ReceiverCanceller(Context context, u receiver, NetworkConnectivityProvider networkConnectivityProvider) {
        this.context = context;
        this.receiver = receiver;
        this.log = networkConnectivityProvider;
    }

    @Override
    public final void cancel() {
        Context context = this.context;
        u receiver = this.receiver;
        // Any exception from unregistering, such as for a receiver not currently registered, goes
        // to the provider's error reporter instead of leaving cancel.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception exception) {
            this.log.errorReporter.report("Error unregistering receiver", exception);
        }
    }
}
