/*
 * View state with an error message and an optional code.
 */
package app.pdfviewer

data class ErrorState(
    val message: String,
    val errorCode: String? = null
) : ViewState()
