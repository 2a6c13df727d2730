/*
 * Builds a composable lambda that shows a survey list option's label as text in the theme's
 * content font.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.runtime.Composable
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import app.compose.Text

private fun SurveyListOptionLabel(option: SurveyListOption): @Composable () -> Unit = @Composable {
    Text(text = option.label, style = NudgeTheme.theme.contentFont())
}
