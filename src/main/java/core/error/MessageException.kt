/*
 * Carries a custom message inside a MalformedInputException whose input length is zero.
 */
package core.error

import java.nio.charset.MalformedInputException

class MessageException(override val message: String) : MalformedInputException(0)
