package reflect

import app.diagnostics5.FenceId

/**
 * Reads a fence id back from its 24 lowercase hex characters (as the envelope prefix stores it);
 * any other string is rejected with its length, not its value.
 */
fun String.parseFenceId(): FenceId {
    require(FenceId.idPattern.matches(this)) { "FenceId must be 24 lowercase-hex chars (got length=$length)" }
    return FenceId(this)
}
