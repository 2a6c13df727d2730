/*
 * Describes two buttons, each with a label, an optional test tag and a click handler.
 */
package app.dialog

data class TwoHorizontalButtonsDialog(
    val firstButtonText: String,
    val firstButtonTestTag: String?,
    val onFirstButtonClick: () -> Unit,
    val secondButtonText: String,
    val secondButtonTestTag: String?,
    val onSecondButtonClick: () -> Unit
) : DialogButton() {
    /**
     * Keeps the caller's labels and handlers and sets both test tags to null, so tests cannot
     * target these buttons by tag.
     */
    constructor(
        firstButtonText: String,
        onFirstButtonClick: () -> Unit,
        secondButtonText: String,
        onSecondButtonClick: () -> Unit
    ) :
            this(
                firstButtonText,
                null,
                onFirstButtonClick,
                secondButtonText,
                null,
                onSecondButtonClick
            )
}
