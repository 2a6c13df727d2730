/*
 * Collects three collaborators from a WelredorSdkImpl and exposes them through the storage, config
 * and session-details provider interfaces. Each getter returns the object taken from the host when
 * these bindings were built.
 */
package analytics6;

import app.dispatch2.SelectionState;
import config.holder.ConfigSubscriptionHolder;

public final class ActivityBindings implements StorageProvider, ConfigProvider, SessionDetailsProvider
{
    public final ConfigSubscriptionHolder sessionDetails;
    public final SelectionState storage;
    public final MetricsDelegate dataSource;

    /**
     * Each dependency is read from the host once, here. Anything the host later swaps in is not
     * seen by these fields.
     */
    public ActivityBindings( WelredorSdkImpl host )
    {
        sessionDetails = host.getLifecycleController();
        storage = host.errorBuffer;
        dataSource = host.getApiTracker();
    }

    @Override
    public final MetricsDelegate getDataSource()
    {
        return dataSource;
    }

    @Override
    public final ConfigSubscriptionHolder getSessionDetails()
    {
        return sessionDetails;
    }

    @Override
    public final SelectionState getStorage()
    {
        return storage;
    }
}
