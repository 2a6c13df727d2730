/*
 * Renders the account-deletion screen of the privacy settings in Compose. The route collects the
 * view model's viewState through collectAsStateWithLifecycle and wraps the view model's handlers
 * in remembered lambdas. It then hands the state and the lambdas to a stateless screen, which the
 * preview also calls directly. The screen picks between a spinner and the loaded form by the
 * state's runtime type. The form's banner shows the account email, and its button sends that same
 * email back to the view model.
 */
package settings.privacy.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import banner.BannerAlert
import button.PrimaryButton
import com.priraro.lamarr.R
import app.compose.CircularProgressIndicator
import app.compose.IconButton
import app.compose.Scaffold
import app.compose.TopAppBar
import app.compose.TopAppBarDefaults
import mr.collectAsStateWithLifecycle
import rm.Alignment
import androidx.compose.ui.Modifier
import app.ui.text2.LiskovText
import textconfig.Defaults
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.ui.theme.calculateMaxScreenWidth
import androidx.compose.ui.res.stringResource
import viewmodel.PrivacyDeleteAccountViewModel
import viewstate.PrivacyDeleteAccountLoadedState
import viewstate.PrivacyDeleteAccountLoadingState
import viewstate.PrivacyDeleteAccountViewState
import androidx.compose.ui.text.AnnotatedString as AnnotatedText

@Composable
fun PrivacyDeleteAccountScreenRoute(
  viewModel: PrivacyDeleteAccountViewModel,
  modifier: Modifier = Modifier,
) {
  // Reading through the delegate makes each new emission recompose this route, so the screen
  // always receives the latest state.
  val privacyDeleteAccountViewState by viewModel.viewState
    .collectAsStateWithLifecycle()

  // Keying remember on viewModel keeps the same lambda instances across recompositions, so
  // children taking these callbacks are not handed new ones each frame; a different view model
  // yields fresh lambdas.
  val onBackClicked =
    remember(viewModel) { { viewModel.onNavBackClicked() } }
  val onDeleteAccountClicked =
    remember(viewModel) { { email: String -> viewModel.onDeleteAccountClicked(email) } }
  val onWebUrlClicked =
    remember(viewModel) { { url: String -> viewModel.onWebUrlClicked(url) } }

  PrivacyDeleteAccountScreen(
    privacyDeleteAccountViewState = privacyDeleteAccountViewState,
    onNavBackClicked = onBackClicked,
    onDeleteAccountClicked = onDeleteAccountClicked,
    onWebUrlClicked = onWebUrlClicked,
    modifier = modifier,
  )
}

/**
 * Everything shown comes from the state argument and every user action leaves through a callback,
 * which lets callers such as the preview drive it with plain values.
 */
@Composable
fun PrivacyDeleteAccountScreen(
  privacyDeleteAccountViewState: PrivacyDeleteAccountViewState,
  onNavBackClicked: () -> Unit,
  onDeleteAccountClicked: (String) -> Unit,
  onWebUrlClicked: (String) -> Unit,
  modifier: Modifier = Modifier,
) {
  // The top bar has an empty title and only a close button, and every colour slot uses the base
  // background or content colour so it blends with the page body.
  Scaffold(modifier = modifier, topBar = {
    TopAppBar(title = {
    }, navigationIcon = {
      IconButton(onClick = onNavBackClicked) {
        KmIcon(
          imageVector = KmIcons.AppNavigation.close,
          contentDescription = stringResource(R.string.close_button_navigation_a11y_label),
        )
      }
    }, colors = TopAppBarDefaults.largeTopAppBarColors(
      containerColor = AppTheme.colors.base.background,
      scrolledContainerColor = AppTheme.colors.base.background,
      navigationIconContentColor = AppTheme.colors.base.content,
      titleContentColor = AppTheme.colors.base.content,
      actionIconContentColor = AppTheme.colors.base.content,
    ))
  }, containerColor = AppTheme.colors.base.background, content = { innerPadding ->
    Column(
      modifier = Modifier
        .padding(
          top = innerPadding.d(),
          start = AppDimens.contentHorizontalPadding,
          end = AppDimens.contentHorizontalPadding,
        )
        .fillMaxWidth(1f)
        .fillMaxHeight(1f),
      verticalArrangement = Arrangement.d,
      horizontalAlignment = Alignment.n,
    ) {
      // A loading state shows only the spinner and a loaded state shows the form; the email is
      // read only in the loaded branch.
      when (privacyDeleteAccountViewState) {
        is PrivacyDeleteAccountLoadingState -> LoadingState()
        is PrivacyDeleteAccountLoadedState -> PrivacyDeleteAccountScreenContent(
          onPrimaryClicked = remember(
            onDeleteAccountClicked, privacyDeleteAccountViewState
          ) {
            {
              // The state is a remember key because this lambda captures its email; if the state
              // changes from one email to another, a new lambda is built, and without that key the
              // button would keep sending the first email.
              onDeleteAccountClicked.invoke(privacyDeleteAccountViewState.email)
            }
          },
          onWebUrlClicked = onWebUrlClicked,
          email = privacyDeleteAccountViewState.email,

          )
      }
    }
  })
}

/**
 * The email parameter only fills the banner text, because the button's callback already carries
 * its own email.
 */
@Composable
private fun PrivacyDeleteAccountScreenContent(
  onPrimaryClicked: () -> Unit,
  email: String,
  onWebUrlClicked: (String) -> Unit,
) {
  // Computed once here and applied as the width of every child, so all blocks line up to one
  // column width.
  val maxScreenWidth = calculateMaxScreenWidth()

  Column(
    modifier = Modifier.padding(top = AppDimens.contentTopPadding),
    verticalArrangement = Arrangement.d,
    horizontalAlignment = Alignment.m,
  ) {
    // The title's own align call overrides the column's horizontal alignment for this child only.
    LiskovText(
      AnnotatedText(stringResource(R.string.privacy_delete_account_title)),
      Defaults.standard,
      modifier = Modifier
        .width(maxScreenWidth)
        .align(Alignment.n)
        .padding(vertical = AppDimens.titleVerticalPadding),
      style = AppTypography.primarySansLf.title,
      color = AppTheme.colors.base.content,
    )

    LiskovText(
      AnnotatedText(
        stringResource(R.string.privacy_delete_account_description)
      ),
      Defaults.standard,
      modifier = Modifier.width(maxScreenWidth),
      style = AppTypography.primarySansLf.body,
      color = AppTheme.colors.base.content,
    )
    // The banner body is formatted with the email as its argument, and any URL the banner reports
    // is passed on unchanged.
    BannerAlert(
      title = stringResource(R.string.privacy_delete_account_banner_title),
      body = stringResource(
        R.string.privacy_delete_account_banner_description, email,
      ),
      onClick = remember(onWebUrlClicked) { { url: String -> onWebUrlClicked(url) } },
      modifier = Modifier
        .width(maxScreenWidth)
        .padding(vertical = AppDimens.bannerVerticalPadding),
    )
    // Tapping calls onPrimaryClicked straight away; this layout shows no confirmation step.
    PrimaryButton(
      onClick = onPrimaryClicked,
      modifier = Modifier.width(maxScreenWidth),
    ) {
      LiskovText(AnnotatedText(stringResource(R.string.primary_cta)), Defaults.standard)
    }
  }
}

@Composable
private fun LoadingState(modifier: Modifier = Modifier) {
  // Filling all the space it is given places the spinner relative to the whole area under the top
  // bar rather than to a small box.
  Column(
    modifier = modifier.fillMaxSize(1f),
    horizontalAlignment = Alignment.n,
    verticalArrangement = Arrangement.f,
  ) {
    CircularProgressIndicator()
  }
}

/**
 * Supplies a loaded state with a sample email and no-op callbacks, so the form draws with no view
 * model behind it.
 */
@Composable
private fun PrivacyOptionsScreenPreview() {
  LiskovTheme {
    PrivacyDeleteAccountScreen(
      privacyDeleteAccountViewState = PrivacyDeleteAccountLoadedState(
        email =  "reader@mail.example",
      ),
      onNavBackClicked = {},
      onDeleteAccountClicked = {},
      onWebUrlClicked = {},
    )
  }
}
