package com.priraro.lamarr.core.commons

import com.priraro.lamarr.core.error.ErrorInfo

/**
 * A lookup's outcome (ContentRepository): the data found, or the error that stopped it.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val errorInfo: ErrorInfo) : Result<Nothing>()
}
