/*
 * Acts as a two-string callback that, unless full screen is on, forwards both strings to
 * scrollCallback and then sets three shared Compose states; in full screen the call does nothing.
 */
package insider.event

import androidx.compose.runtime.MutableState

internal class ActionBarStateUpdater(
    private val isInFullScreen: Boolean,
    private val scrollCallback: (interactionSource: String, contentCollection: String) -> Unit,
    private val isDarkMode: Boolean,
    private val shouldExpandOnUp: Boolean,
    private val collapseThreshold: Int,
    private val state: MutableState<Boolean>,
    private val pillState: MutableState<Boolean>,
    private val buttonState: MutableState<Boolean>,
) : (String, String) -> Unit {
    override fun invoke(interactionSource: String, contentCollection: String) {
        if (!isInFullScreen) {
            scrollCallback(interactionSource, contentCollection)
            state.value = true
            pillState.value = false
            // Dark mode plus shouldExpandOnUp gives false; otherwise the result is true unless
            // collapseThreshold is 2, so a threshold of 3 gives true and 2 gives false.
            buttonState.value = when {
                isDarkMode && shouldExpandOnUp -> false
                else -> collapseThreshold != 2
            }
        }
    }
}
