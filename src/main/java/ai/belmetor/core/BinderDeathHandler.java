/*
 * One DeathRecipient class serves three kinds of owner, chosen by the type code given at
 * construction: 0 for a ServiceConnectionManager, 1 for a ServiceHolder, and anything else for a
 * ServiceBinding. binderDied casts target according to that code, so a mismatched pair fails with
 * ClassCastException only when the binder dies. In every case the pending work tied to the dead
 * binder is dropped. For the holder and binding kinds, each waiting callback is first failed with
 * a RemoteException whose message names the service.
 */
package ai.belmetor.core;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import binder.PendingRequest;
import binder.ServiceHolder;
import bindings.PendingCall;
import bindings.ServiceBinding;
import callbacks.ResultCallback;
import misc.ServiceConnectionManager;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Handles the death of a Binder and fails or clears the work that was waiting on it.
 */
public final class BinderDeathHandler implements IBinder.DeathRecipient {

    public final Object target;
    /**
     * Selects the branch in binderDied and must match the runtime class of target.
     */
    public final int type;

    public BinderDeathHandler(Object demandRequestTrackerProvider, int i) {
        this.type = i;
        this.target = demandRequestTrackerProvider;
    }

    @Override
    public final void binderDied() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                ServiceConnectionManager manager = (ServiceConnectionManager) target;
                // Level 4 is Log.INFO, so the message is written only when that tag allows info
                // logging.
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    LogInstrumentation.i("ServiceConnMgrImpl", "Binder has died: ".concat((String) manager.name));
                }
                ArrayList connections = (ArrayList) manager.connections;
                // The clear runs while holding the list's own monitor, so any thread synchronizing
                // on the same list sees it either full or empty.
                synchronized (connections) {
                    connections.clear();
                }
                // After the clear, a follow-up task with code 1 is posted through the manager
                // instead of being run inline.
                manager.post(new BookInfoComponents(manager, 1));
                break;
            case 1:
                ServiceHolder holder = (ServiceHolder) target;
                holder.logger.log("reportBinderDeath");
                // Work is failed only when reference.get() returns null. Otherwise the branch
                // throws ClassCastException instead of breaking out.
                if (null == holder.reference.get()) {
                    holder.logger.log("%s : Binder has died.", holder.name);
                    Iterator requestIterator = holder.requests.iterator();
                    while (requestIterator.hasNext()) {
                        PendingRequest request = (PendingRequest) requestIterator.next();
                        ResultCallback callback = request.callback;
                        StringBuilder sb = new StringBuilder();
                        String holderName = String.valueOf(holder.name);
                        sb.append(holderName);
                        sb.append(" : Binder has died.");
                        String message = sb.toString();
                        // Requests without a callback are skipped, but the clear below still
                        // removes them.
                        if (callback != null) {
                            callback.onFailure(new RemoteException(message));
                        }
                    }
                    holder.requests.clear();
                    // reset runs under holder.lock, after the requests list was emptied outside
                    // that lock.
                    synchronized (holder.lock) {
                        holder.reset();
                    }
                    break;
                } else {
                    throw new ClassCastException();
                }
            default:
                ServiceBinding binding = (ServiceBinding) target;
                ArrayList requests = binding.requests;
                binding.logger.log("reportBinderDeath");
                // Same rule as the holder case: a non-null reference throws rather than failing
                // the work.
                if (null == binding.reference.get()) {
                    binding.logger.log("%s : Binder has died.", binding.name);
                    Iterator callIterator = requests.iterator();
                    while (callIterator.hasNext()) {
                        PendingCall call = (PendingCall) callIterator.next();
                        StringBuilder sb2 = new StringBuilder();
                        String bindingName = String.valueOf(binding.name);
                        sb2.append(bindingName);
                        sb2.append(" : Binder has died.");
                        // Each PendingCall is failed directly, with no null check, unlike the
                        // holder's callbacks.
                        call.onFailure(new RemoteException(sb2.toString()));
                    }
                    requests.clear();
                    // Registered callbacks are failed and cleared while holding binding.lock,
                    // whereas the requests above were handled without it.
                    synchronized (binding.lock) {
                        Iterator callbackIterator = binding.callbacks.iterator();
                        while (callbackIterator.hasNext()) {
                            ResultCallback pendingCallback = (ResultCallback) callbackIterator.next();
                            StringBuilder sb3 = new StringBuilder();
                            String callbackName = String.valueOf(binding.name);
                            sb3.append(callbackName);
                            sb3.append(" : Binder has died.");
                            pendingCallback.onFailure(new RemoteException(sb3.toString()));
                        }
                        binding.callbacks.clear();
                    }
                    break;
                } else {
                    throw new ClassCastException();
                }
        }
    }
}
