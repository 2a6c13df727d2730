/*
 * Builds Compose pieces for the player screen: a sleep-timer bottom sheet, queue-item progress and
 * time text, themed slider colors and a custom-queue header. Colors and spacing come from
 * ThemeAccessor and Dimens, so theme changes flow through without edits here. Both sleep-timer
 * dismissal paths share one hide-then-notify sequence. The queue-item helpers both branch on
 * shouldShowRemainingDuration, so the indicator and the text switch together.
 */
package app.player.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import playback.SleepTimerOption
import app.theme.Dimens
import app.theme.ThemeAccessor
import feature.player.composables.setHeaderActionText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.progress.AudioProgressIndicator
import com.priraro.lamarr.R

/**
 * Emits nothing unless the list is selectable and this item is selected; only then does a spacer
 * plus full-width divider appear.
 */
@Composable
private fun SelectionListDivider(
	selectable: Boolean,
	selected: Boolean
) {
	if (selectable && selected) {
		Spacer(Modifier.height(Dimens.spacingMedium))
		HorizontalDivider(Modifier.fillMaxWidth(), color = ThemeAccessor.colors.surface.divider)
	}
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SleepTimerModal(
	scope: CoroutineScope,
	sheetState: SheetState,
	sleepTimerOptions: List<SleepTimerOption>,
	activeOption: SleepTimerOption,
	audioPlayerAction: AudioPlayerAction,
	onDismiss: () -> Unit
) {
	// Dismissal hides the sheet in a coroutine and calls onDismiss only once the sheet is no
	// longer visible, so an interrupted hide does not report a dismissal.
	ModalBottomSheet(
		onDismissRequest = {
			scope.launch { sheetState.hide() }.invokeOnCompletion {
				if (!sheetState.isVisible) onDismiss()
			}
		},
		shape = RoundedCornerShape(Dimens.spacingSmall),
		dragHandle = {},
		sheetState = sheetState,
		sheetMaxWidth = ThemeAccessor.dimen.sheet.maxWidth,
		containerColor = ThemeAccessor.colors.surface.background,
		contentColor = ThemeAccessor.colors.surface.background,
	) {
		// The chosen option goes straight to setSleepTimer, and the inner dismiss callback repeats
		// the same hide-then-notify steps as the outside dismissal.
		SleepTimerBottomSheet(
			sleepTimerOptions,
			activeOption,
			{ audioPlayerAction.setSleepTimer(it) },
			onDismiss = {
				scope.launch { sheetState.hide() }.invokeOnCompletion {
					if (!sheetState.isVisible) onDismiss()
				}
			},
		)
	}
}

/**
 * The spacer and indicator appear together only for items showing remaining duration; the test tag
 * lets UI tests locate the indicator.
 */
@Composable
private fun TrackItemProgressIndicator(utterance: QueueItem) {
	if (utterance.shouldShowRemainingDuration) {
		Spacer(Modifier.width(Dimens.spacingSmall))
		AudioProgressIndicator(
			utterance.trackProgress,
			Modifier.testTag("podcast-audio-progress-indicator"),
		)
	}
}

/**
 * Items showing remaining duration get the remaining-duration string, and all others get a summary
 * built from the formatted date and duration.
 */
@Composable
private fun getTimeInformationText(track: QueueItem): String =
	if (track.shouldShowRemainingDuration) {
		stringResource(R.string.audio_player_item_remaining_duration, track.remainingDuration)
	} else {
		stringResource(R.string.audio_player_item_track_summary, track.formattedDate, track.formattedDuration)
	}

/**
 * The disabled thumb reuses the inactive track color, and slider colors not set here keep their
 * SliderDefaults values.
 */
@Composable
fun sliderColors(): SliderColors {
	val settingSlider = SliderDefaults
	val a3 = ThemeAccessor
	return settingSlider.colors(
		thumbColor = a3.colors.slider.thumb,
		disabledThumbColor = a3.colors.slider.inactiveTrack,
		activeTrackColor = a3.colors.slider.activeTrack,
		inactiveTrackColor = a3.colors.slider.inactiveTrack,
	)
}

// Header item shown above the entries of a custom queue.
@Composable
private fun LazyItemScope.QueueBody(
	sections: List<*>,
	sectionTitle: ButtonSize?,
	itemsEmpty: Boolean,
	action: String?,
	onAction: () -> Unit,
	onItemClick: (Item) -> Unit,
	selectionEnabled: Boolean,
	queueIsEmpty: Boolean,
) {
	val style = ThemeAccessor.dimen.spacing.medium()
	val modifier = Modifier.padding(vertical = style)
	// A null section title becomes an empty header title.
	val title = sectionTitle?.title ?: ""
	val contentDescription = setHeaderActionText(itemsEmpty)

	// The header count is the number of sections passed in, and the action text depends on whether
	// the items are empty.
	PlayerQueueHeader(
		title,
		sections.size,
		"custom",
		modifier,
		headerActionText = contentDescription,
		onHeaderAction = { onAction() },
		updatedAtText = action,
		contentDescription = onItemClick,
		selectionEnabled = selectionEnabled,
		queueIsEmpty = queueIsEmpty,
	)
}
