/*
 * Supplies the host activity's ViewModelStore for branch 0, its default creation extras for 1 or
 * its default factory for 2, and returns the fragment itself for any other branch.
 */
package app.ui.foryou

import com.priraro.liskov.feature.for_you.ForYouFragment

import kotlin.jvm.internal.Lambda

class ForYouOwnerLambda(
    val fragment: ForYouFragment,
    val branch: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (branch) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
