/*
 * An exception that carries a caller-supplied message, typed as MalformedInputException with an
 * input length of zero.
 */
package ui.error

import java.nio.charset.MalformedInputException

class MessageException(override val message: String) : MalformedInputException(0)
