/*
 * Handles a url for owner in one of two ways chosen by startIndex: recording it in AnrStore, or
 * submitting it as a ContentRequest.
 */
package app.request

import app.events9.RequestDispatcher
import app.webview.cookies.MultiCaseLambda

class RequestCoroutine(
    private val owner: BlockquoteBodyItemContent,
    private val url: String,
    private val startIndex: Int
) {
    suspend fun invokeSuspend() {
        when (startIndex) {
            0 -> {
                val appContext = owner.getAppContext()
                AnrStore.record(appContext, url)
            }
            else -> {
                val contentDelegate = owner.contentDelegate
                val request = ContentRequest(url)
                // The cast throws unless the delegate is a RequestDispatcher.
                val dispatcher = contentDelegate.delegate as RequestDispatcher
                dispatcher.submit(MultiCaseLambda(6, dispatcher, request))
            }
        }
    }
}
