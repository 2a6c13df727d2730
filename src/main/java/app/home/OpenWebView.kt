/*
 * Holds a single URL string, and equality, hashing and toString come from it.
 */
package app.home

data class OpenWebView(
    val url: String,
) : HomeEffect()
