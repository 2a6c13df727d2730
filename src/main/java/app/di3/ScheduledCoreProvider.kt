/*
 * Builds a DataStore from the AppContext executor, a Dispatcher2 over the AppComponent scheduled
 * executor, and a fresh w() value.
 */
package app.di3

import callback.AppContext
import app.executor2.AppComponent
import app.flow7.Dispatcher2
import app.logging2.DataStore
import com.android.billingclient.api.w

object ScheduledCoreProvider : () -> DataStore {
    override fun invoke(): DataStore {
        return DataStore(AppContext.getExecutor(), Dispatcher2(AppComponent.getInstance().scheduledExecutor), w())
    }
}
