package bookmark.compose

/**
 * The reader's account as the saved articles screen shows it: 0 when the saved articles are synced
 * with an account, any other value when the reader has none yet (the screen then offers to create
 * one).
 */
@JvmInline
value class AccountStatus(val value: Int)
