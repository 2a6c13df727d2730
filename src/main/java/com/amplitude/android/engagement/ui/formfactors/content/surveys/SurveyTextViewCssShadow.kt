/*
 * Supplies the survey text-area styling: a modifier extension that draws the theme's textarea
 * shadow, shaped by the theme's textarea corner radius.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.runtime.Composable
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import com.amplitude.android.engagement.ui.theme.cssShadow
import shapes.ShapeFactory
import androidx.compose.ui.Modifier

val SurveyTextViewCssShadow: @Composable Modifier.() -> Modifier =
    content@{
        cssShadow(
            NudgeTheme.theme.textarea.shadow,
            ShapeFactory.fromCornerRadius(NudgeTheme.theme.textarea.cornerRadius),
        )
    }
