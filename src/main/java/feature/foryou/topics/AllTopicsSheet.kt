/*
 * The all-topics screen's save sheet (AllTopicsScreen's bottom sheet): its Cancel and Save
 * buttons and their states, the sheet's opening and its saving state, and the window width that
 * sizes the buttons. Written from what AllTopicsScreen calls.
 */
package feature.foryou.topics

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.compose4.SecondaryButton
import app.ui.text2.LiskovText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.button.primary.PrimaryButton

/** The Cancel button's state: it can't be pressed while the pick is being saved. */
class ButtonConfigState(val enabled: Boolean) {
    companion object {
        val instance = ButtonConfigState(enabled = true)
        val saving = ButtonConfigState(enabled = false)
    }
}

/** The Save button's state: busy while the pick is being saved. */
class AllTopicsSheetState(val isSaving: Boolean) {
    companion object {
        val empty = AllTopicsSheetState(isSaving = false)
        val saving = AllTopicsSheetState(isSaving = true)
    }
}

/** Shows the sheet (a first topic was picked). */
@OptIn(ExperimentalMaterial3Api::class)
fun CoroutineScope.launchOpen(scaffoldState: BottomSheetScaffoldState) {
    launch { scaffoldState.bottomSheetState.expand() }
}

/** Keeps the sheet shown with its buttons in the saving state. */
@OptIn(ExperimentalMaterial3Api::class)
fun CoroutineScope.launchLoading(
    scaffoldState: BottomSheetScaffoldState,
    setSheetState: (ButtonConfigState) -> Unit,
    setContentState: (AllTopicsSheetState) -> Unit,
) {
    setSheetState(ButtonConfigState.saving)
    setContentState(AllTopicsSheetState.saving)
    launch { scaffoldState.bottomSheetState.expand() }
}

/** Hides the snackbar shown, if any. */
fun SnackbarHostState.dismiss() {
    currentSnackbarData?.dismiss()
}

/** The window's width class: 0 compact (under 600dp), 1 wider. */
class ScreenWindowSize(val widthClass: Int) {
    companion object {
        fun compute(configuration: Configuration) =
            ScreenWindowSize(if (configuration.screenWidthDp < 600) 0 else 1)
    }
}

/** A button of the sheet's row. */
sealed class SheetButton(val label: String, val contentDescription: String, val onClick: () -> Unit)

class ButtonItem(label: String, contentDescription: String, onClick: () -> Unit, val sheetState: ButtonConfigState) :
    SheetButton(label, contentDescription, onClick)

class SaveButton(label: String, contentDescription: String, onClick: () -> Unit, val uiState: AllTopicsSheetState) :
    SheetButton(label, contentDescription, onClick)

/** The buttons side by side under the divider, each [lhsModifier] wide. */
@Composable
fun MultiButtonRow(
    buttons: List<SheetButton>,
    modifier: Modifier = Modifier,
    lhsModifier: Modifier = Modifier,
    divider: @Composable () -> Unit = {},
) {
    Column(modifier = modifier) {
        divider()
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            buttons.forEach { button ->
                val described = Modifier.weight(1f).then(lhsModifier).semantics { contentDescription = button.contentDescription }
                when (button) {
                    is ButtonItem -> SecondaryButton(onClick = button.onClick, modifier = described, enabled = button.sheetState.enabled) {
                        LiskovText(AnnotatedString(button.label))
                    }
                    is SaveButton -> PrimaryButton(onClick = button.onClick, modifier = described, enabled = !button.uiState.isSaving) {
                        if (button.uiState.isSaving) {
                            CircularProgressIndicator(modifier = Modifier.size(16.dp))
                        } else {
                            LiskovText(AnnotatedString(button.label))
                        }
                    }
                }
            }
        }
    }
}
