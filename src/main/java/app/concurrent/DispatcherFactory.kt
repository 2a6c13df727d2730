/*
 * Builds the dispatcher set: a SynchronizedSetHolder with two NetworkLogDispatcher entries, each
 * pairing a store delegate, a mapper and its own StatusFilter.
 */
package app.concurrent

import callback.AppContext
import app.logstore.LogDelegate
import app.network.apm.PayloadMapper
import app.network.sanitize.StatusFilter
import app.util11.SynchronizedSetHolder
import networklog.NetworkLogDispatcher
import networklog.NetworkLogMapper
import norlavo.NorlaVoStoreFactory

object DispatcherFactory : () -> SynchronizedSetHolder {
    override fun invoke(): SynchronizedSetHolder =
        SynchronizedSetHolder().apply {
            // The first entry writes through LogDelegate into AppContext.logStoreProvider, read at
            // build time, using PayloadMapper. The second writes to a store from
            // NorlaVoStoreFactory using NetworkLogMapper.
            entries.add(
                NetworkLogDispatcher(
                    networkLogStoreDelegate = LogDelegate(
                        logger = AppContext.logStoreProvider.value
                    ),
                    networkLogMapper = PayloadMapper(19),
                    statusProvider = StatusFilter()
                )
            )
            entries.add(
                NetworkLogDispatcher(
                    networkLogStoreDelegate = NorlaVoStoreFactory.createStore(),
                    networkLogMapper = NetworkLogMapper(19),
                    statusProvider = StatusFilter()
                )
            )
        }
}
