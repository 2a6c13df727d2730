/*
 * Exception that carries an integer request code with its message; toString reports both.
 */
package request

open class RequestException(
    val requestCode: Int,
    message: String
) : Exception(message) {

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("RequestException(")
        sb.append("requestCode = ${requestCode}")
        // A null or empty message is left out, so code 404 with no message prints
        // "RequestException(requestCode = 404) ".
        val msg = if (message.isNullOrEmpty()) {
            ""
        } else {
            ", message= ${this.message}"
        }
        sb.append(msg)
        sb.append(") ")
        return sb.toString()
    }
}
