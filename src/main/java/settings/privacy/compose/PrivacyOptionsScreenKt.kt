/*
 * Renders a privacy options screen: a top bar with a back button over a centred list of tappable
 * rows for the privacy policy, privacy settings and, optionally, account deletion.
 * PrivacyOptionsScreen holds no state of its own. Every tap goes to a caller-supplied callback,
 * and the caller decides whether the delete-account row exists. PrivacyOptionsScreenRoute links
 * those callbacks to PrivacyOptionsViewModel methods and reads the delete-account flag from it.
 * The preview renders the screen with no-op callbacks and the flag off.
 */
package settings.privacy.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import app.ui.text2.LiskovText
import app.ui.text.type.BodyTextType as BodyText
import app.ui.text.type.TitleTextType as TitleText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.ui.theme.calculateMaxScreenWidth
import com.priraro.liskov.feature.settings.privacy.viewmodel.PrivacyOptionsViewModel

/**
 * Draws the screen from its arguments alone, so the same inputs always produce the same layout.
 * showDeleteAccount controls both the third row and the divider above it. The caller's modifier
 * goes on the Scaffold, with the "privacy-screen" test tag added after it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrivacyOptionsScreen(
    onNavBackClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    onPrivacySettingsClicked: () -> Unit,
    onPrivacyDeleteAccountClicked: () -> Unit,
    showDeleteAccount: Boolean,
    modifier: Modifier = Modifier,
) {
  // This width is applied to the inner Column as a fixed width, so on wide displays the rows stay
  // this wide instead of stretching across the screen.
  val maxScreenWidth = calculateMaxScreenWidth()

  // Only the top inset from paddingValues is used below. Horizontal padding comes from
  // AppDimens.screenPadding instead.
  Scaffold(
      topBar = {
        TopAppBar(
            title = { Text(stringResource(R.string.settings_privacy_title)) },
            navigationIcon = {
              IconButton(onClick = onNavBackClicked) {
                // Tapping the arrow calls onNavBackClicked directly. The screen does no navigation
                // itself.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
              }
            },
            colors =
                TopAppBarDefaults.largeTopAppBarColors(
                    containerColor = AppTheme.colors.surface.background,
                    scrolledContainerColor = AppTheme.colors.surface.background,
                    navigationIconContentColor = AppTheme.colors.surface.text,
                    titleContentColor = AppTheme.colors.surface.text,
                    actionIconContentColor = AppTheme.colors.surface.text,
                ),
        )
      },
      containerColor = AppTheme.colors.surface.background,
      modifier = modifier.testTag("privacy-screen"),
  ) { paddingValues ->
    Column(
        modifier =
            Modifier.fillMaxWidth()
                .padding(
                    start = AppDimens.screenPadding,
                    top = paddingValues.calculateTopPadding(),
                    end = AppDimens.screenPadding,
                ),
    ) {
      // Content is limited to the maximum screen width and centred
      Column(
          modifier =
              Modifier.padding(top = AppDimens.itemSpacing)
                  .fillMaxHeight()
                  .width(maxScreenWidth)
                  .align(Alignment.CenterHorizontally),
      ) {
        // The clickable modifier covers the whole row, so a tap on the label, the gap or the
        // trailing icon fires the same callback. Each row remembers its own
        // MutableInteractionSource, so ripples do not spread to other rows. SpaceBetween pushes
        // the icon to the far end.
        Row(
            modifier =
                Modifier.fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = { onPrivacyPolicyClicked() },
                    ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
          // The arguments are positional: text, TitleText, modifier, style and colour. The 14.dp
          // vertical padding is what sets the row's height, because the Row has no height of its
          // own.
          LiskovText(
              AnnotatedString(stringResource(R.string.settings_privacy_policy)),
              TitleText,
              Modifier.padding(vertical = 14.dp),
              AppTypography.primarySansLf.body,
              AppTheme.colors.surface.text,
          )
          // The icon has an empty description because the label text beside it already names the
          // row.
          Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, "", tint = AppTheme.colors.surface.textSecondary)
        }

        // The divider is drawn only between rows, so there is never a divider under the last
        // visible row.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = AppTheme.colors.surface.divider,
        )

        // Same layout as the policy row. Only the label and the callback differ.
        Row(
            modifier =
                Modifier.fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = { onPrivacySettingsClicked() },
                    ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
          LiskovText(
              AnnotatedString(stringResource(R.string.settings_privacy_settings)),
              TitleText,
              Modifier.padding(vertical = 14.dp),
              AppTypography.primarySansLf.body,
              AppTheme.colors.surface.text,
          )
          Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, "", tint = AppTheme.colors.surface.textSecondary)
        }

        // When this is false, both the divider and the row are left out, so the list ends cleanly
        // at the settings row.
        if (showDeleteAccount) {
          HorizontalDivider(
              modifier = Modifier.fillMaxWidth(),
              thickness = 1.dp,
              color = AppTheme.colors.surface.divider,
          )

          // Because the test tag sits on the row itself, tests can check whether the row is
          // present. It is present exactly when showDeleteAccount is true.
          Row(
              modifier =
                  Modifier.fillMaxWidth()
                      .testTag("delete-account")
                      .clickable(
                          interactionSource = remember { MutableInteractionSource() },
                          indication = ripple(),
                          onClick = { onPrivacyDeleteAccountClicked() },
                      ),
              horizontalArrangement = Arrangement.SpaceBetween,
              verticalAlignment = Alignment.CenterVertically,
          ) {
            // This label has a title line and a description line. Its vertical padding is
            // AppDimens.itemSpacing on the Column rather than the 14.dp used in the other rows, so
            // the row's height comes from both lines plus that spacing.
            Column(modifier = Modifier.padding(vertical = AppDimens.itemSpacing)) {
              LiskovText(
                  AnnotatedString(stringResource(R.string.settings_privacy_delete_account_title)),
                  TitleText,
                  style = AppTypography.primarySansLf.body,
                  color = AppTheme.colors.surface.text,
              )
              // The description uses the secondary text colour and is set off from the title by
              // AppDimens.textSpacing.
              LiskovText(
                  AnnotatedString(
                      stringResource(R.string.settings_privacy_delete_account_description)),
                  BodyText,
                  Modifier.padding(vertical = AppDimens.textSpacing),
                  AppTypography.primarySansLf.body,
                  AppTheme.colors.surface.textSecondary,
              )
            }
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, "", tint = AppTheme.colors.surface.textSecondary)
          }
        }
      }
    }
  }
}

/**
 * The preview runs with showDeleteAccount set to false, so only the policy and settings rows
 * appear.
 */
@Preview
@Composable
private fun PrivacyOptionsScreenPreview() {
  LiskovTheme {
    PrivacyOptionsScreen(
        onNavBackClicked = {},
        onPrivacyPolicyClicked = {},
        onPrivacySettingsClicked = {},
        onPrivacyDeleteAccountClicked = {},
        showDeleteAccount = false,
        modifier = Modifier,
    )
  }
}

/**
 * Connects the view model to the stateless screen.
 */
@Composable
fun PrivacyOptionsScreenRoute(viewModel: PrivacyOptionsViewModel, modifier: Modifier = Modifier) {
  // remember(viewModel) keeps the same bound function reference across recompositions, so the
  // screen gets stable callbacks. A new reference is made only when a different viewModel is
  // passed in.
  val onNavBackClicked = remember(viewModel) { viewModel::onNavBackClicked }
  val onPrivacyPolicyClicked = remember(viewModel) { viewModel::onPrivacyPolicyClicked }
  val onPrivacySettingsClicked = remember(viewModel) { viewModel::onPrivacySettingsClicked }
  val onPrivacyDeleteAccountClicked = remember(viewModel) { viewModel::onPrivacyDeleteAccountClicked }

  // The check `deleteAccountEnabled == true` means that a false or null value hides the
  // delete-account row.
  PrivacyOptionsScreen(
      onNavBackClicked = onNavBackClicked,
      onPrivacyPolicyClicked = onPrivacyPolicyClicked,
      onPrivacySettingsClicked = onPrivacySettingsClicked,
      onPrivacyDeleteAccountClicked = onPrivacyDeleteAccountClicked,
      showDeleteAccount = viewModel.deleteAccountEnabled == true,
      modifier = modifier,
  )
}
