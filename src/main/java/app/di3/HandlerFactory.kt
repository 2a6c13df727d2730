/*
 * Builds a NorlaVoMonitor from the AppContext executor and component, the log dispatcher, the
 * survey store and ServiceLocator's data store, which it also receives wrapped in a TaggedHolder.
 */
package app.di3

import callback.AppContext
import app.holder.TaggedHolder
import app.logging2.NorlaVoMonitor
import com.android.billingclient.api.w

object HandlerFactory : () -> NorlaVoMonitor {
    override fun invoke(): NorlaVoMonitor {
        return NorlaVoMonitor(AppContext.getExecutor(), ServiceLocator.lazyLogDispatcher.value, ServiceLocator.lazyDataStore.value, w(), AppContext.lazyComponent.value, ServiceLocator.getSurveyStore(), TaggedHolder(ServiceLocator.lazyDataStore.value))
    }
}
