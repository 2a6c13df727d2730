/*
 * Supplies one value tied to the fragment's host activity, chosen by kind; requireActivity throws
 * if the fragment is not attached to an activity.
 */
package app.dialog

import com.priraro.liskov.feature.dialog.LiskovDialogFragment
import kotlin.jvm.internal.Lambda

class FragmentStoreProvider(
    val fragment: LiskovDialogFragment,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    // kind selects which activity-scoped value is produced
    override fun invoke(): Any? = when (kind) {
        // Kind 0 returns the host activity's ViewModelStore.
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
