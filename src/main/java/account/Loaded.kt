/*
 * Load state that holds both the delete-account URL and the help page URL.
 */
package account

import app.about.LoadState

data class Loaded(val deleteAccountUrl: String, val helpUrl: String) : LoadState()
