/*
 * Private record of one parsed link's label, URL and end index.
 */
package com.amplitude.android.engagement.ui.formfactors

private data class ParsedLink(
    val label: String,
    val url: String,
    val endIndex: Int,
)
