/*
 * Implements ErrorService; logException does no work with the exception.
 */
package com.priraro.lamarr

class FirebaseErrorService() : ErrorService {
    override fun logException(exception: Exception) {
    }
}
