/*
 * An exception carrying an integer request code, whose string form shows that code plus any
 * non-empty message.
 */
package app.ratelimit

public open class RequestException(public val requestCode: Int, message: String) : Exception(message) {

  override fun toString(): String {
    val rc = "RequestException(requestCode = $requestCode"
    val m = message
    val msg = if (!m.isNullOrEmpty()) ", message= $m" else ""
    return rc + msg + ") "
  }

}
