/*
 * Describes one button: its label, optional test tag and click handler.
 */
package app.dialog

data class SingleButtonDialog(
    val buttonText: String,
    val testTag: String?,
    val onButtonClick: () -> Unit
) : DialogButton()
