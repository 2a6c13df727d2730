/*
 * Supplies a composable modifier extension that draws the theme's input shadow in a rounded shape.
 * It uses the input corner radius, whereas the other-text field uses the form-control radius.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.runtime.Composable
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import com.amplitude.android.engagement.ui.theme.cssShadow
import nl.RoundedCornerShape
import androidx.compose.ui.Modifier

private val SurveyTextShortViewConditional: @Composable Modifier.() -> Modifier =
    {
        cssShadow(
            NudgeTheme.theme.input.shadow,
            RoundedCornerShape(NudgeTheme.theme.input.cornerRadius),
        )
    }
