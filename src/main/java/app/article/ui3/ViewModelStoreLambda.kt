/*
 * Supplies, on demand, either the creation extras or the ViewModelStore of a lazily resolved
 * ViewModelStoreOwner, chosen by caseIndex.
 */
package app.article.ui3

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(
    val lazyViewModel: Lazy<ViewModelStoreOwner>,
    val caseIndex: Int,
) : Lambda<Any>(0), () -> Any {

    /**
     * Reading lazyViewModel.value resolves the owner on the first call.
     */
    override fun invoke(): Any {
        // Even cases up to 28 supply the owner's creation extras, all others its ViewModelStore
        return when (caseIndex) {
            in 0..28 step 2 -> {
                // An owner without a default factory gets CreationExtras.Empty; for example, case
                // 4 on such an owner returns empty extras, while case 3 returns the store.
                val argFactory = lazyViewModel.value as? HasDefaultViewModelProviderFactory
                argFactory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            else -> lazyViewModel.value.viewModelStore
        }
    }
}
