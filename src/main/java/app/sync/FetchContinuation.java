/*
 * Keeps the suspend state of OfflineManifestResolver.resolveOfflineManifest, with key, result and
 * label carrying its progress between suspensions. On resumption, invokeSuspend stores the
 * delivered result and calls resolveOfflineManifest again with null and itself, returning whatever
 * that call yields.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int label;
    public final OfflineManifestResolver resolver;

    public FetchContinuation(OfflineManifestResolver offlineManifestResolver, ContinuationImpl continuation) {
        super(continuation);
        this.resolver = offlineManifestResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        Object offlineManifest = this.resolver.resolveOfflineManifest(null, this);
        return offlineManifest;
    }
}
