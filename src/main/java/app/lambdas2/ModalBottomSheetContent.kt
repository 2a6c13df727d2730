/*
 * Composes a modal bottom sheet's body as a Column that fills the width, is padded by the insets
 * header returns, and carries two stacked graphics layers. An optional drag handle with tooltip
 * comes first, then sheetContent in the same column scope.
 */
package app.lambdas2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import anim.PlayerStateHolder
import com.priraro.lamarr.R
import graphics.GraphicsLayers
import feature.player.composables.LayerValueFunction
import material.getString
import tasks.TaskScope

class ModalBottomSheetContent(
    val header: @Composable () -> WindowInsets,
    val sheetState: PlayerStateHolder,
    val sheetModel: ModalSheetState,
    val dragHandleContent: @Composable (() -> Unit)?,
    val sheetContent: @Composable ColumnScope.() -> Unit,
    val onDismiss: () -> Unit,
    val scope: TaskScope,
    val showDragHandle: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val scaffoldMaxWidth = Modifier.fillMaxWidth(1.0f)
        // header is called on every composition, so the inset padding follows whatever insets it
        // returns at that time.
        val allowScreenshots = scaffoldMaxWidth.windowInsetsPadding(header())
        // Keyed on sheetState, so the layer block is rebuilt only when a different holder is
        // passed.
        val visualEffects = remember(
            sheetState
        ) {
            LayerValueFunction(
                sheetState,
                2,
            )
        }
        // The sheetState-based layer is applied first, then the one built from sheetModel.
        val maxHeight = GraphicsLayers.graphicsLayer(
            GraphicsLayers.graphicsLayer(
                allowScreenshots,
                visualEffects,
            ),
            ChevronDownIconPrimaryContent(
                sheetModel,
                1,
            ),
        )
        Column(
            maxHeight,
        ) {

            // With no dragHandleContent nothing is added above the content, and the three labels
            // are never resolved.
            if (dragHandleContent != null) {
                val collapseLabel =
                    getString(R.string.m3c_bottom_sheet_collapse_description)
                val dismissLabel =
                    getString(R.string.m3c_bottom_sheet_dismiss_description)
                val expandLabel =
                    getString(R.string.m3c_bottom_sheet_expand_description)
                // The labels, onDismiss, scope and showDragHandle go into DownloadIcons, whose
                // lambda rememberComposableLambda keeps across recompositions; this passes the
                // ColumnScope.
                DragHandleWithTooltip(
                    this,
                    rememberComposableLambda(
                        2000500644,
                        true,
                        DownloadIcons(
                            sheetModel,
                            onDismiss,
                            scope,
                            showDragHandle,
                            dismissLabel,
                            expandLabel,
                            collapseLabel,
                            dragHandleContent,
                        ),
                    ),
                )
            }
            // Called last, so it sits below the handle in the column.
            sheetContent()
        }
    }
}
