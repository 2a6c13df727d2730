/*
 * Holds an error code, plus an optional message and the exception behind it.
 */
package com.priraro.lamarr.core.error

data class ErrorInfo(val code: String, val message: String? = null, val exception: Exception? = null)
