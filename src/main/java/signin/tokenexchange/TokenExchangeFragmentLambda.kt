package signin.tokenexchange

import com.priraro.liskov.feature.signin.tokenexchange.AuthTokenExchangeFragment
import kotlin.jvm.internal.Lambda

// Selects what the fragment supplies: 0 the store, 1 and 2 the activity's own providers, otherwise the fragment.
class TokenExchangeFragmentLambda(
    val fragment: AuthTokenExchangeFragment,
    val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Any kind other than 0, 1 or 2 returns the fragment itself, and each call reads requireActivity() afresh.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelProviderFactory
            2 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment
        }
    }
}
