/*
 * Lazily supplies a ViewModel provider factory for PodcastsFragment, resolving its owner from a
 * Lazy only when invoked, so nothing is created at construction.
 */
package app.navigation2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import com.priraro.liskov.feature.podcasts.PodcastsFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PodcastsOwnerLambda(
    val podcastsFragment: PodcastsFragment,
    viewModelLazy: Lazy<*>,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Stored as Any and cast back to Lazy on each call.
     */
    val viewModelLazy: Any = viewModelLazy

    // Uses the owner's default factory when it has one, else the fragment's
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Reading value runs the lazy's initializer on first use; a result that is not a
                // ViewModelStoreOwner throws ClassCastException.
                val value = (viewModelLazy as Lazy<*>).value as ViewModelStoreOwner
                // The as? cast yields null for owners without a default factory, which sends them
                // to the fragment fallback below.
                val owner = value as? HasDefaultViewModelProviderFactory
                if (owner != null) {
                    val factory = owner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return podcastsFragment.defaultViewModelProviderFactory
            }
            else -> {
                // Same resolution as above: the owner's factory first, then the fragment's.
                val value = (viewModelLazy as Lazy<*>).value as ViewModelStoreOwner
                val owner = value as? HasDefaultViewModelProviderFactory
                if (owner != null) {
                    val factory = owner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return podcastsFragment.defaultViewModelProviderFactory
            }
        }
    }
}
