/*
 * Each call reads the lazy owner and returns either its view model store or its default creation
 * extras, chosen by the fixed index.
 */
package app.ui.foryou

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

internal class ViewModelStoreLambda(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
    private val index: Int,
) : Lambda<Any>(0), () -> Any {
  // Even indices produce the owner's store, all others its creation extras
  override fun invoke(): Any =
    when (index) {
      // Unlisted indices such as 30 or negatives take the else branch, and owners without a
      // default factory give CreationExtras.Empty.
      0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> viewModelLazy.value.viewModelStore
      else ->
          (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
              ?: CreationExtras.Empty
    }
}
