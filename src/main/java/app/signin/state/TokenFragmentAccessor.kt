/*
 * Returns a value picked by kind on each call: 0 gives the viewModelStore of fragment.k0(), 1 and
 * 2 give k0().o() and k0().n(), and any other kind gives the fragment itself.
 */
package app.signin.state

import androidx.lifecycle.ViewModelStore
import com.priraro.liskov.feature.signin.tokenexchange.AuthTokenExchangeFragment

public class TokenFragmentAccessor(
    private val fragment: AuthTokenExchangeFragment,
    private val kind: Int,
) : () -> Any? {

    public override fun invoke(): Any? {
        // kind is fixed when the instance is built, so one instance always returns the same
        // branch.
        return when (kind) {
            0 -> {
                val viewModelStore: ViewModelStore = fragment.k0().viewModelStore
                viewModelStore
            }

            1 -> {
                val defaultViewModelProviderFactory = fragment.k0().o()
                defaultViewModelProviderFactory
            }

            2 -> {
                val defaultCreationExtras = fragment.k0().n()
                defaultCreationExtras
            }

            else -> fragment
        }
    }
}
