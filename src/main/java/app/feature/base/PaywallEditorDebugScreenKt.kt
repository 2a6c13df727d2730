/*
 * Draws a debug screen for the paywall editor, made of a top bar with a back button and an
 * overflow menu, a body whose layout depends on mode, and an optional modal sheet showing the JSON
 * of the selected editor section. Data flows one way: viewModel.state is collected once, and every
 * branch reads it. Every callback calls viewModel.pushState(), except the edit menu item and the
 * sheet dismissal. The only local state is showSheet, which lives here and is passed to
 * topAppBarActions. The edit item sets it to true, and dismissing the sheet clears it.
 */
package app.feature.base

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R
import kotlin.collections.listOf

/**
 * mode selects the body layout. 0 gives a single column with the content only. Any other value
 * gives a split view with the content and an inline JSON editor side by side.
 */
@Composable
fun PaywallEditorDebugScreen(
    viewModel: PaywallViewModel,
    mode: Int,
    modifier: Modifier = Modifier
) {

    // Collecting here recomposes the whole screen on each new state, so both copies of the
    // selected-section JSON stay current.
    val state = viewModel.state.collectAsState()

    // Remembered so that the sheet's open flag survives recomposition. It is owned here, but
    // topAppBarActions writes it.
    val showSheet = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()

    // Read once and used as the Scaffold background. The top bar reads the same surface colour
    // again for its own container and scrolled container.
    val containerColor = ThemeAccessor.colors.surface.container

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = PaywallEditorDebugComposables.topTitleAppBarLambda,
                modifier = Modifier,
                navigationIcon = { BackIconButton { viewModel.pushState() } },
                actions = {
                    topAppBarActions(
                        viewModel = viewModel,
                        showSheet = showSheet
                    )
                },
                colors = TopAppBarDefaults.largeTopAppBarColors(
                    containerColor = ThemeAccessor.colors.surface.container,
                    scrolledContainerColor = ThemeAccessor.colors.surface.container,
                    navigationIconContentColor = ThemeAccessor.colors.surface.onContainer,
                    titleContentColor = ThemeAccessor.colors.surface.onContainer,
                    actionIconContentColor = ThemeAccessor.colors.surface.onContainer
                )
            )
        },
        containerColor = containerColor,
        content = { innerPadding ->
            if (mode == 0) Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(horizontal = Dimens.contentHorizontalPadding)
                    .fillMaxSize()
            ) {
                // Any action from the content is routed to pushState. The action value itself is
                // not used in this lambda.
                PaywallEditorDebugContent(
                    state = state.value,
                    onAction = {
                        viewModel.pushState()
                    }
                )
            } else {
                // Maps the selected section name to its JSON field. For example, "CARDS" resolves
                // to productJson, and any name not listed resolves to "{}".
                val bodyJson = when (state.value.selectedEditorMode) {
                    "BENEFITS" -> state.value.benefitJson
                    "GET_ACCESS" -> state.value.getAccessJson
                    "CARDS" -> state.value.productJson
                    "TERMS" -> state.value.termsJson
                    "RESTORE_SUBSCRIPTION" -> state.value.restoreSubscriptionJson
                    "AUTO_RENEWAL" -> state.value.autoRenewalJson
                    "HOW_SUBS_WORK" -> state.value.howSubsWorkJson
                    else -> "{}"
                }
                // The split view uses a fixed 20.dp horizontal padding rather than
                // Dimens.contentHorizontalPadding, which the single-column layout uses.
                Row(
                    modifier = Modifier
                        .padding(innerPadding)
                        .padding(horizontal = 20.dp)
                        .fillMaxSize()
                ) {
                    // weight(1f) on both panes splits the row width equally after the 10.dp
                    // spacer. For example, on a 410dp-wide row each pane gets 200dp.
                    PaywallEditorDebugContent(
                        state = state.value,
                        onAction = {
                            viewModel.pushState()
                        },
                        modifier = Modifier.weight(1f)
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // The inline editor hides its Done button because it is always visible.
                    // hasProducts is true only when the state's products list is non-empty.
                    PaywallEditorBottomSheet(
                        json = bodyJson,
                        onAction = {
                            viewModel.pushState()
                        },
                        showDone = false,
                        hasProducts = state.value.products.isNotEmpty(),
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    )

    // Editor bottom sheet with the JSON of the selected section
    if (showSheet.value) {
        // Uses the same section-to-JSON mapping as the split view, and is evaluated only while the
        // sheet is open.
        val bodyJson = when (state.value.selectedEditorMode) {
            "BENEFITS" -> state.value.benefitJson
            "GET_ACCESS" -> state.value.getAccessJson
            "CARDS" -> state.value.productJson
            "TERMS" -> state.value.termsJson
            "RESTORE_SUBSCRIPTION" -> state.value.restoreSubscriptionJson
            "AUTO_RENEWAL" -> state.value.autoRenewalJson
            "HOW_SUBS_WORK" -> state.value.howSubsWorkJson
            else -> "{}"
        }

        // Placed after the Scaffold so that it draws above the screen. Dismissing it by swipe or
        // outside tap resets showSheet, and the next recomposition then removes it.
        ModalBottomSheet(
            onDismissRequest = { showSheet.value = false },
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            content = {
                PaywallEditorBottomSheet(
                    json = bodyJson,
                    onAction = {
                        viewModel.pushState()
                    },
                    showDone = true,
                    hasProducts = state.value.products.isNotEmpty()
                )
            }
        )
    }
}

/**
 * Declared on RowScope because the TopAppBar actions slot provides that scope. showSheet is the
 * screen's own flag, so setting it here opens the screen's modal sheet.
 */
@Composable
private fun RowScope.topAppBarActions(
    viewModel: PaywallViewModel,
    showSheet: MutableState<Boolean>
) {
    // List order is the menu order: share, then edit, then reset. Edit is the only item that does
    // not call pushState; it opens the sheet.
    val menuItems = listOf(
        LiskovDropdownMenuItem(
            text = stringResource(R.string.menu_title_share),
            icon = PaywallEditorDebugComposables.shareIconLambda,
            onClick = {
                viewModel.pushState()
            }
        ),
        LiskovDropdownMenuItem(
            text = stringResource(R.string.menu_dropdown_edit),
            icon = PaywallEditorDebugComposables.settingsIconLambda,
            onClick = {
                showSheet.value = true
            }
        ),
        LiskovDropdownMenuItem(
            text = stringResource(R.string.debug_menu_reset_tooltip_button),
            icon = PaywallEditorDebugComposables.replayIconLambda,
            onClick = {
                viewModel.pushState()
            }
        )
    )
    // The overflow trigger uses the more icons as its trailing and content slots. offsetY is
    // passed as the negated Dimens.dropdownOffset.
    LiskovDropdownMenu(
        items = menuItems,
        trailing = PaywallEditorDebugComposables.moreIconLambda,
        content = PaywallEditorDebugComposables.moreIconFilledLambda,
        offsetY = -Dimens.dropdownOffset
    )
}
