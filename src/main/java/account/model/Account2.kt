package account.model

/**
 * The signed-in account under the name some callers import: the same class as [Account], whose
 * email, accountType and serializer they read.
 */
typealias Account2 = Account
