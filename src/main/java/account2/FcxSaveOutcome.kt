/*
 * How the account manager's saveSession ended: the session changed since the caller asked (the
 * token is dropped), an in-app purchase's token kept away from a signed-in reader's session, or
 * saved.
 */
package account2

enum class FcxSaveOutcome {
    STALE_SESSION,
    PRESERVED_SALESFORCE_SESSION,
    SAVED,
}
