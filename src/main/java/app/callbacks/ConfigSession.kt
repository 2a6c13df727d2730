/*
 * Wraps a config store together with two d_2 subjects, an optional consumer and a closeable
 * resource that the session can close.
 */
package app.callbacks

import app.provider2.ConfigProvider
import app.provider2.ConfigStateStore
import app.sources.ManagerFactory
import io.reactivex.subjects.d_2
import java.io.Closeable

class ConfigSession(configProvider: ConfigStateStore) : Closeable {
    val configProvider: ConfigProvider = configProvider
    val startSubject = d_2()
    val stopSubject = d_2()
    var consumer: ManagerFactory? = null
    var closeable: Closeable? = null

    override fun close() {
        closeable?.close()
    }

    /**
     * Locks on the session and then clears the field, so a later close() or release finds nothing
     * left to close.
     */
    fun releaseResource() {
        synchronized(this@ConfigSession) {
            closeable?.close()
            closeable = null
        }
    }
}
