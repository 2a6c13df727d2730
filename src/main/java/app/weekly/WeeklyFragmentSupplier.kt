/*
 * Kinds 0 to 2 send the primary, secondary or tertiary click event to the view model and return
 * Unit.
 */
package app.weekly

import com.priraro.liskov.feature.weekly.WeeklyFragment

class WeeklyFragmentSupplier(
    val fragment: WeeklyFragment,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            fragment.getViewModel().onEvent(PrimaryActionClicked.a)
            Unit
        }
        1 -> {
            fragment.getViewModel().onEvent(SecondaryActionClicked.a)
            Unit
        }
        2 -> {
            fragment.getViewModel().onEvent(TertiaryActionClicked.a)
            Unit
        }
        else -> fragment.defaultViewModelProviderFactory
    }
}
