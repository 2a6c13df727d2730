/*
 * Shows a list of EventLiveState values as raw text under a title, inside a Material 3 modal
 * bottom sheet. RealtimeDatabaseModal holds the sheet state and wraps RealtimeDatabaseBottomSheet.
 * A dismiss request on the sheet hides it with its animation and then calls onDismiss. A tap
 * anywhere on the content calls the same onDismiss directly, without waiting for the hide.
 */
package app.player.debug

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.event.EventLiveState
import app.theme.ThemeAccessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun RealtimeDatabaseBottomSheet(
    latestSnapshot: List<EventLiveState>,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
) {

    // The whole column is clickable, so tapping the title or any row calls onDismiss at once. This
    // path skips the sheet.hide() that the modal's dismiss-request path runs first.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onDismiss() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(horizontal = ThemeAccessor.dimen.values.horizontalPadding),
            text = "Realtime Database",
            fontSize = ThemeAccessor.fontSize.textSizes.fontSizeJumbo,
            color = ThemeAccessor.colors.palette.text
        )
        LazyColumn(
            modifier = Modifier.padding(
                top = ThemeAccessor.dimen.values.spacing.verticalPadding,
                bottom = ThemeAccessor.dimen.values.spacing.verticalPadding
            )
        ) {
            // Each row shows snapshot.toString(), so what appears depends only on EventLiveState's
            // string form. No key is given, so rows are tracked by position in the list.
            items(latestSnapshot) { snapshot ->
                Text(text = snapshot.toString())
            }
        }
    }
}

/**
 * The default sheet state uses skipPartiallyExpanded = true, so the sheet opens straight to full
 * height. The empty dragHandle means no handle is drawn.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RealtimeDatabaseModal(
    latestSnapshot: List<EventLiveState>,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    scope: CoroutineScope = rememberCoroutineScope(),
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    // onDismissRequest launches hide() in scope and calls onDismiss from invokeOnCompletion. This
    // runs once the hide job ends, whether it finishes or is cancelled.
    ModalBottomSheet(
        onDismissRequest = { scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() } },
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(ThemeAccessor.dimen.values.spacing.cornerRadius),
        sheetMaxWidth = ThemeAccessor.dimen.values.sheetMaxWidth,
        containerColor = ThemeAccessor.colors.palette.background,
        contentColor = ThemeAccessor.colors.palette.text,
        dragHandle = {}
    ) {
        // The modal's modifier goes on the sheet itself, so the content gets its default Modifier.
        RealtimeDatabaseBottomSheet(latestSnapshot, onDismiss = onDismiss)
    }
}
