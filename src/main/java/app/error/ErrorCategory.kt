/*
 * The error kinds are called ErrorCategory, ErrorKind or ErrorType by some callers; all name ErrorCode.
 */
package app.error

typealias ErrorCategory = ErrorCode

typealias ErrorKind = ErrorCode

typealias ErrorType = ErrorCode
