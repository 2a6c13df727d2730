/*
 * A RefreshState holding the URL of a sponsor link to open.
 */
package app.continuelistening

data class OpenSponsorLink(val url: String) : RefreshState()
