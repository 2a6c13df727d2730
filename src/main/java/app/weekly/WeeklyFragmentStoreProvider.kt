/*
 * A zero-argument supplier that returns the hosting activity's view model store, creation extras
 * or factory by kind, scoping view models to the activity.
 */
package app.weekly

import com.priraro.liskov.feature.weekly.WeeklyFragment
import kotlin.jvm.internal.Lambda

class WeeklyFragmentStoreProvider(
    val fragment: WeeklyFragment,
    val kind: Int,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // requireActivity throws if the fragment is not attached to an activity.
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
