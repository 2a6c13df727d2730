/*
 * Binds one rating value to a select callback, giving a no-argument click handler.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

private fun RatingScaleButtonSelect(onSelect: (Int) -> Unit, value: Int): () -> Unit = { onSelect(value) }
