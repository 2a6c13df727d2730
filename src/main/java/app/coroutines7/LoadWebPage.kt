/*
 * A WebPageEvent carrying one URL; data-class equality compares only that URL.
 */
package app.coroutines7

internal data class LoadWebPage(
    val url: String,
) : WebPageEvent()
