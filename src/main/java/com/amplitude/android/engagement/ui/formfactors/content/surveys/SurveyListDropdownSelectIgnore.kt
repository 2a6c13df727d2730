/*
 * A no-op callback that takes a string and ignores it.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

private val SurveyListDropdownSelectIgnore: (String) -> Unit = { _ -> }
