/*
 * Adapts one untyped callback value into the argument a wrapped action expects, with the
 * conversion picked by an integer mode that is fixed when the adapter is built. invoke casts the
 * incoming value to the type that mode requires. It then passes the value through, wraps it in a
 * player or paywall action object, or pulls a pixel dimension or a number out of it. Nearly every
 * branch discards the action's result and returns Unit. Mode 19 returns true after draining a
 * buffer, and mode 21 returns whatever the action returns.
 */
package app.insider.event

import androidx.compose.ui.layout.LayoutCoordinates
import app.event.Chapter
import app.player.state.AddNextInQueue
import app.player.state.AddToEndOfQueue
import app.player.state.BooleanAction
import app.player.state.FixedIdAction
import app.player.state.PlayerSpeedChanged
import app.player.state.PlayerTab
import app.player.state.SelectBottomTab
import app.player.state.SelectChapter
import app.player.state.SleepTimerSelected
import buffers.SourceBuffer
import display.TextScale
import events.ChapterEvent
import paywall.LinkPressed
import playback.Option
import playback.PlaybackSpeed
import preferences.BooleanSetting
import preferences.Setting

/**
 * One instance serves one callback site, and mode never changes after construction, so every call
 * on an instance converts the same way.
 */
class EventCallbackAdapter(
    val action: (Any?) -> Any?,
    val mode: Int,
) : (Any?) -> Any? {

    /**
     * The value must match the type its mode casts to; a null or a value of another type makes the
     * cast throw before the action is ever called.
     */
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                action(value as ChapterEvent)
                return Unit
            }

            1 -> {
                action(value as ChapterEvent)
                return Unit
            }

            2 -> {
                action(BooleanAction(value as Boolean))
                return Unit
            }

            3 -> {
                action(SelectChapter(value as Chapter))
                return Unit
            }

            4 -> {
                action(SelectBottomTab(value as PlayerTab))
                return Unit
            }

            5 -> {
                action(PlayerSpeedChanged(value as PlaybackSpeed))
                return Unit
            }

            6 -> {
                action(SleepTimerSelected(value as Option))
                return Unit
            }

            7 -> {
                action(AddToEndOfQueue(value as String))
                return Unit
            }

            8 -> {
                // The second argument is the same constant on every call, so only the incoming
                // string varies.
                action(FixedIdAction(value as String, "fixed"))
                return Unit
            }

            9 -> {
                action(AddNextInQueue(value as String))
                return Unit
            }

            10 -> {
                action(value as Boolean)
                return Unit
            }

            11 -> {
                // LayoutCoordinates.size is an IntSize in pixels, so the action gets a raw pixel
                // count and not a Dp value.
                action((value as LayoutCoordinates).size.width)
                return Unit
            }

            12 -> {
                action((value as LayoutCoordinates).size.width)
                return Unit
            }

            13 -> {
                action((value as LayoutCoordinates).size.height)
                return Unit
            }

            14 -> {
                action((value as LayoutCoordinates).size.height)
                return Unit
            }

            15 -> {
                // Float.toInt truncates toward zero, so 1.9f becomes 1 before the scale lookup.
                val textScaleValue: Int = (value as Float).toInt()
                action(TextScale.fromValue(textScaleValue))
                return Unit
            }

            16 -> {
                action((value as LayoutCoordinates).size.width)
                return Unit
            }

            17 -> {
                action((value as LayoutCoordinates).size.width)
                return Unit
            }

            18 -> {
                action((value as LayoutCoordinates).size.width)
                return Unit
            }

            19 -> {
                val source = value as SourceBuffer
                // Hands every remaining byte of the buffer to the action.
                while (!source.exhausted()) {
                    action(source.readByte())
                }
                // Returns true even for an already exhausted buffer, in which case the action is
                // never called.
                return true
            }

            20 -> {
                action(value as Boolean)
                return Unit
            }

            21 -> {
                // The only branch that forwards the action's own result to the caller instead of
                // Unit.
                return action(value as Long)
            }

            22 -> {
                val wrapper: Setting = value as Setting
                // Any Setting that is not a BooleanSetting fails this second cast, so this mode
                // accepts only boolean settings.
                action((wrapper as BooleanSetting).value)
                return Unit
            }

            23 -> {
                action(value as String)
                return Unit
            }

            24 -> {
                action(value as String)
                return Unit
            }

            25 -> {
                action(LinkPressed(value as String))
                return Unit
            }

            26 -> {
                action(LinkPressed(value as String))
                return Unit
            }

            27 -> {
                action(LinkPressed(value as String))
                return Unit
            }

            28 -> {
                action(LinkPressed(value as String))
                return Unit
            }

            else -> {
                // Reached by every mode above 28 and by negative modes, which therefore behave
                // like modes 25 to 28.
                action(LinkPressed(value as String))
                return Unit
            }
        }
    }
}
