// Stand-in for the Belmetor bug reporter SDK's log dispatch (BelmetorUtils.dispatchLog), which no
// registry serves. The first commit's copy is part of an R8-merged helper class
// (src/main/java/common/BelmetorUtils.2.kt, with BelmetorUtils.kt), written on the SDK's obfuscated
// internals, and stays out. The SDK queues each record on the logger that its core sets when it
// starts; its core is not here, so the logger is never set and, as the SDK does while it is unset,
// nothing is queued.
package common

object BelmetorUtils {
    @JvmStatic
    fun dispatchLog(tag: String, message: String?) {
    }
}
