/*
 * Each call reads the holder's owner and, depending on kind, returns either its ViewModelStore or
 * its creation extras.
 */
package app.games.nav

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.result.Lazy
import app.viewmodel.CreationExtrasDefaults
import kotlin.jvm.functions.Function0

// Even kinds supply the owner's ViewModelStore, all others its default creation extras.
class ViewModelLookup(
    val holder: Lazy<ViewModelStoreOwner?>,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // Only even kinds from 0 through 28 reach this branch; a null owner here throws
            // NullPointerException.
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18,
            20, 22, 24, 26, 28,
            ->
                holder.value!!.viewModelStore

            else -> {
                val owner = holder.value
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    // Also reached when the owner is null, since null fails the type check.
                    CreationExtrasDefaults.empty
                }
            }
        }
    }
}
