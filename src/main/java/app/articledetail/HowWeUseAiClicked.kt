/*
 * View effect carrying the URL to open for the AI usage link.
 */
package app.articledetail

data class HowWeUseAiClicked(val url: String) : ViewEffect()
