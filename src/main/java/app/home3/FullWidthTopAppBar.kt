/*
 * Draws a full-width top bar that shrinks as the user scrolls, using a Material 3 scroll behavior.
 * The scroll state's collapsed fraction is copied into local state. A custom layout then measures
 * the bar content at its natural height and reports that height as the scroll limit. It shrinks
 * the visible height by the fraction and shifts the content upward. The content is an optional
 * thick divider above a row holding an optional title and an optional clickable browse link.
 */
package app.home3

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun FullWidthTopAppBar(
  scrollBehavior: TopAppBarScrollBehavior,
  modifier: Modifier = Modifier,
  contentModifier: Modifier = Modifier,
  titleRes: Int? = null,
  browseRes: Int? = null,
  showDivider: Boolean = true,
  onBrowseClick: () -> Unit = {},
) {
  // The measure policy reads this value, so each new fraction triggers another layout pass.
  val collapsedFraction = remember { mutableFloatStateOf(0f) }

  // Restarts whenever a different scroll behavior is passed, and forwards every change in the
  // collapsed fraction.
  LaunchedEffect(scrollBehavior) {
    snapshotFlow { scrollBehavior.state.collapsedFraction }
      .collect { collapsedFraction.floatValue = it }
  }

  Surface(
    modifier =
      modifier.focusable(
        enabled = true,
        interactionSource = null,
      ),
    color = AppTheme.colors.base.background,
  ) {
    Layout(
      content = {
        WeeklyTopAppBarContent(
          browseModifier = contentModifier,
          titleRes = titleRes,
          browseRes = browseRes,
          showDivider = showDivider,
          onBrowseClick = onBrowseClick,
        )
      },
      measurePolicy =
        remember(scrollBehavior) {
          // Measures the content at its natural height, reports it as the scroll limit
          // and shrinks the bar by the current collapsed fraction.
          MeasurePolicy { measurables, constraints ->
            val placeable = measurables.first().measure(constraints.copy(minHeight = 0))
            // A negative limit equal to the full natural height lets the scroll behavior collapse
            // the bar completely.
            scrollBehavior.state.heightOffsetLimit = -placeable.height.toFloat()
            // For example, a natural height of 120 px with a fraction of 0.25 gives 90 px, and a
            // fraction of 1 gives 0.
            val height = (placeable.height * (1f - collapsedFraction.floatValue)).roundToInt()
            layout(placeable.width, height) {
              // With those numbers the content is placed at y = -30. Its top slides out of view
              // while its bottom edge stays aligned with the bar's bottom.
              placeable.place(0, height - placeable.height)
            }
          }
        },
    )
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun TopAppBarPreview() {
  LiskovTheme {
    // No title or browse resource is given, so the preview shows only the divider and an empty
    // padded row.
    FullWidthTopAppBar(
      scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(),
      onBrowseClick = {},
    )
  }
}

@Composable
public fun WeeklyTopAppBarContent(
  modifier: Modifier = Modifier,
  browseModifier: Modifier = Modifier,
  @StringRes titleRes: Int? = null,
  @StringRes browseRes: Int? = null,
  showDivider: Boolean = true,
  onBrowseClick: () -> Unit = {},
) {
  // The divider spans the full width above the row, outside the row's padding.
  Column {
    if (showDivider) {
      HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 4.dp,
        color = AppTheme.colors.base.foreground,
      )
    }

    // The caller's modifier applies only to this row, not to the divider above it.
    Row(
      modifier =
        modifier
          .padding(
            horizontal = AppTheme.dimen.layout.margin,
            vertical = AppTheme.dimen.spacing.scale.medium,
          )
    ) {
      if (titleRes != null) {
        Text(
          text = stringResource(titleRes),
          color = AppTheme.colors.base.foreground,
          fontSize = AppTheme.textSize.body,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = AppTheme.typography.sansSemiBoldText,
        )
      }

      if (browseRes != null) {
        // This weighted spacer pushes the browse link to the trailing edge. It is added only with
        // the link, so a lone title stays at the start.
        Spacer(Modifier.weight(1f))
        Text(
          text = stringResource(browseRes),
          style = AppTheme.typography.sansBoldText,
          fontSize = AppTheme.textSize.label.small,
          color = AppTheme.colors.base.accent,
          modifier =
            browseModifier
              .padding(vertical = AppTheme.dimen.spacing.scale.small)
              .clickable { onBrowseClick() }
              .semantics {
                // The accessibility label and test tag stay fixed whatever text browseRes
                // supplies.
                contentDescription = "Browse editions"
              }.testTag("Browse editions"),
        )
      }
    }
  }
}
