/*
 * Shows a bottom sheet of download choices for an edition and passes the chosen edition part back
 * to the caller. DownloadOptionsBottomSheet wraps DownloadOptionsContent in a modal sheet and
 * routes both of its callbacks through hideBottomSheet, so the caller's handler runs only after
 * the sheet's hide has finished. DownloadOptionsContent picks its rows from the DownloadSheet
 * value: Empty offers articles audio and, when pdfEnabled, PDF, while ManageDownloads offers the
 * other part plus a delete row. Every row is built by DownloadOptionRow, and an isClosing flag
 * shared by both callbacks stops a second tap from starting another hide.
 */
package app.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import com.priraro.lamarr.R
import app.ui.text2.LiskovText
import app.weekly.EditionPart as Component
import app.weekly.DownloadSheet
import app.weekly.ManageDownloads
import designsystem.icon.ArticlesAudioIcon
import designsystem.icon.DeleteIcon
import icons.PdfIcon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.theme.TypographyTheme
import app.typography.Tier1Two

/**
 * Sized to the same extraLarge spacing as the icon slot in DownloadOptionRow, so it fills that
 * slot exactly.
 */
@Composable
private fun ArticlesAudioOptionIcon(
    tint: Color,
) {
    ArticlesAudioIcon(
        modifier = Modifier.size(LiskovTheme.dimen.sizes.spacing.extraLarge),
        tint = tint,
    )
}

@Composable
private fun ArticlesAudioOptionRow(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Unlike the PDF row, this row passes an explicit textPrimary tint to its icon.
    DownloadOptionRow(
        label = label,
        testTag = "download-option-articles-audio",
        onClick = onClick,
        leadingContent = { ArticlesAudioOptionIcon(tint = LiskovTheme.colors.palette.textPrimary) },
        modifier = modifier,
    )
}

/**
 * Shared layout for every option: a full-width row that is clickable as a Button with a ripple, a
 * fixed square icon slot and a label that takes the remaining width. textColor defaults to
 * textPrimary, and only the delete row overrides it.
 */
@Composable
private fun DownloadOptionRow(
    label: String,
    testTag: String,
    onClick: () -> Unit,
    leadingContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = LiskovTheme.colors.palette.textPrimary,
) {
    // Remembered so the same source survives recomposition and an ongoing press keeps its ripple
    // state.
    val rowInteractionSource = remember { MutableInteractionSource() }

    // clickable comes before padding in the chain, so the touch target includes the padded area
    // and not just the icon and text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .testTag(testTag)
            .clickable(
                interactionSource = rowInteractionSource,
                indication = ripple(),
                role = Role.Button,
                onClick = onClick,
            )
            .padding(
                horizontal = LiskovTheme.dimen.sizes.spacing.large,
                vertical = LiskovTheme.dimen.sizes.spacing.medium,
            ),
        horizontalArrangement = Arrangement.spacedBy(LiskovTheme.dimen.sizes.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed, centred box keeps labels aligned even though PdfIcon and DeleteIcon are given
        // no size of their own.
        Box(
            modifier = Modifier.size(LiskovTheme.dimen.sizes.spacing.extraLarge),
            contentAlignment = Alignment.Center,
        ) {
            leadingContent()
        }

        // weight(1f) gives the label whatever width is left after the icon slot and the small
        // spacing.
        LiskovText(
            text = AnnotatedText(label),
            modifier = Modifier.weight(1f),
            typeScale = Tier1Two,
            style = TypographyTheme.primarySansOsf.body,
            color = textColor,
        )
    }
}

/**
 * Modal wrapper that owns the sheet state and delays each selection until the sheet has animated
 * away.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DownloadOptionsBottomSheet(
    sheet: DownloadSheet,
    pdfEnabled: Boolean,
    onComponentSelected: (Component) -> Unit,
    onDelete: (Component) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Skipping the partial state means the sheet opens fully expanded and hide() goes straight to
    // hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    val coroutineScope = rememberCoroutineScope()
    // Remembered across recompositions and shared by both callbacks, so a selection and a delete
    // tapped during one hide cannot both start.
    val isClosing = remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(LiskovTheme.dimen.sizes.spacing.small)

    // A swipe or scrim tap calls onDismiss directly, without going through hideBottomSheet or the
    // isClosing guard.
    ModalBottomSheet(
        sheetState = sheetState,
        shape = shape,
        containerColor = LiskovTheme.colors.palette.surface,
        contentColor = LiskovTheme.colors.palette.textPrimary,
        scrimColor = LiskovTheme.colors.palette.scrim,
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetMaxWidth = LiskovTheme.dimen.sizes.sheetMaxWidth,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        // Each callback wraps the caller's handler as onHidden, so the caller hears about the tap
        // only after hiding completes.
        DownloadOptionsContent(
            sheet = sheet,
            pdfEnabled = pdfEnabled,
            onComponentSelected = { component ->
                hideBottomSheet(
                    coroutineScope = coroutineScope,
                    isClosing = isClosing,
                    sheetState = sheetState,
                    onHidden = { onComponentSelected(component) },
                )
            },
            onDelete = { component ->
                hideBottomSheet(
                    coroutineScope = coroutineScope,
                    isClosing = isClosing,
                    sheetState = sheetState,
                    onHidden = { onDelete(component) },
                )
            },
        )
    }
}

/**
 * Stateless body of the sheet, also usable on its own, as the previews do.
 */
@Composable
fun DownloadOptionsContent(
    sheet: DownloadSheet,
    pdfEnabled: Boolean,
    onComponentSelected: (Component) -> Unit,
    onDelete: (Component) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The surface background is painted here as well, so the content has the same colour when
    // shown outside the sheet.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(LiskovTheme.colors.palette.surface, RectangleShape)
            .semantics {}
            .testTag("download-options-sheet")
            .padding(vertical = LiskovTheme.dimen.sizes.spacing.small),
    ) {
        when (sheet) {
            // Articles audio is always offered, and the PDF row appears only when pdfEnabled is
            // true.
            DownloadSheet.Empty -> {
                ArticlesAudioOptionRow(
                    label = stringResource(R.string.weekly_download_option_articles_audio),
                    onClick = { onComponentSelected(Component.ARTICLES_AUDIO) },
                )
                if (pdfEnabled) {
                    PdfOptionRow(
                        label = stringResource(R.string.weekly_download_option_pdf),
                        onClick = { onComponentSelected(Component.PDF) },
                    )
                }
            }
            is ManageDownloads -> {
                val download = sheet
                // The option offered is the component other than the sheet's one
                val primary = if (download.component == Component.PDF) Component.ARTICLES_AUDIO else Component.PDF

                // Only the PDF row depends on the flag. For example, component PDF with pdfEnabled
                // false still shows articles audio, while component ARTICLES_AUDIO with pdfEnabled
                // false shows only the delete row.
                if (primary == Component.ARTICLES_AUDIO || pdfEnabled) {
                    when (primary) {
                        Component.ARTICLES_AUDIO -> ArticlesAudioOptionRow(
                            label = stringResource(R.string.weekly_download_articles_audio),
                            onClick = { onComponentSelected(Component.ARTICLES_AUDIO) },
                        )
                        Component.PDF -> PdfOptionRow(
                            label = stringResource(R.string.weekly_download_pdf),
                            onClick = { onComponentSelected(Component.PDF) },
                        )
                    }
                }

                // The delete row is always shown in this state and deletes the sheet's own
                // component, not the primary one offered above.
                DownloadOptionRow(
                    label = stringResource(R.string.weekly_delete_edition_downloaded),
                    testTag = "download-option-delete",
                    onClick = { onDelete(download.component) },
                    leadingContent = { DeleteIcon() },
                    textColor = LiskovTheme.colors.palette.destructive,
                )
            }
        }
    }
}

/**
 * Renders the Empty state with PDF enabled, so both download rows appear.
 */
@Composable
private fun DownloadOptionsPickerPreview() {
    LiskovThemePreview {
        DownloadOptionsContent(
            sheet = DownloadSheet.Empty,
            pdfEnabled = true,
            onComponentSelected = {},
            onDelete = {},
        )
    }
}

/**
 * Renders a manage state for ARTICLES_AUDIO, so the rows shown are PDF and delete.
 */
@Composable
private fun DownloadOptionsManagePreview() {
    LiskovThemePreview {
        DownloadOptionsContent(
            sheet = ManageDownloads(component = Component.ARTICLES_AUDIO),
            pdfEnabled = true,
            onComponentSelected = {},
            onDelete = {},
        )
    }
}

/**
 * Same row as articles audio, but PdfIcon gets no tint argument here.
 */
@Composable
private fun PdfOptionRow(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = DownloadOptionRow(
    label = label,
    testTag = "download-option-pdf",
    onClick = onClick,
    leadingContent = { PdfIcon() },
    modifier = modifier,
)

/**
 * The first call sets the flag and launches hide(); any later call returns at once while the flag
 * is true.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun hideBottomSheet(
    coroutineScope: CoroutineScope,
    isClosing: MutableState<Boolean>,
    sheetState: SheetState,
    onHidden: () -> Unit,
) {
    // Ignore further selections while the sheet is already closing
    if (isClosing.value) return
    // Set before launching, so a second tap in the same frame already sees true and returns.
    isClosing.value = true
    // invokeOnCompletion runs onHidden when the job ends, whether hide() finished normally or the
    // job was cancelled.
    coroutineScope.launch {
        sheetState.hide()
    }.invokeOnCompletion { onHidden() }
}
