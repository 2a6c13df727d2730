/*
 * Shows a modal bottom sheet with one tappable delete row, made of three composables.
 * DeleteActionBottomSheet owns the sheet state and the dismiss flow. DeleteModalContent lays out
 * the column and picks the row's title. Item draws an icon and a title as one clickable row. The
 * dismiss callback runs only after the sheet's hide animation finishes, while a tap on the row
 * calls onDelete directly and does nothing to the sheet.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview

import com.priraro.lamarr.R

import kotlinx.coroutines.launch

/**
 * Tapping the row calls onDelete only; nothing here hides the sheet, so the caller must close it,
 * for example from inside onDelete.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeleteActionBottomSheet(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    onDelete: () -> Unit,
) {
    // Skipping the partial state makes the sheet open straight to full height and hide in one
    // step.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    val scope = rememberCoroutineScope()
    // The drag handle is an empty slot, so no handle is drawn. The modifier and title are passed
    // through to the content, not to the sheet itself.
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch {
                // hide() suspends until the slide-out animation ends. Only then does onDismiss
                // run, so the caller removes the sheet after it has left the screen rather than
                // cutting the animation short.
                sheetState.hide()
            }.invokeOnCompletion {
                // invokeOnCompletion also fires if the launched job is cancelled, so onDismiss
                // still runs when the hide is interrupted.
                onDismiss()
            }
        },
        containerColor = AppTheme.colors.palette.background,
        sheetMaxWidth = AppTheme.dimen.layout.sheetMaxWidth,
        shape = RoundedCornerShape(8),
        sheetState = sheetState,
        scrimColor = AppTheme.colors.palette.scrim,
        contentColor = AppTheme.colors.palette.text,
        dragHandle = {},
        content = {
            DeleteModalContent(
                modifier,
                title,
                onDelete
            )
        }
    )
}

/**
 * Renders the sheet with no-op callbacks and no title, so the preview shows the default string.
 */
@Preview
@Composable
fun DeleteActionBottomSheetPreview() {
    LiskovThemePreview {
        DeleteActionBottomSheet(
            onDismiss = {},
            onDelete = {}
        )
    }
}

/**
 * A null title falls back to the delete_download string resource. The caller's modifier is applied
 * to the outer column, ahead of the fill, background and padding.
 */
@Composable
fun DeleteModalContent(
    modifier: Modifier = Modifier,
    title: String? = null,
    onDelete: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.palette.background, RectangleShape)
            .padding(AppTheme.dimen.layout.spacing.edge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The test tag lets UI tests find the delete row. The divider is turned off because the
        // row is the only item.
        Item(
            content = {
                Icon(
                    painter = rememberVectorPainter(image = ImageVector.vectorResource(R.drawable.episodes_delete)),
                    contentDescription = "Delete",
                    tint = AppTheme.colors.palette.icon
                )
            },
            title = title ?: stringResource(R.string.delete_download),
            modifier = Modifier.testTag("podcast-show-episode-delete-download"),
            showDivider = false,
            onClick = onDelete

        )
    }
}

/**
 * The caller's modifier is applied before the full-width and clickable modifiers, so the click
 * area covers the whole row.
 */
@Composable
private fun Item(
    content: @Composable () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                indication = ripple(),
                interactionSource = remember { MutableInteractionSource() },
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The row aligns children to the top, but this column centres the icon vertically against
        // the title.
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = AppTheme.dimen.layout.spacing.edge)
        ) { content() }
        Column {
            Text(
                text = title,
                style = AppTypography.primarySansLf.body,
                fontSize = AppTheme.fontSize.scale.itemTitle,
                modifier = Modifier.padding(AppTheme.dimen.layout.spacing.text),
                color = AppTheme.colors.palette.text
            )

            // The divider appears only when showDivider is true. DeleteModalContent always passes
            // false.
            if (showDivider) {
                HorizontalDivider(
                    thickness = 1.dp,
                    color = AppTheme.colors.palette.divider,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = AppTheme.dimen.layout.spacing.text, end = AppTheme.dimen.layout.spacing.edge)
                )
            }
        }
    }
}
