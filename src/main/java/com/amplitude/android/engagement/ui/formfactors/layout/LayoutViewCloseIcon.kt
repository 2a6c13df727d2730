/*
 * Draws a vector icon labelled "Close" for accessibility services, tinted with the theme's
 * tertiary icon button content color.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import androidx.compose.runtime.Composable
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import com.google.android.gms.internal.measurement.k4_2
import widgets.Icon

@Composable
fun LayoutViewCloseIcon() {
    Icon(
        imageVector = k4_2.u(),
        contentDescription = "Close",
        tint = NudgeTheme.theme.iconButtonTertiary.contentColor,
    )
}
