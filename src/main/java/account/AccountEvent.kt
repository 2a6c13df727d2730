package account

/**
 * Root of the one-off events the account screen sends out: open the delete-account page or the
 * help page.
 */
sealed class AccountEvent
