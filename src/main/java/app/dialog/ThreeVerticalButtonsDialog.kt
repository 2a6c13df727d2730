/*
 * Holds the same nine fields as ThreeHorizontalButtonsDialog, but it is a separate data class, so
 * the two never compare equal.
 */
package app.dialog

data class ThreeVerticalButtonsDialog(
    val firstButtonText: String,
    val firstButtonTestTag: String?,
    val onFirstButtonClick: () -> Unit,
    val secondButtonText: String,
    val secondButtonTestTag: String?,
    val onSecondButtonClick: () -> Unit,
    val thirdButtonText: String,
    val thirdButtonTestTag: String?,
    val onThirdButtonClick: () -> Unit
) : DialogButton() {
    /**
     * Like the horizontal variant, this fills every label with "Button" and every test tag with
     * null.
     */
    constructor(
        firstButtonClick: () -> Unit,
        secondButtonClick: () -> Unit,
        thirdButtonClick: () -> Unit
    ) :
            this(
                "Button", null, firstButtonClick,
                "Button", null, secondButtonClick,
                "Button", null, thirdButtonClick
            )
}
