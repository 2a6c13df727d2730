/*
 * Sealed serializable root for goal kinds, which are decoded polymorphically by their subclass
 * serial name.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
sealed class Goal
