/*
 * Maps a Context to the attachment directory returned by
 * ArrayUtils.getAttachmentInternalDirectory.
 */
package app.di6

import android.content.Context
import app.cleanup.ArrayUtils
import java.io.File

internal object AttachmentDirGetter : (Context) -> File {
    override fun invoke(context: Context): File = ArrayUtils.getAttachmentInternalDirectory(context)
}
