/*
 * Delete-account event that carries the URL of the clicked delete action.
 */
package account

data class DeleteAccountClicked(val url: String) : DeleteAccountEvent()
