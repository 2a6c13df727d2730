package com.priraro.lamarr

/**
 * Records handled exceptions (FirebaseErrorService).
 */
interface ErrorService {
    fun logException(exception: Exception)
}
