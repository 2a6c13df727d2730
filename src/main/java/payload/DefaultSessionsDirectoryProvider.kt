/*
 * Supplies the sessions directory from AppContext, which may be null.
 */
package payload

import callback.AppContext
import java.io.File

internal object DefaultSessionsDirectoryProvider : () -> File? {
    override fun invoke(): File? {
        return AppContext.getSessionsDirectory()
    }
}
