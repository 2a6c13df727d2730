/*
 * Renders a debug screen for viewing and editing paywall section JSON, driven by a view model's
 * state flow. The top-level composable collects the UI state, builds a top app bar whose overflow
 * menu sends share and reset actions or opens an edit sheet, and picks a layout from the window
 * width. Compact widths show only the paywall content, and JSON is edited in a modal bottom sheet.
 * Wider widths place the content and an inline JSON editor side by side. All user input goes to
 * the view model through onAction. A single remembered boolean controls the sheet and is shared
 * between the menu and the sheet.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.paywall.lambdas

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ui.theme.AppDimens
import app.ui.theme.AppTheme

import com.priraro.lamarr.R
import org.json.JSONObject

import app.compose.LiskovDropdownMenuItem as DropdownMenuItem
import compose.dropdownmenu.LiskovDropdownMenu

import showcase.ui.PaywallEditorBottomSheet
import showcase.ui.PaywallEditorDebugContent

import ui.compose.button.BackIconButton

import app.compose.dispatch.TopTitleAppBar
import designsystem.icon.MoreIcon
import designsystem.icon.ReplayIcon
import designsystem.icon.SettingsIcon
import designsystem.icon.ShareRoundedIcon

@Composable
fun PaywallEditorDebugScreen(viewModel: PaywallEditorDebugViewModel, windowSizeClass: WindowWidthSizeClass, modifier: Modifier = Modifier) {
    // Recomposes on every state emission; the state supplies both the selected section key and
    // each section's JSON string.
    val paywallEditorState by viewModel.uiState.collectAsState()
    // Passed down to the top bar so its edit item can open the sheet, while the sheet's dismiss
    // callback sets it back to false.
    val showBottomSheet = remember { mutableStateOf(false) }
    val sheetState: SheetState = rememberModalBottomSheetState()

    // The bar and body get the view model and state directly; the body also receives the
    // scaffold's padding so content clears the top bar.
    Scaffold(
        modifier = modifier,
        topBar = { topAppBarContent(viewModel, showBottomSheet) },
        containerColor = AppTheme.colors.surface.background,
        content = { scaffoldContent(windowSizeClass, viewModel, paywallEditorState, it) },
    )

    // The flag does not depend on window width, so the edit menu item also opens the modal sheet
    // on wide layouts, next to the inline editor.
    if (showBottomSheet.value) {
        // JSON of the paywall section currently selected for editing
        val bottomSheetItem =
            when (paywallEditorState.selectedContent) {
                "BENEFITS" -> paywallEditorState.benefitsJson
                "GET_ACCESS" -> paywallEditorState.getAccessJson
                "CARDS" -> paywallEditorState.cardsJson
                "TERMS" -> paywallEditorState.termsJson
                "RESTORE_SUBSCRIPTION" -> paywallEditorState.restoreSubscriptionJson
                "AUTO_RENEWAL" -> paywallEditorState.autoRenewalJson
                "HOW_SUBS_WORK" -> paywallEditorState.howSubsWorkJson
                else -> "{}"
            }

        // Dismissing only clears the flag, and the next recomposition drops the sheet from
        // composition.
        ModalBottomSheet(
            onDismissRequest = { showBottomSheet.value = false },
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            content = { modalBottomSheetContent(bottomSheetItem, viewModel, paywallEditorState, this) },
        )
    }
}

@Composable
private fun backNavigationIcon(viewModel: PaywallEditorDebugViewModel) {
    // Back navigation is sent to the view model as an action rather than handled here.
    BackIconButton(onClick = { viewModel.onAction(PopBackStack) })
}

@Composable
private fun topAppBarActions(
    viewModel: PaywallEditorDebugViewModel,
    showBottomSheet: MutableState<Boolean>,
    it: RowScope,
) {
    // Share and reset go to the view model, but edit only flips the local flag, so opening the
    // editor never reaches the view model.
    val menuItems =
        listOf(
            DropdownMenuItem(text = stringResource(R.string.menu_title_share), icon = { ShareRoundedIcon() }, onClick = { viewModel.onAction(EditorActions.ClickPaywallDebugShow) }),
            DropdownMenuItem(text = stringResource(R.string.menu_dropdown_edit), icon = { SettingsIcon() }, onClick = { showBottomSheet.value = true }),
            DropdownMenuItem(text = stringResource(R.string.debug_menu_reset_tooltip_button), icon = { ReplayIcon() }, onClick = {
                viewModel.onAction(
                    EditorActions.ClickResetContent,
                )
            }),
        )
    // The negated theme offset shifts the opened menu away from its anchor position.
    LiskovDropdownMenu(anchorIcon = { MoreIcon(Modifier.fillMaxSize(), stringResource(R.string.menu)) }, menuItems = menuItems, width = -AppDimens.dropdownMenuOffset)
}

@Composable
private fun topAppBarContent(viewModel: PaywallEditorDebugViewModel, showBottomSheet: MutableState<Boolean>) {
    // Every bar color uses the same surface background and foreground pair, so the bar looks
    // identical whether scrolled or not.
    TopAppBar(
        title = { TopTitleAppBar(title = stringResource(R.string.edit_paywall_debug_menu_title)) },
        navigationIcon = { backNavigationIcon(viewModel) },
        actions = { topAppBarActions(viewModel, showBottomSheet, this) },
        colors =
            TopAppBarDefaults.largeTopAppBarColors(
                containerColor = AppTheme.colors.surface.background,
                scrolledContainerColor = AppTheme.colors.surface.background,
                navigationIconContentColor = AppTheme.colors.surface.foreground,
                titleContentColor = AppTheme.colors.surface.foreground,
                actionIconContentColor = AppTheme.colors.surface.foreground,
            ),
    )
}

@Composable
private fun scaffoldContent(
    windowSizeClass: WindowWidthSizeClass,
    viewModel: PaywallEditorDebugViewModel,
    paywallEditorState: PaywallEditorState,
    it: PaddingValues,
) {
    // Compact widths show only the content; wider ones show the JSON editor beside it.
    when (windowSizeClass) {
        // One column fills the space inside the scaffold padding, with the theme's horizontal
        // padding added on both sides.
        WindowWidthSizeClass.Compact ->
            Column(
                modifier = Modifier.padding(it).padding(horizontal = AppDimens.horizontalPadding).fillMaxSize(),
            ) {
                // Actions raised by the content are forwarded unchanged to the view model.
                PaywallEditorDebugContent(
                    uiState = paywallEditorState,
                    onUIAction = { viewModel.onAction(paywallEditorAction = it) },
                )
            }

        else -> {
            // Uses the same key-to-JSON mapping as the modal sheet path, where any other key
            // yields "{}", so keep both mappings in step when adding a section.
            val bottomSheetItem =
                when (paywallEditorState.selectedContent) {
                    "BENEFITS" -> paywallEditorState.benefitsJson
                    "GET_ACCESS" -> paywallEditorState.getAccessJson
                    "CARDS" -> paywallEditorState.cardsJson
                    "TERMS" -> paywallEditorState.termsJson
                    "RESTORE_SUBSCRIPTION" -> paywallEditorState.restoreSubscriptionJson
                    "AUTO_RENEWAL" -> paywallEditorState.autoRenewalJson
                    "HOW_SUBS_WORK" -> paywallEditorState.howSubsWorkJson
                    else -> "{}"
                }

            // Both panes take weight 1f, so they split the width left after the 20.dp sides and
            // the 10.dp gap: ignoring insets, 840dp gives (840-40-10)/2 = 395dp each.
            Row(
                modifier = Modifier.padding(it).padding(horizontal = 20.dp).fillMaxSize(),
            ) {
                PaywallEditorDebugContent(
                    uiState = paywallEditorState,
                    onUIAction = { viewModel.onAction(paywallEditorAction = it) },
                    modifier = Modifier.weight(1f),
                )
                Spacer(modifier = Modifier.width(10.dp))
                // isCompact false marks the inline variant, which fills the pane's height.
                PaywallEditorBottomSheet(
                    json = bottomSheetItem,
                    onJsonUpdate = { viewModel.onAction(paywallEditorAction = InputJsonChanged(it)) },
                    isCompact = false,
                    isValidJson = isJsonObject(bottomSheetItem),
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

/**
 * Builds the modal sheet's body from the JSON chosen by the selected-section mapping in
 * PaywallEditorDebugScreen.
 */
@Composable
private fun modalBottomSheetContent(
    bottomSheetItem: String,
    viewModel: PaywallEditorDebugViewModel,
    paywallEditorState: PaywallEditorState,
    it: androidx.compose.foundation.layout.ColumnScope,
) {
    // Uses the same editor as the wide layout but flagged as a sheet, with its actions passed
    // straight to the view model.
    PaywallEditorBottomSheet(
        json = bottomSheetItem,
        onJsonUpdate = { viewModel.onAction(InputJsonChanged(it)) },
        isCompact = true,
        isValidJson = isJsonObject(bottomSheetItem),
    )
}

// The editor's border tells whether its text reads as a JSON object.
private fun isJsonObject(json: String) = runCatching { JSONObject(json) }.isSuccess
