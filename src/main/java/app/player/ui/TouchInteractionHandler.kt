package app.player.ui

import android.view.MotionEvent

// Both variants handle touch events the same way.
public class TouchInteractionHandler(
    private val host: PressState,
    private val onPress: () -> Unit,
    private val variant: Int
): (MotionEvent) -> Boolean {
    override fun invoke(event: MotionEvent): Boolean {
      // Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL are consumed. Every other action returns
      // false and leaves the press state as it is.
      return when(event.action ) {
        MotionEvent.ACTION_DOWN -> {
          // The press state is set before onPress runs, so the callback already sees the pressed
          // state.
          host.onPressStateChanged(true)
          onPress()
          true
        }

        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
          host.onPressStateChanged(false)
          true
        }

        else -> false
      }
    }
}
