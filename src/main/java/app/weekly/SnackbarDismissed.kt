/*
 * A content event reporting how a snackbar was dismissed, with Compose's SnackbarResult imported
 * under another name; equality and hash follow that result alone.
 */
package app.weekly

import androidx.compose.material3.SnackbarResult as LoadResult

class SnackbarDismissed(val result: LoadResult) : ContentEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnackbarDismissed) return false
        return result == other.result
    }

    override fun hashCode(): Int = result.hashCode()

    override fun toString(): String = "SnackbarDismissed(result=$result)"
}
