/*
 * Returns a value from the fragment's host activity: its view-model store for kind 0, default
 * creation extras for kind 1, and default view-model factory for any other kind. requireActivity
 * throws if the fragment is detached.
 */
package app.dialog

import com.priraro.liskov.feature.dialog.LiskovDialogFragment

class FragmentStoreLambda(private val fragment: LiskovDialogFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
