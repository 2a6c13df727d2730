/*
 * Supplies the host activity's view model store, creation extras or factory by kind, so view
 * models are scoped to the activity.
 */
package app.coroutine4

import com.priraro.liskov.feature.weekly.WeeklyFragment
import kotlin.jvm.internal.Lambda

class WeeklyViewModelStoreProvider(
    private val fragment: WeeklyFragment,
    private val kind: Int
) : Lambda<Any>(0), () -> Any {
    /**
     * requireActivity throws if the fragment is detached.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
