/*
 * Renders one show section of a list. BoxWithConstraints supplies the available width to a private
 * scoped helper. That helper stacks an optional divider and show header above the section's event
 * collection. It reads the window size class to pick the width given to the event list and passes
 * the three click callbacks through unchanged. The section index decides whether a divider comes
 * before the header and sets the position offset given to the events.
 */
package feature.insider.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import insider.event.EventCollectionItems
import app.insider.ui.EventUiModel
import app.insider.ui.InsiderSectionUiModel
import app.show.ShowActionType
import app.theme.ThemeAccessor
import app.theme.windowSizeClassOf
import app.url.ShapeDefaults

/**
 * This is the public entry point. The lint suppression is there because the box's scope is used
 * inside the extension helper, not directly in this lambda.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun ShowSection(
    showSection: InsiderSectionUiModel,
    showIndex: Int,
    showTopDivider: Boolean,
    onEventItemClick: (clickedEvent: EventUiModel, indexOfEvent: Int, indexOfSection: Int) -> Unit,
    onAddToCalendarClick: (event: EventUiModel, indexOfEvent: Int) -> Unit,
    onFollowClick: (showActionType: ShowActionType) -> Unit,
    modifier: Modifier = Modifier
) {
  BoxWithConstraints(modifier = modifier) {
    showSectionContent(
        showSection = showSection,
        showIndex = showIndex,
        onFollowClick = onFollowClick,
        showTopDivider = showTopDivider,
        onEventItemClick = onEventItemClick,
        onAddToCalendarClick = onAddToCalendarClick)
  }
}

@Composable
private fun BoxWithConstraintsScope.showSectionContent(
    showSection: InsiderSectionUiModel,
    showIndex: Int,
    onFollowClick: (showActionType: ShowActionType) -> Unit,
    showTopDivider: Boolean,
    onEventItemClick: (clickedEvent: EventUiModel, indexOfEvent: Int, indexOfSection: Int) -> Unit,
    onAddToCalendarClick: (event: EventUiModel, indexOfEvent: Int) -> Unit,
) {
  // The window size class comes from the current configuration, which is read through a
  // composition local, so a configuration change brings a new value here.
  val windowSize =
      windowSizeClassOf(
              LocalConfiguration.current,
          )
          .value
  // This is the width passed to EventCollectionItems as totalWidth. For size class 2 it is 40% of
  // the box's maximum width, so an 800dp box gives 320dp. Every other class uses the theme's fixed
  // column gutter.
  val dividerGutterStart =
      when (windowSize) {
        2 -> maxWidth.times(0.40f)
        else -> ThemeAccessor.dimen.spacing.columnGutter
      }
  Column(
      verticalArrangement = Arrangement.d,
      horizontalAlignment = Alignment.m) {
        // The header block and its leading divider appear only when nameParts is non-null and
        // non-empty. Otherwise the section starts directly with the gap and the events.
        if (!showSection.nameParts.isNullOrEmpty()) {
          // Index 0 gets no spacer or divider, so dividers appear only between consecutive
          // sections.
          if (showIndex > 0) {
            Spacer(
                modifier =
                    Modifier.height(
                        ThemeAccessor.dimen.spacing.sectionTop))
            HorizontalDivider(
                modifier =
                    Modifier.padding(
                        horizontal = ThemeAccessor.dimen.layout.horizontalMargin),
                thickness = ThemeAccessor.dimen.layout.divider.thickness,
                color = ThemeAccessor.colors.lines.divider)
            Spacer(
                modifier =
                    Modifier.height(
                        ThemeAccessor.dimen.spacing.sectionGap))
          }
          // A null logo, description or cadence is passed as an empty string, because the header
          // parameters are non-null.
          ShowHeader(
              nameParts = showSection.nameParts,
              logoUrl = showSection.logoUrl ?: "",
              description = showSection.description ?: "",
              formattedCadence = showSection.formattedCadence ?: "",
              isFollowing = showSection.isFollowing,
              modifier =
                  Modifier.fillMaxWidth(1.0f)
                      .background(
                          ThemeAccessor.colors.background.primary,
                          ShapeDefaults.background,
                      )
                      .padding(
                          horizontal = ThemeAccessor.dimen.layout.horizontalMargin),
              onFollowShowClick = onFollowClick)
        }
        Spacer(
            modifier =
                Modifier.height(
                    ThemeAccessor.dimen.spacing.sectionGap))
        // The offset is the section index plus one, so showIndex 0 gives 1. isDividerVisible comes
        // from showTopDivider and is separate from the header divider above.
        EventCollectionItems(
            totalWidth = dividerGutterStart,
            events = showSection.events,
            isDividerVisible = showTopDivider,
            gaPositionOffset = showIndex + 1,
            onClickEvent = onEventItemClick,
            onAddToCalendarClick = onAddToCalendarClick)
      }
}
