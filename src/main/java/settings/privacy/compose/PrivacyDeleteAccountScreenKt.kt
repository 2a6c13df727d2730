/*
 * Shows a delete-account screen driven by view-model state. The route collects the state flow and
 * turns each user action into a PrivacyScreenEvent that it dispatches to the view model. The
 * screen wraps its body in a Scaffold with a back-arrow top bar. It shows a spinner while the
 * state is Loading and the explanatory content once it is Loaded. In the Loaded case the state's
 * helpUrl feeds both the banner text and the delete callback, so tapping the button reports that
 * URL upward.
 */
package settings.privacy.compose

import app.about.LoadState
import account.Loaded
import app.about.LoadingState as Loading
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import banner.BannerAlert
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.TypographyTheme
import app.ui.theme.calculateMaxScreenWidth
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import com.priraro.lamarr.R
import ui.button.primary.PrimaryButton
import com.priraro.liskov.feature.settings.privacy.viewmodel.PrivacyDeleteAccountViewModel
import mvi.State
import viewmodel.PrivacyScreenEvent

/**
 * Centers a progress spinner in all the space it is given; the screen uses it while the state is
 * Loading.
 */
@Composable
private fun LoadingState(modifier: Modifier = Modifier) {
  Column(
    modifier = modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    CircularProgressIndicator()
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrivacyDeleteAccountScreen(
  privacyDeleteAccountViewState: State,
  onNavBackClicked: () -> Unit,
  onDeleteAccountClicked: (String) -> Unit,
  onWebUrlClicked: (url: String) -> Unit,
  modifier: Modifier = Modifier
) {
  // The top bar's normal and scrolled colors both match the Scaffold background, so the bar blends
  // into the page even after content scrolls under it.
  Scaffold(
    modifier = modifier,
    topBar = {
      TopAppBar(
        title = { LiskovText(text = AnnotatedString("Settings")) },
        navigationIcon = {
          IconButton(onClick = onNavBackClicked) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
          }
        },
        colors = TopAppBarDefaults.largeTopAppBarColors(
          containerColor = LiskovTheme.colors.base.background,
          scrolledContainerColor = LiskovTheme.colors.base.background,
          navigationIconContentColor = LiskovTheme.colors.base.onBackground,
          titleContentColor = LiskovTheme.colors.base.onBackground,
          actionIconContentColor = LiskovTheme.colors.base.onBackground,
        ),
      )
    },
    containerColor = LiskovTheme.colors.base.background,
  ) { paddingValues ->
    Column(
      modifier =
        Modifier.padding(
          start = Dimens.medium,
          top = paddingValues.calculateTopPadding(),
          end = Dimens.medium,
        )
        .fillMaxWidth()
        .fillMaxHeight(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // Only Loading and Loaded get a branch, so any other state leaves the column empty.
      when (privacyDeleteAccountViewState) {
        is Loading -> { LoadingState() }
        is Loaded -> {
          // The delete callback closes over the current helpUrl, so the handler receives that URL.
          // A new Loaded state recomposes this branch and rebinds the callback with the new URL.
          PrivacyDeleteAccountScreenContent(
            onClick = { onDeleteAccountClicked(privacyDeleteAccountViewState.helpUrl) },
            helpUrl = privacyDeleteAccountViewState.helpUrl,
            onWebUrlClicked = onWebUrlClicked,
          )
        }
      }
    }
  }
}

@Composable
private fun PrivacyDeleteAccountScreenContent(
  onClick: () -> Unit,
  helpUrl: String,
  onWebUrlClicked: (url: String) -> Unit,
) {
  // This width is computed once and applied to every child, so the title, description, banner and
  // button all line up at the same width.
  val maxWidth = calculateMaxScreenWidth()
  Column(
    modifier = Modifier.padding(top = Dimens.large),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // The title is centered within the column, while the other children keep the column's start
    // alignment.
    LiskovText(
      text = AnnotatedString(stringResource(id = R.string.privacy_delete_account_title)),
      typeScale = Tier1Two,
      modifier = Modifier
        .width(maxWidth)
        .align(Alignment.CenterHorizontally)
        .padding(vertical = Dimens.small),
      style = TypographyTheme.primarySansLf.heading,
      color = LiskovTheme.colors.base.onBackground
    )
    LiskovText(
      text = AnnotatedString(stringResource(id = R.string.privacy_delete_account_description)),
      typeScale = Tier1Two,
      modifier = Modifier.width(maxWidth),
      style = TypographyTheme.primarySansLf.body,
      color = LiskovTheme.colors.base.onBackground
    )
    // The helpUrl is inserted as the format argument of the banner description string. Any link
    // tapped inside the banner passes its URL unchanged to onWebUrlClicked.
    BannerAlert(
      title = stringResource(R.string.privacy_delete_account_banner_title),
      description = stringResource(R.string.privacy_delete_account_banner_description, helpUrl),
      onLinkClick = { url: String -> onWebUrlClicked(url) },
      modifier = Modifier
        .width(maxWidth)
        .padding(vertical = Dimens.extraLarge)
    )
    // Tapping calls onClick, which in the Loaded branch sends helpUrl to onDeleteAccountClicked.
    PrimaryButton(
      onClick = onClick,
      modifier = Modifier.width(maxWidth),
      content = { LiskovText(text = AnnotatedString("Delete Account")) }
    )
  }
}

/**
 * Connects the view model to the screen. It collects stateFlow with lifecycle awareness, so
 * collection stops while the lifecycle is below STARTED. Each callback is remembered with
 * viewModel as its key, so the same lambda is reused across recompositions and rebuilt only when a
 * different view model is passed in.
 */
@Composable
fun PrivacyDeleteAccountScreenRoute(
  viewModel: PrivacyDeleteAccountViewModel,
  modifier: Modifier = Modifier
) {
  val privacySettingsViewState by viewModel.stateContainer.stateFlow.collectAsStateWithLifecycle()
  PrivacyDeleteAccountScreen(
    privacyDeleteAccountViewState = privacySettingsViewState,
    onNavBackClicked = remember(viewModel) {
      { viewModel.dispatch(PrivacyScreenEvent.OnNavBackClicked) }
    },
    onDeleteAccountClicked = remember(viewModel) {
      { url: String -> viewModel.dispatch(PrivacyScreenEvent.OnDeleteAccountClicked(url)) }
    },
    onWebUrlClicked = remember(viewModel) {
      { url: String -> viewModel.dispatch(PrivacyScreenEvent.OnWebUrlClicked(url)) }
    },
    modifier = modifier,
  )
}

/**
 * Renders the screen in its Loading state inside the theme, with callbacks that do nothing.
 */
@Composable
private fun PrivacyOptionsScreenPreview() {
  LiskovTheme {
    PrivacyDeleteAccountScreen(
      privacyDeleteAccountViewState = Loading.INSTANCE,
      onNavBackClicked = { },
      onDeleteAccountClicked = { },
      onWebUrlClicked = { },
    )
  }
}
