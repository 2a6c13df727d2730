package auth

/**
 * How a request to the messaging backend is authorised: with basic credentials, or with a token
 * for a channel or a contact.
 */
abstract class Authorization
