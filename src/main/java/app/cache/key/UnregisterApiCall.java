/*
 * When run, checks that the session's listeners map holds nothing under the null key, then
 * completes its RpcCallback with false. It passes 4 to BaseApiCall. The feature and auto-resolve
 * queries return null and false, unless an entry sits under the null key, in which case each
 * throws ClassCastException. Unlike ResolvableApiCall, it fails the completer on a dead connection
 * before rethrowing, and trackCompletion records nothing.
 */
package app.cache.key;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.api.ApiResult;
import app.api.Feature;
import app.core4.MultiTask;
import app.rpc.RpcCallback;

public final class UnregisterApiCall extends BaseApiCall {

    public final RpcCallback completer;

    public UnregisterApiCall(final RpcCallback completerKit) {
        super(4);
        this.completer = completerKit;
    }

    public final void unregister(final CrashSession apiState)
            throws RemoteException {
        // no entry is expected under the null key
        if (apiState.listeners.remove(null) != null) {
            // remove has already deleted the entry when this throws, so the map is changed even on
            // failure; run catches the exception as a RuntimeException and sets it on the
            // completer.
            throw new ClassCastException();
        }

        // Reached only when nothing was stored under the null key, and the result is always FALSE.
        this.completer.setResult(Boolean.FALSE);
    }

    @Override
    public Feature[] getRequiredFeatures(final CrashSession cacheMeta) {
        // get leaves the map unchanged, unlike the remove in unregister.
        if (cacheMeta.listeners.get(null) != null) {
            throw new ClassCastException();
        } else {
            return null;
        }
    }

    @Override
    public boolean shouldAutoResolve(final CrashSession cacheMeta) {
        if (cacheMeta.listeners.get(null) != null) {
            throw new ClassCastException();
        } else {
            return false;
        }
    }

    @Override
    public void run(final CrashSession apiState) throws DeadObjectException {
        try {
            unregister(apiState);
        } catch (DeadObjectException e) {
            // The completer is failed first, so it is already settled when the caller receives the
            // rethrown exception.
            failWithStatus(BaseApiCall.toStatus(e));
            throw e;
        } catch (RemoteException e) {
            failWithStatus(BaseApiCall.toStatus(e));
        } catch (RuntimeException e) {
            // Also receives the ClassCastException that unregister throws for an entry under the
            // null key.
            this.completer.setException(e);
        }
    }

    /**
     * Adds nothing to markMeta.completions, so this call never appears there, unlike
     * ResolvableApiCall.
     */
    @Override
    public void trackCompletion(final MultiTask markMeta, final boolean b) {
    }

    @Override
    public void failWithStatus(final Status status) {
        // Always wraps the status in a plain ApiResult, with no check of status.c as
        // ResolvableApiCall makes.
        this.completer.setException(new ApiResult(status));
    }

    @Override
    public void failWithException(final Exception e) {
       this.completer.setException(e);
    }

}
