/*
 * Stores the locals and resume state of a suspended collectAssetUrls call on a MultiTaskHandler,
 * so that call can continue from its saved fields.
 */
package app.download6

import app.core6.MultiTaskHandler
import kotlin.jvm.internal.Ref

internal class StateContinuation(
    private val handler: MultiTaskHandler,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var tegId: String? = null
    var urls: ArrayList<String>? = null
    var items: List<DownloadableFile>? = null
    var urlIterator: Ref.ObjectRef<Iterator<String>>? = null
    var cursor: Ref.ObjectRef<Either<Collection<DownloadableFile>, ArrayList<DownloadableCollectionItem>>>? = null
    var iterator: Iterator<String>? = null
    var index: Int = 0
    var timestamp: Long = 0L
    var result: Any? = null
    var suspendFlags: Int = 0

    /**
     * Saves the resume result and sets the top bit of suspendFlags, then re-enters
     * collectAssetUrls with this continuation.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.suspendFlags = suspendFlags or Integer.MIN_VALUE
        return handler.collectAssetUrls(null, this)
    }
}
