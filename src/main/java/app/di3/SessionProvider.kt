/*
 * Builds a LogDispatcher from ServiceLocator's data store and survey store on each call.
 */
package app.di3

import app.logging2.LogDispatcher

object SessionProvider : () -> LogDispatcher {
    override fun invoke(): LogDispatcher {
        return LogDispatcher(ServiceLocator.lazyDataStore.value, ServiceLocator.getSurveyStore())
    }
}
