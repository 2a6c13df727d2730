/*
 * Produces the ViewModelProvider.Factory for a lazily obtained owner. It reads the owner from
 * ownerLazy, prefers that owner's default factory when it offers one, and otherwise falls back to
 * the fragment's default factory.
 */
package app.navigation4

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.priraro.liskov.feature.podcasts.PodcastsFragment
import kotlin.jvm.internal.Lambda
import kotlin.Lazy as LazyHolder

class ViewModelStoreLambda(
	public val fragment: PodcastsFragment,
	public val ownerLazy: LazyHolder<*>,
	public val id: Int
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
	// Uses the owner's default factory when it has one, else the fragment's
	public override fun invoke(): ViewModelProvider.Factory {
		 // Both id branches run identical code, so id does not change the result.
		 return when (id) {
				0 -> {
					// ownerLazy.value must be a ViewModelStoreOwner, or the cast throws.
					val owner = ownerLazy.value as ViewModelStoreOwner
					(owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
				}
				else -> {
					val owner = ownerLazy.value as ViewModelStoreOwner
					(owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
				}
			}
	}
}
