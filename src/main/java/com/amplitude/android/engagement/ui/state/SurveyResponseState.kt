/*
 * Ties survey answers to one nudge step. SurveyResponseState builds a SurveyResponseManager for
 * each step index, seeds it from the presentation host's stored responses, and hands it to content
 * through LocalSurveyResponse. Response events are filtered to the step's survey blocks, sent to
 * engagement, written back to the host, and may move the nudge forward on their own. In inspection
 * mode, content gets an empty manager with none of this wiring.
 */
package com.amplitude.android.engagement.ui.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.ButtonBlock
import com.amplitude.android.engagement.types.ButtonMeta
import com.amplitude.android.engagement.types.ContentBlock
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.StepForwardAction
import com.amplitude.android.engagement.types.SurveyListBlock
import com.amplitude.android.engagement.types.SurveyRatingBlock
import com.amplitude.android.engagement.types.SurveyResponse
import com.amplitude.android.engagement.types.SurveyTextBlock
import com.amplitude.android.engagement.types.SurveyTextShortBlock
import com.amplitude.android.engagement.ui.LocalEngagement
import com.amplitude.android.engagement.ui.LocalNudgePresentationHost
import com.amplitude.android.engagement.ui.NudgePresentationHost
import kotlinx.coroutines.delay

/**
 * Reading this with no provider throws, so any composable that uses it must sit inside
 * SurveyResponseState.
 */
val LocalSurveyResponse = compositionLocalOf<SurveyResponseManager> {
  throw IllegalStateException("No Survey Response provided!")
}

/**
 * Whether survey validation problems should be highlighted; false unless provided.
 */
val LocalSurveyValidationHighlight = compositionLocalOf { false }

@Composable
fun SurveyResponseState(
  nudge: Nudge,
  stepIndex: Int,
  content: @Composable () -> Unit,
) {
  val inspectionMode = LocalInspectionMode.current

  if (inspectionMode) {
    // Keyed on stepIndex, so each step gets a fresh, empty manager.
    val manager = remember(stepIndex) { SurveyResponseManager() }
    CompositionLocalProvider(
      LocalSurveyResponse provides manager,
      content = content,
    )
  } else {
    val engagement: AmplitudeEngagementImpl = LocalEngagement.current
    val host = LocalNudgePresentationHost.current
    // stepIndex must be a valid index into nudge.steps, or this throws.
    val step = nudge.steps[stepIndex]

    fun NudgePresentationHost.findStepResponses(step: NudgeStep): Map<String, SurveyResponse> =
      surveyResponses.forSurveyStep(step)

    // A step advances by itself when its only survey question is a single-select list or a rating and it has no buttons
    fun NudgeStep.shouldAutoAdvance(): Boolean {
      // For example, a step with one rating block and no buttons advances by itself, while a
      // multi-select list or an added button stops it.
      val surveyBlocks = content.filter { it.surveyUuid != null }
      val buttonBlocks = content.filterIsInstance<ButtonBlock>()
      return surveyBlocks.size == 1 &&
        buttonBlocks.isEmpty() &&
        when (val block = surveyBlocks.first()) {
          is SurveyListBlock -> block.meta.listType == "single"
          else -> block is SurveyRatingBlock
        }
    }

    val manager =
      remember(stepIndex) {
        // Seeding here gives the first frame the stored answers. The effect below loads them again
        // after composition.
        SurveyResponseManager(host.findStepResponses(step))
      }

    val currentStepBlockIds =
      remember(stepIndex) {
        // These ids decide which response events belong to this step. Events for any other block
        // are ignored.
        step.content.mapNotNull { it.surveyUuid }.toSet()
      }

    // Per-step: load persisted responses from host when step is first shown
    LaunchedEffect(stepIndex) {
      manager.replaceAll(host.findStepResponses(step))
    }

    // Automatically update engagement and host when a survey response event for this step is emitted
    LaunchedEffect(stepIndex) {
      manager.responseEvents.collect { event ->
        if (event.blockId !in currentStepBlockIds) return@collect
        engagement.updateSurveyResponse(nudge.variantId, event)
        // Storing the response on the host lets a later visit to this step reseed its manager
        // through findStepResponses.
        host.surveyResponses[event.blockId] = event
        if (step.shouldAutoAdvance()) {
          // Waits 200 ms after the answer before sending the step-forward action.
          delay(200)
          engagement.execNudgeAction(nudge.variantId, StepForwardAction(), ButtonMeta())
        }
      }
    }

    CompositionLocalProvider(
      LocalSurveyResponse provides manager,
    ) {
      content()
    }
  }
}

/**
 * Keeps only entries keyed by a survey block of this step. Non-survey blocks and unanswered blocks
 * are dropped, so the result can be empty.
 */
fun Map<String, SurveyResponse>.forSurveyStep(step: NudgeStep): Map<String, SurveyResponse> =
  step.content.mapNotNull { block ->
    block.surveyUuid?.let { uuid -> this[uuid]?.let { uuid to it } }
  }.toMap()

/**
 * Returns null for any block that is not a survey block.
 */
val ContentBlock.surveyUuid: String?
  get() =
    when (this) {
      is SurveyTextShortBlock -> uuid
      is SurveyTextBlock -> uuid
      is SurveyListBlock -> uuid
      is SurveyRatingBlock -> uuid
      else -> null
    }
