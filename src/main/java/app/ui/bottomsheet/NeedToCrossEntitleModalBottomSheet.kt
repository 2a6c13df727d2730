/*
 * The modal sheet that asks a reader to link a subscription bought elsewhere (cross-entitlement):
 * the newsletters tab and the follow-topic prompt put their own content in it.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.ui.theme.AppTheme
import kotlinx.coroutines.launch

/**
 * Shows [content] in a modal sheet opened at full height; a tap outside or a swipe down hides the
 * sheet and then calls [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NeedToCrossEntitleModalBottomSheet(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
        },
        modifier = modifier,
        sheetState = sheetState,
        sheetMaxWidth = AppTheme.dimen.layout.sheetMaxWidth,
        shape = RoundedCornerShape(8),
        containerColor = AppTheme.colors.palette.background,
        scrimColor = AppTheme.colors.palette.scrim,
        content = { content() },
    )
}
