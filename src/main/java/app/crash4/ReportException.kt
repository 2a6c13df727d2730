package app.crash4

/**
 * Exception that carries a message and an optional cause.
 */
class ReportException : Exception {

    constructor(message: String, marker: Int) : super(message, null)

    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
