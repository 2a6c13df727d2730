/*
 * Draws a volume toggle icon button in three styles (primary, inverse, standalone static), each
 * showing a volume-off glyph when muted and a volume-up glyph otherwise. Every variant reads the
 * same three string resources and puts the muted or unmuted state into the button's
 * stateDescription semantics. The caller owns the muted flag and flips it in onClick, since these
 * composables keep no state of their own. Previews render each variant inside LiskovTheme.
 */
package ui.compose.button

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.LiskovTheme
import app.ui.theme.ThemeVariant
import app.ui.compose2.LiskovIconButtons
import app.ui.style.IconStyles
import designsystem.icon.VolumeOffIcon
import designsystem.icon.VolumeUpIcon

import com.priraro.lamarr.R

@Composable
public fun VolumeIconButton(
  muted: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
) {
  // The strings are resolved here, outside the semantics block, because stringResource is
  // composable and the semantics lambda is not.
  val description = stringResource(R.string.icon_volume)
  val mutedDescription = stringResource(R.string.accessibility_state_muted)
  val unmutedDescription = stringResource(R.string.accessibility_state_unmuted)
  LiskovIconButtons.Primary(
    icon = {
      if (muted) {
        VolumeOffIcon(
          modifier = Modifier.fillMaxSize(),
          contentDescription = description,
        )
      } else {
        VolumeUpIcon(
          modifier = Modifier.fillMaxSize(),
          contentDescription = description,
        )
      }
    },
    onClick = onClick,
    modifier = modifier.semantics {
      // This is recomputed on each recomposition, so muted = true yields the muted text and false
      // the unmuted text.
      stateDescription = if (muted) mutedDescription else unmutedDescription
    },
    enabled = enabled,
  )
}

@Composable
public fun VolumeIconButtonInverse(
  muted: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
) {
  val description = stringResource(R.string.icon_volume)
  val mutedDescription = stringResource(R.string.accessibility_state_muted)
  val unmutedDescription = stringResource(R.string.accessibility_state_unmuted)
  // Identical to VolumeIconButton except the button is built with LiskovIconButtons.Inverse.
  LiskovIconButtons.Inverse(
    icon = {
      if (muted) {
        VolumeOffIcon(
          modifier = Modifier.fillMaxSize(),
          contentDescription = description,
        )
      } else {
        VolumeUpIcon(
          modifier = Modifier.fillMaxSize(),
          contentDescription = description,
        )
      }
    },
    onClick = onClick,
    modifier = modifier.semantics {
      stateDescription = if (muted) mutedDescription else unmutedDescription
    },
    enabled = enabled,
  )
}

@Preview
@Composable
public fun VolumeIconButtonInversePreview() = LiskovTheme {
  // Together the two previews cover both states: the inverse button unmuted and the primary button
  // muted.
  VolumeIconButtonInverse(
    muted = false,
    onClick = {},
  )
}

@Preview
@Composable
public fun VolumeIconButtonPreview() = LiskovTheme {
  VolumeIconButton(
    muted = true,
    onClick = {},
  )
}

/**
 * onClick comes before muted here, unlike the other two variants, so positional calls are not
 * interchangeable.
 */
@Composable
public fun VolumeStandaloneStaticIconButtonPrimary(
  onClick: () -> Unit,
  muted: Boolean,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
) {
  val description = stringResource(R.string.icon_volume)
  val mutedDescription = stringResource(R.string.accessibility_state_muted)
  val unmutedDescription = stringResource(R.string.accessibility_state_unmuted)
  StandaloneStaticIconButton(
    onClick = onClick,
    modifier = modifier.semantics {
      stateDescription = if (muted) mutedDescription else unmutedDescription
    },
    enabled = enabled,
    icon = { scope ->
      IconStyles.Primary {
        if (muted) {
          VolumeOffIcon(
            modifier = Modifier.size(scope),
            contentDescription = description,
          )
        } else {
          VolumeUpIcon(
            modifier = Modifier.size(scope),
            contentDescription = description,
          )
        }
      }
    },
  )
}

@Preview
@Composable
public fun VolumeStandaloneStaticIconButtonPrimaryPrimary() = LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
  VolumeStandaloneStaticIconButtonPrimary(
    muted = true,
    onClick = {},
  )
}
