/*
 * Connects a PreferenceViewModel to a Compose screen. The route collects the view model's UI state
 * and forwards user actions and lifecycle events to it. It also listens to the view model's
 * one-off events and owns the flag that shows the notification-auth bottom sheet. State and a
 * single action callback pass down to PreferenceScreen, which puts a top bar and a content area
 * inside a Scaffold. PreferenceScreenContent picks one of four bodies by the runtime type of
 * collectionsState, and both error bodies retry by sending Refresh back through the same callback.
 */
package app.torlalia.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.e5_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.x_2
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.torlalia.compose.CollectionsSuccess
import app.torlalia.compose.GenericError
import app.torlalia.compose.LoadingState
import app.torlalia.compose.NetworkError
import app.torlalia.compose.PreferenceEvent
import app.torlalia.compose.PreferenceEvents
import app.torlalia.compose.PreferenceUiState
import app.torlalia.compose.PreferenceViewModel
import app.torlalia.model.PreferenceSection
import app.ui.compose.button.BackIconButton
import app.ui.error.ErrorMessageGeneric
import app.ui.error.ErrorMessageNoInternet
import app.ui.loading.LoadingMessage
import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview
import app.ui.theme.computeWindowSizeClass
import com.priraro.lamarr.R
import rm.b_2
import ym.z0_2

@Composable
public fun TorlaLiaScreenRoute(
    openNotificationSetting: () -> Unit,
    openAuthPage: (Boolean) -> Unit,
    onNavigateUp: () -> Unit,
    preferenceViewModel: PreferenceViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED by
    // default. Reading value here makes this route recompose on every new state.
    val preferenceUiState: PreferenceUiState = preferenceViewModel.uiState.collectAsStateWithLifecycle().value
    // Remembered per view model, so the same lambda instance reaches the children across
    // recompositions. A new lambda on each pass would count as a changed parameter and could
    // recompose them needlessly.
    val onUIAction: (PreferenceEvent) -> Unit = remember(preferenceViewModel) {
        { event: PreferenceEvent -> preferenceViewModel.onUIAction(event) }
    }
    // Kept as local composition state rather than in the view model, so it is lost when the route
    // leaves composition. Only the showNotificationBottomSheet callback sets it true, and only the
    // sheet's onDismiss sets it back to false.
    var showBottomSheet: Boolean by remember { mutableStateOf(false) }
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner. If the owner changes, onDispose removes the old observer
    // before a new one is added. This means the view model never gets events from two owners at
    // once, or after the route is gone.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> preferenceViewModel.onLifecycleEvent(event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val preferenceEventsFlow = preferenceViewModel.events
    // Turns the view model's event flow into side effects. Opening system notification settings
    // goes to the caller, and the bottom-sheet request flips the local flag.
    PreferenceEvents(
        preferenceEventsFlow = preferenceEventsFlow,
        openNotificationSetting = openNotificationSetting,
        showNotificationBottomSheet = { showBottomSheet = true },
    )
    PreferenceScreen(
        preferenceUiState = preferenceUiState,
        onUIAction = onUIAction,
        modifier = modifier,
        onNavigateUp = onNavigateUp,
    )
    if (showBottomSheet) {
        // Read from the current configuration only while the sheet is visible. A rotation or
        // resize while it is open recomposes the sheet with the new width class.
        val windowSizeClass = LocalConfiguration.current.computeWindowSizeClass().widthSizeClass
        ManageNotificationAuthBottomSheet(
            onOpenAuth = openAuthPage,
            onDismiss = { showBottomSheet = false },
            currentWidthInfo = windowSizeClass,
        )
    }
}

@Composable
private fun BravoVelGenericErrorPagePreview() {
    LiskovThemePreview(ArticleCardFlyTitleKt.c)
}

@Composable
private fun BravoVelLoadingPagePreview() {
    LiskovThemePreview(ArticleCardFlyTitleKt.d)
}

@Composable
private fun BravoVelNetworkErrorPagePreview() {
    LiskovThemePreview(ArticleCardFlyTitleKt.b)
}

/**
 * Renders the success body from a caller-supplied section list with a no-op action handler, so no
 * view model is involved.
 */
@Composable
private fun BravoVelPagePreview(sampleSections: List<PreferenceSection>) {
    LiskovThemePreview {
        PreferenceScreen(
            preferenceUiState = PreferenceUiState(
                collectionsState = CollectionsSuccess(
                    sections = sampleSections,
                ),
            ),
            onUIAction = {},
        )
    }
}

/**
 * Takes plain state and a callback instead of the view model, which is what lets the previews
 * render it. onNavigateUp defaults to doing nothing.
 */
@Composable
public fun PreferenceScreen(
    preferenceUiState: PreferenceUiState,
    onUIAction: (PreferenceEvent) -> Unit,
    modifier: Modifier = Modifier,
    onNavigateUp: () -> Unit = {},
) {
    // The same surface background colour is applied both to the modifier and as containerColor, so
    // the area behind the Scaffold and its own container match.
    Scaffold(
        modifier = e5_2.b(
            e5_2.c(
                modifier.background(
                    color = AppTheme.getColors().surface.background,
                    shape = z0_2.a,
                ),
            ),
        ),
        topBar = {
            PageTopBar(onBack = onNavigateUp)
        },
        containerColor = AppTheme.getColors().surface.background,
        content = { paddingValues ->
            PreferenceScreenContent(
                preferenceUiState = preferenceUiState,
                onUIAction = onUIAction,
                modifier = Modifier.padding(paddingValues = paddingValues),
            )
        },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PageTopBar(
    onBack: () -> Unit,
) {
    TopAppBar(
        title = ArticleCardFlyTitleKt.a,
        navigationIcon = { BackIconButton(onClick = onBack) },
        colors = TopAppBarDefaults.largeTopAppBarColors(
            containerColor = AppTheme.getColors().surface.background,
            scrolledContainerColor = AppTheme.getColors().surface.background,
            titleContentColor = AppTheme.getColors().surface.onBackground,
            navigationIconContentColor = AppTheme.getColors().surface.onBackground,
            actionIconContentColor = AppTheme.getColors().surface.onBackground,
        ),
    )
}

@Composable
private fun PreferenceScreenContent(
    preferenceUiState: PreferenceUiState,
    onUIAction: (PreferenceEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = b_2.b) {
        val collectionsState = preferenceUiState.collectionsState

        // Exactly one body is shown per state. Only the success branch reads the other UI-state
        // flags, so those flags have no effect while loading or showing an error.
        when (collectionsState) {
            is LoadingState -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = x_2.f,
                    horizontalAlignment = b_2.n,
                ) {
                    LoadingMessage(message = stringResource(id = R.string.generic_loading))
                }
            }
            is NetworkError -> {
                ErrorMessageNoInternet(
                    modifier = Modifier.padding(AppTheme.getDimen().layout.spacing.large),
                    buttonClicked = { onUIAction(PreferenceEvents.Refresh) },
                    errorHeaderId = R.string.network_error_message,

                    )
            }
            is GenericError -> {
                ErrorMessageGeneric(
                    modifier = Modifier.padding(AppTheme.getDimen().layout.spacing.large),
                    buttonClicked = { onUIAction(PreferenceEvents.Refresh) },
                    errorCode = collectionsState.errorCode,
                    errorHeaderId = R.string.generic_error_message,
                )
            }
            is CollectionsSuccess -> {
                PreferenceCollections(
                    isNotificationsEnabled = preferenceUiState.isNotificationsEnabled,
                    blockAnonymousUserAction = preferenceUiState.blockAnonymousUserAction,
                    showCreateAccountBannerInfo = preferenceUiState.showCreateAccountBannerInfo,
                    areAllOptionalNotificationsOff = preferenceUiState.areAllOptionalNotificationsOff,
                    collections = collectionsState,
                    onUIAction = onUIAction,
                    modifier = Modifier,
                )
            }
        }
    }
}
