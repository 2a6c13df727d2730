/*
 * Routes Android component callbacks to a different target for each kind. Kind 1 sends
 * configuration changes to a ConfigurationListener. Kind 0 pushes trim levels into the subject of
 * the host's callback. Any other kind trims a MemoryCache under background-level pressure.
 */
package app.callbacks

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import app.apm.cache.MemoryCache
import app.config.ConfigurationListener
import app.multitask.MultiTaskHost

class ComponentCallbacksAdapter(
    val target: Any,
    val kind: Int  // 用于区分不同实现
) : ComponentCallbacks2 {

    override fun onConfigurationChanged(newConfig: Configuration) {
        when (kind) {
            1 -> (target as ConfigurationListener).onConfigChanged(newConfig)
        }
    }

    override fun onLowMemory() {
        when (kind) {
        }
    }

    override fun onTrimMemory(level: Int) {
        when (kind) {
            // Each cast in this chain throws ClassCastException if the target or its callback has
            // another type.
            0 -> ((target as MultiTaskHost).mCallback as AudioClickLambda).subject.onNext(level)
            1 -> {
            }
            else -> {
                // Only levels at TRIM_MEMORY_BACKGROUND or above trim the cache, so
                // TRIM_MEMORY_UI_HIDDEN is skipped and TRIM_MEMORY_COMPLETE trims.
                if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
                    MemoryCache.trimAll(target as MemoryCache)
                }
            }
        }
    }
}
