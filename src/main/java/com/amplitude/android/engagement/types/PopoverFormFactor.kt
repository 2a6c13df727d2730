package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Form factor for `'popover'` nudges. Anchored to a target element.
 */
@Serializable
@SerialName("popover")
data class PopoverFormFactor(
  /** Relative position of the nudge with respect to the triggering element. */
  val position: PopoverPosition,
  override val layout: NudgeStepLayout = NudgeStepLayout.CLASSIC,
  override val textAnimation: String? = null,
  override val mediaPosition: String? = null,
  override val titleAlignment: ContentAlignment? = null,
  override val contentAlignment: ContentAlignment? = null,
) : FormFactor()
