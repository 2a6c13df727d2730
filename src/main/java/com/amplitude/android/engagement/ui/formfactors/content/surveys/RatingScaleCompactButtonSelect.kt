/*
 * Binds one rating value to a select callback for compact buttons.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

private fun RatingScaleCompactButtonSelect(onSelect: (Int) -> Unit, value: Int): () -> Unit = { onSelect(value) }
