/*
 * Uploads a crash termination in steps chosen by its status: status 2 posts the state logs, status
 * 4 sends the attachments, and status 3 saves the termination, clears its agent state and deletes
 * its log file. Each step handles its own status and passes any other status to the next step, so
 * uploadLogs accepts any status.
 */
package app.crash

import android.support.v4.media.session.b_2
import app.api.Header
import app.api.RequestBuilder
import app.dispatch2.ChainedCallback
import common.ContextHolder
import common.UploadTask
import app.cache.holder.DispatchLambda
import files.FileUtils
import app.util4.applyLocale
import kotlin.jvm.internal.Ref
import registry.ProviderRegistry
import terminations.Termination

internal class CrashUploader : UploadTask() {

    companion object {
        fun uploadAttachments(termination: Termination) {
            // Only status 3 is finalized here; any other status leaves the termination untouched.
            if (termination.status == 3) {
                ContextHolder.getApplicationContext()?.let {
                    ProviderRegistry.getTerminationsManager().update(it, termination)
                }
                // Clear agent state
                termination.agentState = null
                ContextHolder.getApplicationContext()?.let { context ->
                    termination.logFile(context)
                        .takeIf { it.exists() }
                        ?.let { FileUtils.delete(it) }
                }
            }
        }
    }

    private val networkManager by lazy(NetworkManagerProvider)

    private val rateLimiter by lazy(RateLimiterProvider)

    /**
     * Each value delivered for the "CRASH" key is passed on to the rate limiter.
     */
    override fun start() = register("CRASH") {
        rateLimiter.invoke(it)
    }

    fun uploadPendingAttachments(termination: Termination) = when (termination.status) {
        4 -> {
            // One callback, holding a fresh integer counter, shared by every attachment request
            // below.
            val willUploadLogs = ChainedCallback(Ref.IntRef(), termination, this)
            // The fallback below runs only when the list is empty; if attachments exist but all
            // are filtered out, nothing is sent and the status stays 4.
            termination.attachments.items
                .takeIf { it.isNotEmpty() }
                ?.asSequence()
                ?.filter(this::decryptOrLog)
                ?.filter(this::attachmentFileExistsOrLog)
                ?.map(DispatchLambda(this, termination))
                ?.filter(RequestPresentFilter)
                ?.forEach { (t, u) ->
                    requireNotNull(u).apply {
                        // The request is non-null because RequestPresentFilter dropped null
                        // requests, and each attachment gets its own callback chained to the
                        // shared one.
                        networkManager.doRequestOnSameThread(2, this, ChainedCallback(1, willUploadLogs, false, t))
                    }
                }
                ?: run {
                    // With nothing to send, the termination moves straight to status 3, is saved,
                    // then finalized.
                    termination.status = 3
                    ProviderRegistry.getTerminationsManager().update(termination)
                    uploadAttachments(termination)
                }
            Unit
        }
        else -> uploadAttachments(
            termination
        )
    }

    fun uploadLogs(termination: Termination) = when (termination.status) {
        2 -> {
            val request = run {
                // Null without a token, leaving the URL null; otherwise a token abc gives
                // /crashes/abc/state_logs.
                val payload = termination.token
                    ?.let { "/crashes/:crash_token/state_logs".replace(":crash_token".toRegex(), it) }

                RequestBuilder()
                    .setRequestUrl(payload)
                    .setHttpMethod("POST")
                    .applyLocale(termination.agentState)
                    .also { builder ->
                        termination.agentState?.run {
                            // Pairs with a null key are dropped, and a null value is sent as an
                            // empty string.
                            toKeyValuePairs(true)
                                .filter {
                                    it.key != null
                                }.forEach { (key, value) ->
                                    builder.addParameter(Header(key, value ?: ""))
                                }
                        }
                    }
                    .build()
            }

            b_2.r("BELMETOR-CR", "Uploading logs for termination " + termination.id)
            networkManager.doRequestOnSameThread(1, request, ArticleSelections(termination, this))
            Unit
        }
        else -> uploadPendingAttachments(
            termination
        )
    }
}
