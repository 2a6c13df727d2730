/*
 * Supplies a composable modifier extension that adds the theme's input shadow, shaped as a rounded
 * rectangle using the form-control corner radius.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.runtime.Composable
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import com.amplitude.android.engagement.ui.theme.cssShadow
import nl.RoundedCornerShape
import androidx.compose.ui.Modifier

private val OtherTextFieldConditional: @Composable Modifier.() -> Modifier =
    { cssShadow(NudgeTheme.theme.input.shadow, RoundedCornerShape(NudgeTheme.theme.formControlCornerRadius)) }
