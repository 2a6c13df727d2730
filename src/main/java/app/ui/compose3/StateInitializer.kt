package app.ui.compose3

import androidx.compose.runtime.mutableStateOf

/**
 * Supplies a new mutable state holding [initialValue] when [kind] is 0,
 * otherwise [initialValue] itself.
 */
class StateInitializer(
	private val initialValue: Boolean,
	private val kind: Int,
) : () -> Any {

	/**
	 * With kind 0 callers get a MutableState rather than a Boolean, so they must cast by kind.
	 */
	override fun invoke(): Any =
		when (kind) {
			0 -> mutableStateOf(initialValue)
			else -> initialValue
		}
}
