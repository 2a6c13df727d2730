/*
 * A two-argument callback chosen by index. Index 0 reads a ChapterEvent and an Int, adds the event
 * to the calendar, launches a TwibContinuation for it and returns Unit. Every other index renders
 * the calendar permission dialog from a Composer and an Int and returns that call's result.
 */
package app.home.tabs

import androidx.compose.runtime.Composer
import androidx.lifecycle.lifecycleScope
import chapters.ChapterEvent
import com.priraro.liskov.feature.home.tabs.HomeTabFragment
import app.player.datasource.TwibContinuation
import kotlinx.coroutines.launch

class HomeTabFragmentHandler(
    private val homeTabFragment: HomeTabFragment,
    private val index: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? =
        when (index) {
            0 -> {
                val eventUiModel = first as ChapterEvent
                // The second argument must be an Int; any other type fails the cast.
                val kmBoolean = second as Int
                homeTabFragment.insiderExtensionsViewModel.addToCalendar(
                    eventUiModel,
                    kmBoolean,
                )
                // Launched in lifecycleScope, so the coroutine is cancelled when the fragment's
                // lifecycle is destroyed; it starts after the calendar call has been made.
                homeTabFragment.lifecycleScope
                    .launch(block = TwibContinuation(homeTabFragment, eventUiModel, null, 26))
                Unit
            }
            else -> homeTabFragment.composeCalendarPermissionDialog(first as Composer, second as Int)
        }
}
