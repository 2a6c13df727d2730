/*
 * The error kinds are called ErrorCategory (and ErrorKind) by some callers; both name ErrorCode.
 */
package app.error

typealias ErrorCategory = ErrorCode

typealias ErrorKind = ErrorCode
