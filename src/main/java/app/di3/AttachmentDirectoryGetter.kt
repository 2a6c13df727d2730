/*
 * Maps a Context to a File by delegating to ArrayUtils.getAttachmentInternalDirectory, adding no
 * checks of its own.
 */
package app.di3

import android.content.Context
import app.cleanup.ArrayUtils
import java.io.File

object AttachmentDirectoryGetter : (Context) -> File {
    override fun invoke(context: Context): File {
        return ArrayUtils.getAttachmentInternalDirectory(context)
    }
}
