/*
 * Turns values from debug screen callbacks into view model events, with each instance fixed to one
 * kind.
 */
package app.debug.screen

/**
 * Forwards a value from the debug screen to the view model as an event.
 * [kind] 0 turns a Boolean into [SetShortcutEnabledEvent]; any other kind turns a config key
 * into [ConfigSelected].
 */
internal class DebugEventMapper(
    private val viewModel: CollectionItemKeyLambda,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val event = when (kind) {
            // The cast throws ClassCastException unless kind-0 callers pass a Boolean.
            0 -> SetShortcutEnabledEvent(value as Boolean)
            else -> ConfigSelected(value as String)
        }
        viewModel.onEvent(event)
    }
}
