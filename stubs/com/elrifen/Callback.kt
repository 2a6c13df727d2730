/*
 * Stand-in for the ElriFen SDK's completion callback (the SDK is served by no registry): the SDK
 * calls onSuccess once a request is done, or onError with what went wrong. The stand-in client
 * makes no request, so it calls neither.
 */
package com.elrifen

interface Callback {
    fun onSuccess()

    fun onError(error: Error)
}
