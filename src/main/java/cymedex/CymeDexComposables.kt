/*
 * Renders the pieces of the insider hub screen that need no view model. These are the themed
 * snackbar, the two lazy-list header items, fixed generic and offline error screens, the loading
 * state, and a preview of the full screen. The snackbar path unwraps the platform SnackbarData
 * into the app's own SnackbarState and draws it with colours and padding taken from the theme. The
 * preview feeds the screen a fixed preview state and callbacks that ignore their arguments.
 */
package cymedex

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.LiskovSnackbar
import app.error.ErrorCategory
import sdk.error.TypedException
import kotlinx.coroutines.flow.MutableSharedFlow
import lazylist.LazyItemScope
import lazylist.rememberLazyListState
import app.compose.SnackBarDataHolder
import snackbar.SnackbarData
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import uistate.SnackbarState
import videohome.LoadingState

internal object CymeDexComposables {
    @Composable
    fun themedSnackbarContent(snackbarData: SnackbarData) {
        // Precondition: the data must be a SnackBarDataHolder whose snackbarState is a
        // SnackbarState, otherwise either cast throws ClassCastException.
        val snackbarState = (snackbarData as SnackBarDataHolder).snackbarState as SnackbarState
        // The AppTheme colours and spacing read by snackbarContent are resolved inside this
        // LiskovTheme scope.
        LiskovTheme {
            snackbarContent(snackbarState)
        }
    }

    @Composable
    private fun snackbarContent(snackbarState: SnackbarState) {
        val paddingBottom = AppTheme.dimen.spacing.contentPadding()
        LiskovSnackbar(
            snackbarState = snackbarState,
            modifier = Modifier.padding(bottom = paddingBottom),
            actionLabelColor = AppTheme.colors.snackbar.action,
            backgroundColour = AppTheme.colors.snackbar.background,
        )
    }

    @Composable
    fun LazyItemScope.sectionHeaderItem() {
        InsiderSectionHeader()
    }

    @Composable
    fun LazyItemScope.insiderIntroHeaderItem() {
        InsiderIntroHeader()
    }

    @Composable
    fun genericErrorContent() {
        // Both error screens are built the same way and differ only in ErrorCategory. They pass an
        // empty lambda, so invoking that callback does nothing.
        showErrorState(
            TypedException(ErrorCategory.GENERIC_ERROR),
            {},
            modifier = Modifier
                .fillMaxSize()
                .padding(AppTheme.dimen.spacing.contentPadding()),
        )
    }

    @Composable
    fun offlineErrorContent() {
        showErrorState(
            TypedException(ErrorCategory.NETWORK_OFFLINE),
            {},
            modifier = Modifier
                .fillMaxSize()
                .padding(AppTheme.dimen.spacing.contentPadding()),
        )
    }

    @Composable
    fun loadingStateContent() {
        LoadingState()
    }

    @Composable
    fun hubScreenPreviewContent() {
        // Every callback argument is a lambda that does nothing. The MutableSharedFlow is created
        // here with nothing emitting into it, so the preview never receives events.
        CymeDexScreen(
            CymeDexPreviewState,
            emptyList(),
            rememberLazyListState(),
            true,
            "https://www.google.com",
            { _, _, _ -> },
            { _, _ -> },
            { _, _, _ -> },
            { },
            { },
            { },
            { },
            { _, _, _, _ -> },
            { },
            MutableSharedFlow(),
            Modifier.fillMaxSize(),
        )
    }
}
