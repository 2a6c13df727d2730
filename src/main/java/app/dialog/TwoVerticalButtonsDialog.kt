/*
 * Describes two buttons, each with a label, an optional test tag and a click handler.
 */
package app.dialog

data class TwoVerticalButtonsDialog(
    val firstButtonText: String,
    val firstButtonTestTag: String?,
    val onFirstButtonClick: () -> Unit,
    val secondButtonText: String,
    val secondButtonTestTag: String?,
    val onSecondButtonClick: () -> Unit
) : DialogButton() {
    /**
     * Both labels become "Button" and both test tags null; only the handlers come from the caller.
     */
    constructor(
        onFirstButtonClick: () -> Unit,
        onSecondButtonClick: () -> Unit
    ) :
            this(
                "Button", null, onFirstButtonClick,
                "Button", null, onSecondButtonClick
            )
}
