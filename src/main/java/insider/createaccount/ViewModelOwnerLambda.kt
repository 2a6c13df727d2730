/*
 * Acts as a zero-argument supplier whose result is chosen by a fixed index. Most indices treat the
 * source as a lazy view model store owner and force it, which yields either its store or its
 * default creation extras. Index 6 instead builds a failure message from the source.
 */
package insider.createaccount

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.result.ResultUtils

// Supplies the view model store or creation extras of a lazily resolved owner, or a log message
class ViewModelOwnerLambda(private val source: Any, private val index: Int) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (index) {
        // Indices 0, 2, 4, 7 and 9 return the store, while 1, 3, 5, 8 and every other value except
        // 6 return creation extras, negative values included.
        0 -> (source as Lazy<ViewModelStoreOwner>).value.viewModelStore
        1 -> {
            // Reading value initializes the lazy owner on first use; an owner without a default
            // factory yields CreationExtras.Empty instead of failing.
            val owner = (source as Lazy<ViewModelStoreOwner>).value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
        2 -> (source as Lazy<ViewModelStoreOwner>).value.viewModelStore
        3 -> {
            val owner = (source as Lazy<ViewModelStoreOwner>).value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
        4 -> (source as Lazy<ViewModelStoreOwner>).value.viewModelStore
        5 -> {
            val owner = (source as Lazy<ViewModelStoreOwner>).value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
        // This branch does not cast the source, so it need not be a Lazy; for every other index a
        // source that is not a Lazy throws ClassCastException.
        6 -> "Failed to process constraints " + ResultUtils.describe(source)
        7 -> (source as Lazy<ViewModelStoreOwner>).value.viewModelStore
        8 -> {
            val owner = (source as Lazy<ViewModelStoreOwner>).value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
        9 -> (source as Lazy<ViewModelStoreOwner>).value.viewModelStore
        else -> {
            val owner = (source as Lazy<ViewModelStoreOwner>).value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
