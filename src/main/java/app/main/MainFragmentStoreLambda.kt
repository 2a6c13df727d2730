package app.main

import com.priraro.liskov.feature.main.MainFragment

/**
 * Producer for the fragment's view model delegates; [branch] picks the view model store
 * or one of the two owner defaults.
 */
class MainFragmentStoreLambda(
    val branch: Int,
    val fragment: MainFragment,
) : Function0<Any?> {
    /**
     * Branches repeat in threes: 0, 3 and 6 return the view model store, 1, 4 and 7 return
     * defaultViewModelCreationExtras, and all others return defaultViewModelProviderFactory.
     */
    override fun invoke(): Any? = when (branch) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        3 -> fragment.requireActivity().viewModelStore
        4 -> fragment.requireActivity().defaultViewModelCreationExtras
        5 -> fragment.requireActivity().defaultViewModelProviderFactory
        6 -> fragment.requireActivity().viewModelStore
        7 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
