package com.amplitude.android.engagement.ui.debug

import app.explore.VectorResource

import ym.ColorValue

/**
 * Represents a support resource item.
 *
 * @param icon The icon resource to display
 * @param iconTint The color to tint the icon
 * @param title The title text of the support resource
 * @param url The URL of the support resource
 */
data class SupportResource(
    val icon: VectorResource,
    val iconTint: ColorValue,
    val title: String,
    val url: String
)
