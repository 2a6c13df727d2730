/*
 * Places dialog content in a padded Box inside a column scope, aligned to the start edge; the
 * suppression lets the internal scope be referenced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class AlertDialogContent(
    val content: @Composable () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // ColumnScopeInstance is internal to foundation-layout.
        with(ColumnScopeInstance) {
            // weight(1f, false) lets the box take leftover column space without being forced to
            // fill it, so short content keeps its natural height.
            Box(
                modifier = Modifier
                    .weight(1f, false)
                    .padding(AlertDialogDimens.AlertDialogPadding)
                    .align(Alignment.Start),
                content = {
                    content()
                },
            )
        }
    }
}
