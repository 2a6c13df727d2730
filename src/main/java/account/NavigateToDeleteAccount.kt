/*
 * Account event that asks to navigate to the given delete-account URL.
 */
package account

data class NavigateToDeleteAccount(val deleteAccountUrl: String) : AccountEvent()
