/*
 * Holds one survey choice; an "other" choice may carry placeholder text.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

data class SurveyListOption(
    val label: String,
    val isOther: Boolean,
    val otherPlaceholder: String?,
) {
}
