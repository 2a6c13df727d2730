/*
 * Sealed, serializable base type shared by every block that ContentFactory builds.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
sealed class ContentBlock
