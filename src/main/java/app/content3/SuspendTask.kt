/*
 * Chooses an action by type: 0 calls ApiSession.start, 1 calls ApiSession.stop, and any other
 * value returns DownloadDao.removeRequest's result. If the target has the wrong type, the cast
 * throws.
 */
package app.content3

import app.download.db.DownloadDao

class SuspendTask(private val target: Any,private val delayMillis: Long,private val type:Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when(type){
        0-> {
            (target as ApiSession).start(delayMillis)
            Unit
        }
        1-> {
            (target as ApiSession).stop(delayMillis)
            Unit
        }
        else-> (target as DownloadDao).removeRequest(delayMillis)

    }
}
