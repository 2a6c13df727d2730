/*
 * Supplies a ViewModelProvider.Factory when invoked: the lazily resolved store owner's default
 * factory if it has one, otherwise the owning fragment's default factory.
 */
package app.article.ui3

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val owner: ArticleDetailItemFragment,
    private val viewModelProvider: Lazy<ViewModelStoreOwner>,
    private val kind: Int,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Both kinds run the same steps, so kind does not change the result.
        when (kind) {
            0 -> {
                // Reading value forces the Lazy if it has not been resolved yet.
                val storeOwner = viewModelProvider.value
                val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelProviderFactory ?: owner.defaultViewModelProviderFactory
            }
            else -> {
                val storeOwner = viewModelProvider.value
                val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
                return factoryOwner?.defaultViewModelProviderFactory ?: owner.defaultViewModelProviderFactory
            }
        }
    }
}
