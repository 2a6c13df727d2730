/*
 * Maps a Context to a File by delegating to SqlExecutor's internal-directory lookup.
 */
package app.di3

import android.content.Context
import app.cleanup.SqlExecutor
import java.io.File

object InstabugDirectoryGetter : (Context) -> File {
    override fun invoke(context: Context): File {
        return SqlExecutor.getInstabugInternalDirectory(context)
    }
}
