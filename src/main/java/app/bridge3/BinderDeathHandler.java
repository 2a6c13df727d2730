/*
 * Death recipient that clears a connection object's state when its remote binder dies, with mode
 * choosing which kind of object target is. Mode 1 and the default branch fail each pending call
 * with a RemoteException naming the binding, empty the pending list and then reset state under the
 * binding's lock. Mode 0 clears a registry's connection list under that list's monitor and posts
 * an ApiService task in mode 1 to the registry.
 */
package app.bridge3;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import connmgr.ConnectionRegistry;

import rpc.RpcCallback;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.ArrayList;

import servicebinding.PendingRequest;
import servicebinding.ServiceBinding;

import sessionbinding.PendingCallback;
import sessionbinding.SessionBinding;

public final class BinderDeathHandler implements IBinder.DeathRecipient {
    public final int mode;
    public final Object target;

    public BinderDeathHandler(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void binderDied() {
        final int mode = this.mode;
        final Object target = this.target;
        switch (mode) {
            // Handles every mode other than 0 and 1, with target as a SessionBinding.
            default: {
                final SessionBinding sessionBinding = (SessionBinding)target;
                sessionBinding.logger.log("reportBinderDeath");
                if (sessionBinding.binderRef.get() != null) {
                    throw new ClassCastException();
                }
                sessionBinding.logger.log("%s : Binder has died.", sessionBinding.name);
                // Each pending callback is failed before the list is cleared and before the state
                // reset under the lock.
                for (final PendingCallback pendingCallback : (ArrayList<PendingCallback>)sessionBinding.pending) {
                    final String s = String.valueOf(sessionBinding.name);
                    pendingCallback.fail(new RemoteException(s.concat(" : Binder has died.")));
                }
                sessionBinding.pending.clear();
                synchronized (sessionBinding.lock) {
                    sessionBinding.resetState();
                    return;
                }
            }
            case 1: {
                final ServiceBinding serviceBinding = (ServiceBinding)target;
                serviceBinding.logger.log("reportBinderDeath");
                if (serviceBinding.binderRef.get() != null) {
                    throw new ClassCastException();
                }
                serviceBinding.logger.log("%s : Binder has died.", serviceBinding.name);
                for (final PendingRequest pendingRequest : (ArrayList<PendingRequest>)serviceBinding.pending) {
                    final String s2 = String.valueOf(serviceBinding.name);
                    final RemoteException ex3 = new RemoteException(s2.concat(" : Binder has died."));
                    final RpcCallback callback = pendingRequest.callback;
                    // Requests without a callback get no failure and are dropped by the clear
                    // below.
                    if (callback != null) {
                        callback.onFailure(ex3);
                    }
                }
                serviceBinding.pending.clear();
                synchronized (serviceBinding.lock) {
                    serviceBinding.clearState();
                    return;
                }
            }
            case 0: {
                final ConnectionRegistry connectionRegistry = (ConnectionRegistry)target;
                // Level 4 is Log.INFO, which matches the info-level call.
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    LogInstrumentation.i("ServiceConnMgrImpl", "Binder has died: ".concat((String)connectionRegistry.name));
                }
                final ArrayList connections = (ArrayList)connectionRegistry.connections;
                synchronized (connections) {
                    connections.clear();
                }
                // The follow-up work is posted rather than run inline, and only after the
                // connection list is already empty.
                connectionRegistry.post(new ApiService(connectionRegistry, 1));
                return;
            }
        }
    }
}
