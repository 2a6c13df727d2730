/*
 * Holds four LazyValue handles built by LazyFactory from the map, handler, session and cache
 * factories, while instance calls LocalStore.getInstance() on every read instead of storing it.
 */
package app.session5

import app.fallback.LocalStore
import app.result.LazyFactory
import app.result.LazyValue

/**
 * Session handling configuration
 */
internal object SessionConfig {

    val maps: LazyValue = LazyFactory.create(MapFactory)
    val handlers: LazyValue = LazyFactory.create(SessionHandlerFactory)
    val sessions: LazyValue = LazyFactory.create(SessionFactory)
    val caches: LazyValue = LazyFactory.create(CacheFactory)

    val instance: LocalStore
        get() = LocalStore.getInstance()

}
