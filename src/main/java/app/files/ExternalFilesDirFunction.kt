/*
 * Maps a Context to its app-specific external files root, which Android returns as null when
 * shared storage is unavailable.
 */
package app.files

import android.content.Context
import java.io.File

object ExternalFilesDirFunction : Function1<Context, File?> {
    override fun invoke(ctx: Context): File? {
        return ctx.getExternalFilesDir(null)
    }
}
