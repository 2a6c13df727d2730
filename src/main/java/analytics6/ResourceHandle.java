/*
 * Ties a subscription's lifetime to Closeable. Closing first sends a state update to the host's
 * metric updater, then disposes the subscription.
 */
package analytics6;

import app.newsletter.StateReducerFunction;
import io.reactivex.disposables.Disposable;
import java.io.Closeable;
import java.util.concurrent.atomic.AtomicReference;

public final class ResourceHandle implements Closeable
{
    public final WelredorSdkImpl host;
    public final AtomicReference subscription;

    public ResourceHandle( WelredorSdkImpl host, Disposable subscription )
    {
        this.host = host;
        // The subscription is stored cast to AtomicReference and cast back to Disposable in close,
        // so the object passed in must be both or a ClassCastException follows.
        this.subscription = (AtomicReference) subscription;
    }

    @Override
    public final void close()
    {
        host.getMetricUpdater().update( new StateReducerFunction( 29 ) );
        ( (Disposable) subscription ).dispose();
    }
}
