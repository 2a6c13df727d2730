/*
 * Renders one sleep-timer option row in a lazy list. It looks up the option by index, marks it
 * selected when equal to the current choice, and reports listSize from options, not items. A tap
 * calls onSelect with that option, then onDismiss.
 */
package app.player.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import playback.SleepTimerOption

public class SleepTimerItemContent(
    private val items: List<SleepTimerOption>,
    private val selected: SleepTimerOption,
    private val options: List<SleepTimerOption>,
    private val onSelect: (SleepTimerOption) -> Unit,
    private val onDismiss: () -> Unit) {
    @Composable
    public operator fun LazyItemScope.invoke(index: Int) {
      val timerOption = items[index]

      SleepTimerBottomSheetItem(
          option = timerOption,
          isSelected = timerOption == selected,
          index = index,
          listSize = options.size,
          onSelect = {
          onSelect(timerOption)
          onDismiss()
        }
      )
    }
}
