package auth

/** How the user asked to authenticate: sign in to an existing account, or create one. */
enum class AuthMode {
    LOGIN,
    REGISTER,
}
