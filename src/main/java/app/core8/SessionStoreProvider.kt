/*
 * Supplies CacheSettings.instance to LazyFactory.create for SessionSyncer's lazily created session
 * store.
 */
package app.core8

import app.session5.SessionConfig
import kotlin.jvm.internal.Lambda
import sessioncache.CacheSettings

object SessionStoreProvider : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val config = SessionConfig
        return CacheSettings.instance
    }
}
