package splash

import com.priraro.liskov.feature.splash.SplashFragment

// One class serves several suppliers for the fragment, picked by tag
class SplashFragmentLambda(
    val fragment: SplashFragment,
    val tag: Int,
) : () -> Any {

    /**
     * Tags 0 to 2 read from requireActivity(); any other tag returns the fragment itself.
     */
    override fun invoke(): Any =
        when (tag) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelProviderFactory
            2 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment
        }
}
