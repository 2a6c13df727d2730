/*
 * Maps a Context to the app's private internal files directory.
 */
package app.files

import android.content.Context
import java.io.File

object FilesDirFunction : Function1<Context, File?> {
    override fun invoke(ctx: Context): File? {
        return ctx.filesDir
    }
}
