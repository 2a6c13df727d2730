/*
 * Supplies fixed error texts for cached asset failures as no-argument string lambdas, so a logger
 * builds the text only when it needs it. Each companion value is one instance, and its index picks
 * the message in invoke.
 */
package app.asset

import kotlin.jvm.internal.Lambda

class CacheErrorMessage(arity: Int, private val mIndex: Int) : Lambda<kotlin.String>(arity), () -> String {
    override fun invoke(): String {
        // Indices 0 to 5 map one to one, while 6 and any other index fall through to the parcel
        // write message.
        return when (mIndex) {
            0 -> "Failed to clear cache"
            1 -> "Failed to restore cached asset metadata from parcel!"
            2 -> "Failed to generate cached asset metadata. Unable to convert size to json!"
            3 -> "Failed to read cached asset metadata!"
            4 -> "Failed to parse cached asset metadata!"
            5 -> "Failed to write cached asset metadata!"
            else -> "Failed to write cached asset metadata to parcel!"
        }
    }

    companion object  {
        val clearFailed: () -> String = CacheErrorMessage(0, 0)
        val restoreParcelFailed: () -> String = CacheErrorMessage(0, 1)
        val sizeJsonFailed: () -> String = CacheErrorMessage(0, 2)
        val readFailed: () -> String = CacheErrorMessage(0, 3)
        val parseFailed: () -> String = CacheErrorMessage(0, 4)
        val writeFailed: () -> String = CacheErrorMessage(0, 5)
        val writeParcelFailed: () -> String = CacheErrorMessage(0, 6)
    }
}
