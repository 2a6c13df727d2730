package config.holder

import analytics6.LazyComponentFactory
import app.config2.ConfigProvider
import app.config2.ConfigProvider2
import io.reactivex.subjects.d_2
import java.io.Closeable

class ConfigSubscriptionHolder(configProvider: ConfigProvider2) : Closeable {

    val configProvider: ConfigProvider = configProvider

    val eventSubject: d_2<Any> = d_2()
    val errorSubject: d_2<Any> = d_2()

    var resource: Closeable? = null
    var subscription: LazyComponentFactory? = null

    /**
     * The resource is closed and cleared under the holder's lock. A second call finds null and
     * closes nothing.
     */
    fun releaseResource() {
        synchronized(this) { // Ensure thread-safety
            resource?.close()
            resource = null
        }
    }

    /**
     * The resource reference is kept after closing.
     */
    override fun close() {
        resource?.close()
    }
}
