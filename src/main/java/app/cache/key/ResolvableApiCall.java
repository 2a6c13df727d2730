/*
 * Runs one client action against the CrashSession's client and reports the outcome through an
 * RpcCallback. The MethodHolder supplies the required features and the auto-resolve flag, and its
 * nested holder carries the ClientAction to invoke. run sends remote failures through
 * failWithStatus and runtime failures straight to the completer, and rethrows a dead connection.
 * trackCompletion records the completer in the MultiTask's completions map and attaches a
 * LocalStore to its task.
 */
package app.cache.key;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Map;

import app.api.ApiFailure;
import app.api.ApiResult;
import app.api.Feature;
import app.core4.MultiTask;
import app.fallback.LocalStore;
import app.reflect.MethodHolder;
import app.rpc.RpcCallback;
import app.screenloading.SharedHelper;

public final class ResolvableApiCall extends BaseApiCall {

    public final RpcCallback completer;
    public final MethodHolder holder;
    public final SharedHelper listenerHolder;

    public ResolvableApiCall(
            final int taskKit,
            final MethodHolder holderKit,
            final RpcCallback completerKit,
            final SharedHelper listenerHolderKit) {
        super(taskKit);
        this.completer = completerKit;
        this.holder = holderKit;
        this.listenerHolder = listenerHolderKit;
        // A task value of 2 combined with autoResolve throws here, before the call can run. For
        // any other task value the && short-circuits, so holderKit is not read at this point.
        if (taskKit == 2 && holderKit.autoResolve) {
            throw new IllegalArgumentException(
                    "Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public Feature[] getRequiredFeatures(final CrashSession cacheMeta) {
        // holder.value must be a Feature[] or null; any other type throws ClassCastException.
        return (Feature[]) holder.value;
    }

    @Override
    public boolean shouldAutoResolve(final CrashSession cacheMeta) {
        return holder.autoResolve;
    }

    @Override
    public void run(final CrashSession apiState) throws DeadObjectException {
        final var completerKit = completer;
        try {
            // holder.nested must be a MethodHolder whose value is a ClientAction; a wrong type
            // throws ClassCastException, which the RuntimeException clause hands to the completer.
            final var holderKit = this.holder;
            final var apiStateFeatures = apiState.client;
            ((ClientAction) ((MethodHolder) holderKit.nested).value).accept(apiStateFeatures, completerKit);
        } catch (DeadObjectException e) {
            // a dead connection is left to the caller
            throw e;
        } catch (RemoteException e) {
            // Reached only for remote errors other than DeadObjectException, which must be caught
            // first because it is a RemoteException subclass; here the completer is not failed
            // before rethrowing.
            failWithStatus(BaseApiCall.toStatus(e));
        } catch (RuntimeException e) {
            completerKit.setException(e);
        }
    }

    @Override
    public void trackCompletion(final MultiTask markMeta, final boolean b) {
        Map pending = (Map) markMeta.completions;
        // Map.put replaces any earlier flag stored for the same completer.
        pending.put(completer, b);
        completer.task.addOnCompleteListener(new LocalStore(markMeta, completer));
    }

    @Override
    public void failWithStatus(final Status status) {
        // getClass throws NullPointerException when listenerHolder is null, before any result
        // reaches the completer.
        this.listenerHolder.getClass();
        // For example, a status whose c is null yields a plain ApiResult, and otherwise an
        // ApiFailure.
        ApiResult result = status.c != null ? new ApiFailure(status) : new ApiResult(status);
        completer.setException(result);
    }

    @Override
    public void failWithException(final Exception e) {
        completer.setException(e);
    }


}
