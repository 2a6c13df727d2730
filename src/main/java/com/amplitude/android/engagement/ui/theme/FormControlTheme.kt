package com.amplitude.android.engagement.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Defines the visual theme for form controls, including buttons and input fields.
 *
 * This theme covers standard form elements as well as the colors of nudge rating stars.
 *
 * @property height The height of form controls in density-independent pixels. Defaults to 32dp.
 * @property width The optional width of form controls in density-independent pixels.
 * @property padding The padding inside form controls in density-independent pixels. Defaults to 8dp.
 * @property cornerRadius The corner radius of form controls in density-independent pixels. Defaults to 6dp.
 * @property backgroundColor The background color of form controls.
 * @property borderColor The border color of form controls.
 * @property contentColor The text/content color of form controls.
 * @property fontWeight The font weight of text in form controls (400=normal, 700=bold). Defaults to 600 (semi-bold).
 * @property shadow The shadow applied to form controls. Defaults to no shadow.
 * @property placeholderColor The optional color of placeholder text in input fields.
 * @property baseAccent The optional accent color used for highlights and active states.
 * @property activeBackgroundColor The optional background color when a form control is active/pressed.
 * @property nudgeRatingStarColor The optional color of rating stars in their default state.
 * @property nudgeRatingStarColorSelected The optional color of rating stars when selected.
 * @property layoutCornerRadius Optional corner radius for form layout containers.
 * @property heightSmall Optional height for small form controls.
 */
data class FormControlTheme(
    val height: Float = 32.0f,
    val width: Float? = null,
    val padding: Float = 8.0f,
    val cornerRadius: Float = 6.0f,
    val backgroundColor: Color,
    val borderColor: Color,
    val contentColor: Color,
    val fontWeight: Int = 600,
    val shadow: CSSShadow = CSSShadow.none,
    val placeholderColor: Color? = null,
    val baseAccent: Color? = null,
    val activeBackgroundColor: Color? = null,
    val nudgeRatingStarColor: Color? = null,
    val nudgeRatingStarColorSelected: Color? = null,
    val layoutCornerRadius: Float? = null,
    val heightSmall: Float? = null
)
