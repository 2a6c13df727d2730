/*
 * Lists the states a debug check can report, serialized by lowercase names, and maps each state to
 * a theme color and an icon for Compose screens. Both mappings are composable getters, so they can
 * only be read during composition.
 */
package com.amplitude.android.engagement.types

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.amplitude.android.engagement.ui.theme.DebugTheme
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The wire values are the SerialName strings, so "warning" decodes to WARNING, and renaming a
 * constant leaves the serialized form unchanged.
 */
@Serializable
enum class DebugStatus {
    @SerialName("success")
    SUCCESS,

    @SerialName("warning")
    WARNING,

    @SerialName("info")
    INFO,

    @SerialName("error")
    ERROR,

    @SerialName("pending")
    PENDING;

    /**
     * ERROR uses the base error shade, while the other alert states use their Plus02 shades and
     * PENDING uses the monochrome base.
     */
    val color: Color
        @Composable
        get() = when (this) {
            SUCCESS -> DebugTheme.alertPositivePlus02
            WARNING -> DebugTheme.alertNoticePlus02
            INFO -> DebugTheme.alertInformativePlus02
            ERROR -> DebugTheme.alertErrorBase
            PENDING -> DebugTheme.monochromeBase
        }

    /**
     * Filled and rounded icon sets are mixed, one fixed icon for each status.
     */
    val icon: ImageVector
        @Composable
        get() = when (this) {
            SUCCESS -> Icons.Rounded.CheckCircle
            WARNING -> Icons.Filled.Warning
            INFO -> Icons.Rounded.Info
            ERROR -> Icons.Filled.Error
            PENDING -> Icons.Filled.HourglassEmpty
        }
}
