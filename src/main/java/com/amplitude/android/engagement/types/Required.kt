package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/** Pairs a required flag with an optional message. */
@Serializable
data class Required(
  val value: Boolean,
  /** Optional custom message. */
  val message: String? = null,
)
