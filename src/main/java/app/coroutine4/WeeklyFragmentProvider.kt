/*
 * Zero-argument action for a weekly fragment: kinds 0 to 2 each dispatch one fixed action to the
 * weekly view model and return Unit.
 */
package app.coroutine4

import com.priraro.liskov.feature.weekly.WeeklyFragment

class WeeklyFragmentProvider(
    private val fragment: WeeklyFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        // Unlisted kinds return the fragment's default view model factory, hence the Any return
        // type.
        return when (kind) {
            0 -> {
                fragment.weeklyViewModel.dispatchAction(BadgedBoxScope)
                Unit
            }
            1 -> {
                fragment.weeklyViewModel.dispatchAction(CoroutineUtils)
                Unit
            }
            2 -> {
                fragment.weeklyViewModel.dispatchAction(PlaceholderPainter)
                Unit
            }
            else -> fragment.defaultViewModelProviderFactory
        }
    }
}
