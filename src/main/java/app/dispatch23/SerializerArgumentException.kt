package app.dispatch23

/**
 * As an IllegalArgumentException it is unchecked and caught by handlers for that type.
 */
class SerializerArgumentException : IllegalArgumentException {
  constructor(message: String, cause: java.lang.Exception) : super(message, cause)
  // kind is not used; every variant only passes the message on
  constructor(message: String, kind: Int) : super(message)
  constructor(message: String?) : super(message)
  constructor(cause: Throwable?) : super(cause)
}
