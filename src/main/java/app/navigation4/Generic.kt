/*
 * A dialog state carrying an optional error message: equality compares only that message, a null
 * message hashes to 0, and toString builds its text by concatenation.
 */
package app.navigation4


public data class Generic(
  public val errorMessage: String?
) : BaseDialogState() {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Generic) return false
    val u = other
    if (errorMessage != u.errorMessage) return false
    return true
  }

  public override fun hashCode(): Int {
    var `$dirty` = 0
    `$dirty` = `$dirty` or (errorMessage?.hashCode() ?: 0)
    return `$dirty`
  }

  public override fun toString(): String {
    var `$dirty` = ""
    `$dirty` = `$dirty` + "Generic(errorMessage=" + errorMessage + ")"
    return `$dirty`
  }
}
