/*
 * Builds extractor instances through a reflected constructor, or passes a completion result to a
 * stored callback. Which of the two an instance does depends on the constructor used. With a
 * CollectionsListBuilder source, createExtractor looks up the constructor under a lock on the
 * shared AtomicBoolean. A missing class sets that flag, so later calls return null without trying
 * again. With an analytics source, complete hands CANCEL or FINISHED to the callback once.
 */
package app.extractor

import app.coroutine.work.SwitchLambda
import app.fetch.AudioClickLambda
import com.urbanairship.UALog
import tracking.AnalyticsTracker
import java.io.Serializable
import java.lang.reflect.Constructor
import java.util.concurrent.atomic.AtomicBoolean

class ExtractorLoader {

    val extensionSource: Any

    // Holds the completion callback, or the "load failed" flag when built from a constructor source.
    var loadState: Serializable?

    constructor(analytics: AnalyticsTracker, customVideoExtension: SwitchLambda?) {
        extensionSource = analytics
        loadState = customVideoExtension
    }

    constructor(classLoader: CollectionsListBuilder) {
        extensionSource = classLoader
        loadState = AtomicBoolean(false)
    }

    fun createExtractor(vararg args: Any?): FeaturedVideoComponents? {
        val constructor: Constructor<*>?
        synchronized(loadState as AtomicBoolean) {
            constructor = if (!(loadState as AtomicBoolean).get()) {
                try {
                    (extensionSource as CollectionsListBuilder).getConstructor()
                } catch (e: ClassNotFoundException) {
                    // On the first failure, just return null.
                    (loadState as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else null
        }

        constructor ?: return null

        return try {
            constructor.newInstance(
                *args,
            ) as FeaturedVideoComponents
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    fun complete(isCancellation: Boolean) {
        val customVideoExtension = (loadState as SwitchLambda?) ?: run {
            UALog.e { "No completion callback to invoke" }
            return
        }

        customVideoExtension.invoke(
            if (isCancellation) AudioClickLambda.CANCEL else AudioClickLambda.FINISHED,
        )
        // Clearing the callback means a second call logs an error and returns instead of invoking
        // it again.
        loadState = null
    }
}
