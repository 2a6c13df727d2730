/*
 * Provides Compose controls for survey answers: a plain toggle button, text, emoji and star rating
 * buttons, and a checkbox row. The three rating variants pass their content into
 * ThemedRatingButton, which stacks a fill Box (shadow, background, border) under a padded content
 * Box inside one clickable container sized from the FormControlTheme. Colors come from the passed
 * FormControlTheme, with fallbacks to NudgeTheme.theme. ThemedRatingButton and Checkbox both read
 * LocalSurveyValidationHighlight, so an active highlight replaces the border color with the error
 * color. No selection state is kept here: callers pass selected or checked and get clicks back
 * through callbacks.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import com.amplitude.android.engagement.ui.conditional
import com.amplitude.android.engagement.ui.state.LocalSurveyValidationHighlight
import com.amplitude.android.engagement.ui.theme.CSSShadow
import com.amplitude.android.engagement.ui.theme.FormControlTheme
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import com.amplitude.android.engagement.ui.theme.cssShadow
import com.amplitude.android.engagement.ui.theme.surveyStarColor

// Emoji-rating content size (dp) used for the glyph box, its line height and the button min-size.
const val EMOJI_RATING_CONTENT_SIZE_DP = 24f
// Font size (sp) of the emoji glyph.
private const val EMOJI_RATING_FONT_SIZE_DP = 20f

// ── TOGGLE BUTTON ──────────────────────────────────────────────
@Composable
fun ToggleButton(
  selected: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit,
) {
  // Selected: accent-tinted shadow, accent fill at 10 % and accent border.
  // Unselected: no shadow, no fill and the theme's primary border color.
  val selectedShadowModifier =
    if (selected) {
      // The shadow is only added for the selected state; the unselected branch returns the
      // identity Modifier, so nothing is drawn.
      Modifier.shadow(
        elevation = 2.dp,
        shape = RoundedCornerShape(4.dp),
        spotColor = NudgeTheme.theme.accentColor.copy(alpha = 0.5f),
      )
    } else {
      Modifier
    }
  // The caller's modifier comes first, so any size or outer padding it sets applies outside the
  // shadow and the clipped box.
  val outerModifier = modifier.then(selectedShadowModifier)
  val fillColor = if (selected) NudgeTheme.theme.accentColor.copy(alpha = 0.1f) else Color.Unspecified
  val borderColor =
    if (selected) NudgeTheme.theme.accentColor else NudgeTheme.theme.borderPrimaryColor
  // Clip comes before background, border and clickable, so the fill and the click ripple stay
  // inside the rounded corners. Padding comes last, so it sits inside the border and only insets
  // the content while the padded area stays tappable.
  Box(
    modifier =
      outerModifier
        .clip(shape = RoundedCornerShape(4.dp))
        .background(color = fillColor, shape = RoundedCornerShape(4.dp))
        .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(4.dp))
        .clickable(onClick = onClick)
        .padding(horizontal = 8.dp, vertical = 8.dp),
    contentAlignment = Alignment.Center,
  ) {
    // The content has no minimum size, so the box's size is the content plus 8 dp of padding on
    // each side.
    content()
  }
}

// ── RATING TOGGLE BUTTON ───────────────────────────────────────

/** Text rating option button built on [ThemedRatingButton]. */
@Composable
fun RatingToggleButton(
  text: String,
  selected: Boolean,
  onClick: () -> Unit,
  theme: FormControlTheme,
  modifier: Modifier = Modifier,
  fixedPadding: Float? = null,
) {
  // The positional arguments map to selected, onClick, theme, modifier and fixedPadding. minHeight
  // stays null, so the button's minimum height is theme.height.
  ThemedRatingButton(selected, onClick, theme, modifier, fixedPadding) {
    // With maxLines = 1 a long label stays on one line instead of wrapping and growing the button.
    Text(
      text = text,
      color = theme.contentColor,
      maxLines = 1,
      style = NudgeTheme.theme.contentFont(theme.fontWeight),
    )
  }
}

// ── EMOJI RATING TOGGLE BUTTON ─────────────────────────────────

/**
 * Emoji-rating button using the theme-driven [ThemedRatingButton] wrapper with a minimum height
 * large enough for the 24 dp emoji glyph.
 */
@Composable
fun EmojiRatingToggleButton(
  text: String,
  selected: Boolean,
  onClick: () -> Unit,
  theme: FormControlTheme,
  modifier: Modifier = Modifier,
) {
  // Use the wider of the form-control height or (padding on each side + glyph height) to ensure
  // the box never clips the glyph regardless of how small `theme.height` happens to be.
  val minHeight = maxOf(theme.height, theme.padding * 2 + EMOJI_RATING_CONTENT_SIZE_DP)
  // With theme.height 20 and theme.padding 8, minHeight is max(20, 8*2+24) = 40; with theme.height
  // 48 it stays 48. fixedPadding is null, so the wrapper pads by theme.padding on every side,
  // which is the same padding the formula counts.
  ThemedRatingButton(
    selected = selected,
    onClick = onClick,
    theme = theme,
    modifier = modifier,
    fixedPadding = null,
    minHeight = minHeight,
  ) {
    // The glyph is centered in a fixed [EMOJI_RATING_CONTENT_SIZE_DP] box on a single line.
    Box(
      modifier = Modifier.size(EMOJI_RATING_CONTENT_SIZE_DP.dp),
      contentAlignment = Alignment.Center,
    ) {
      // The 24 sp line height fills the 24 dp box at a font scale of 1. The 20 sp glyph leaves a
      // little room inside that line.
      Text(
        text = text,
        // Emoji glyphs carry their own color — do NOT tint with theme.contentColor.
        color = Color.Unspecified,
        fontSize = EMOJI_RATING_FONT_SIZE_DP.sp,
        textAlign = TextAlign.Center,
        lineHeight = EMOJI_RATING_CONTENT_SIZE_DP.sp,
        maxLines = 1,
      )
    }
  }
}

// ── STAR RATING TOGGLE BUTTON ──────────────────────────────────

/**
 * Star-rating button using the same theme-driven [ThemedRatingButton] wrapper. Filled star when
 * [selected], outline star otherwise. Star color follows theme.nudgeRatingStarColorSelected when
 * selected and theme.nudgeRatingStarColor otherwise.
 */
@Composable
fun StarRatingToggleButton(
  selected: Boolean,
  onClick: () -> Unit,
  theme: FormControlTheme,
  modifier: Modifier = Modifier,
  fixedPadding: Float? = null,
) {
  // No minHeight is passed, so the star button uses theme.height as its minimum height.
  ThemedRatingButton(selected, onClick, theme, modifier, fixedPadding) {
    // The icon size comes from NudgeTheme rather than the form theme. With fontSizeBase 16 the
    // star is 24 dp square.
    val starIcon = if (selected) Icons.Filled.Star else Icons.Filled.StarBorder

    // Star color: the theme's override for the state if set; else the default survey star color.
    val starColor =
      if (selected) {
        // A null override in either state falls back to the same surveyStarColor, so the two
        // states then differ only by filled versus outline icon.
        theme.nudgeRatingStarColorSelected ?: surveyStarColor
      } else {
        theme.nudgeRatingStarColor ?: surveyStarColor
      }

    // Icon size: font-size-base * 1.5.
    Icon(
      imageVector = starIcon,
      contentDescription = null,
      modifier = Modifier.size((NudgeTheme.theme.fontSizeBase * 1.5f).dp),
      tint = starColor,
    )
  }
}

// ── THEMED RATING BUTTON (shared wrapper) ──────────────────────

/**
 * Shared themed button wrapper for all rating variants.
 *
 * A fill Box sized to the clickable container draws the shadow, background and border; the content
 * sits on top in its own padded, centered Box.
 *
 * Fill: `activeBackgroundColor` (falling back to `backgroundColor`) when [selected], else
 * `backgroundColor`.
 *
 * Border color: the content error color while the survey validation highlight is active;
 * otherwise `theme.baseAccent` with fallback to `theme.borderColor` when [selected], else
 * `theme.borderColor`.
 *
 * When the theme's shadow is not [CSSShadow.none], it is drawn via
 * [com.amplitude.android.engagement.ui.theme.cssShadow] with the theme's corner radius.
 *
 * Minimum height = [minHeight] if non-null else `theme.height`; content padding = [fixedPadding]
 * if non-null else `theme.padding`.
 */
@Composable
fun ThemedRatingButton(
  selected: Boolean,
  onClick: () -> Unit,
  theme: FormControlTheme,
  modifier: Modifier = Modifier,
  fixedPadding: Float? = null,
  minHeight: Float? = null,
  content: @Composable () -> Unit,
) {
  // This value goes to Modifier.padding(all), so it pads all four sides of the content, not just
  // left and right.
  val horizontalPadding = fixedPadding ?: theme.padding
  // Only EmojiRatingToggleButton passes a minHeight; the other variants get theme.height.
  val buttonHeight = minHeight ?: theme.height
  // The same shape is used for the shadow, clip, background and border, so all four outlines match
  // at theme.cornerRadius.
  val effectiveShape = RoundedCornerShape(theme.cornerRadius.dp)
  val fillColor: Color =
    if (selected) {
      // If the theme has no activeBackgroundColor, selected and unselected buttons share
      // backgroundColor and differ only by border and shadow.
      theme.activeBackgroundColor ?: theme.backgroundColor
    } else {
      theme.backgroundColor
    }
  // Border color: validation highlight wins; selected uses theme.baseAccent (falling back to
  // theme.borderColor); non-selected uses theme.borderColor.
  val borderColor: Color =
    when {
      // The when takes the first true branch, so while the highlight is on, selected and
      // unselected buttons both show the error border.
      LocalSurveyValidationHighlight.current -> NudgeTheme.theme.contentErrorColor
      selected -> theme.baseAccent ?: theme.borderColor
      else -> theme.borderColor
    }
  // The theme shadow and the selected accent shadow are mutually exclusive: one is gated on shadow
  // != none and the other on shadow == none.
  val shadow = theme.shadow
  val border1dp = 1.dp
  // Only the outer Box is clickable, and its heightIn sets the minimum touch height. The fill Box
  // uses matchParentSize, so it takes the size measured from the content and never enlarges the
  // button.
  Box(
    modifier = modifier.heightIn(min = buttonHeight.dp).clickable(onClick = onClick),
    contentAlignment = Alignment.Center,
  ) {
    // Fill Box.
    // - When the theme has a shadow, `cssShadow(shadow, effectiveShape)` is applied before
    //   clip/background so it paints under the solid fill.
    // - When the shadow is `none` and the button is selected, a 2 dp shadow tinted with the
    //   accent at alpha 0.5 is drawn instead.
    // - Fill + drawn border (`border1dp`).
    Box(
      modifier =
        Modifier.matchParentSize()
          .conditional(shadow != CSSShadow.none) { cssShadow(shadow, effectiveShape) }
          .then(
            if (shadow == CSSShadow.none && selected) {
              // The spot color prefers theme.baseAccent and falls back to the global accent, at
              // half alpha, e.g. an opaque accent becomes 50 % transparent.
              Modifier.shadow(
                elevation = 2.dp,
                shape = effectiveShape,
                spotColor = (theme.baseAccent ?: NudgeTheme.theme.accentColor).copy(alpha = 0.5f),
              )
            } else {
              // With a theme shadow, or when unselected, this adds nothing to the chain.
              Modifier
            }
          )
          .clip(effectiveShape)
          .background(color = fillColor, shape = effectiveShape)
          .border(width = border1dp, color = borderColor, shape = effectiveShape)
    )
    // Content on top, padded on all sides.
    Box(
      modifier = Modifier.padding(horizontalPadding.dp),
      contentAlignment = Alignment.Center,
    ) {
      // The content Box comes after the fill Box, so it draws on top of the background and border.
      content()
    }
  }
}

// ── CHECKBOX ────────────────────────────────────────────────────

/**
 * Checkbox row: an indicator (round for single-choice lists, rounded by the theme's corner radius
 * otherwise) followed by [label]. Clicking the row or the indicator toggles [checked].
 * [modifier] is applied to the indicator.
 */
@Composable
fun Checkbox(
  checked: Boolean,
  label: String,
  listType: String,
  onCheckedChange: (Boolean) -> Unit,
  theme: FormControlTheme,
  modifier: Modifier = Modifier,
) {
  // The match is an exact string comparison: only "single" gives a circle. Any other value,
  // including an empty string, gives the theme-rounded square.
  val corners =
    if (listType == "single") CircleShape else RoundedCornerShape(theme.cornerRadius.dp)
  // The container always uses the theme corner radius; listType only changes the indicator's
  // shape.
  val containerShape = RoundedCornerShape(theme.cornerRadius.dp)
  // Container: optional theme shadow, full width, theme minimum height and active background.
  val shadowModifier =
    Modifier
      .conditional(theme.shadow != CSSShadow.none) { cssShadow(theme.shadow, containerShape) }
      .fillMaxWidth()
      .heightIn(min = theme.height.dp)
      .background(color = theme.activeBackgroundColor ?: NudgeTheme.theme.formControlActiveBackgroundColor, shape = containerShape)

  // The outer Box paints the active color behind the Row. The Row then paints its own background
  // in the same shape on top, so only the Row's color shows unless that color is transparent.
  Box(contentAlignment = Alignment.TopStart, modifier = shadowModifier) {
    // The Row is clickable before its padding, so taps anywhere in the padded row toggle the
    // state. The callback receives the inverted checked value and does not change checked itself.
    Row(
      modifier =
        Modifier
          .fillMaxWidth()
          .clickable(onClick = { onCheckedChange(!checked) })
          .background(
            color =
              if (checked) theme.activeBackgroundColor ?: NudgeTheme.theme.formControlActiveBackgroundColor else theme.backgroundColor,
            shape = containerShape,
          )
          .border(
            width = 1.dp,
            // Validation highlight wins; otherwise the accent when checked and the theme's border
            // color when not.
            color =
              when {
                // The precedence matches ThemedRatingButton, but a checked row uses NudgeTheme's
                // accentColor and never theme.baseAccent.
                LocalSurveyValidationHighlight.current -> NudgeTheme.theme.contentErrorColor
                checked -> NudgeTheme.theme.accentColor
                else -> theme.borderColor
              },
            shape = containerShape,
          )
          .padding(theme.padding.dp),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.spacedBy(NudgeTheme.theme.formControlGaps.dp),
    ) {
      // The caller's modifier is applied before the 24 dp size, clip and clickable, so it wraps
      // only the indicator. The indicator has its own clickable with the same toggle, so a tap on
      // it is handled there.
      Box(
        modifier =
          modifier.size(24.dp)
            .clip(shape = corners)
            .background(
              color = if (checked) NudgeTheme.theme.accentColor else theme.backgroundColor,
              shape = corners,
            )
            .border(
              width = 1.dp,
              color = if (checked) NudgeTheme.theme.accentColor else theme.borderColor,
              shape = corners,
            )
            .clickable(onClick = { onCheckedChange(!checked) }),
        contentAlignment = Alignment.Center,
      ) {
        // The 16 dp white check is only composed when checked, centered on the accent fill of the
        // 24 dp indicator.
        if (checked) {
          Icon(
            imageVector = Icons.Filled.Check,
            contentDescription = "Checked",
            modifier = Modifier.size(16.dp),
            tint = Color.White,
          )
        }
      }

      // The label color comes from NudgeTheme's contentPrimaryColor, not the form theme's
      // contentColor that RatingToggleButton uses.
      Text(
        text = label,
        color = NudgeTheme.theme.contentPrimaryColor,
        style = NudgeTheme.theme.contentFont(theme.fontWeight),
      )
    }
  }
}
