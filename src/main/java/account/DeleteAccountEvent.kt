package account

/**
 * Root of the actions the delete-account screen sends to its view model.
 */
sealed class DeleteAccountEvent
