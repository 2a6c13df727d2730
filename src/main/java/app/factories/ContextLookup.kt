/*
 * Function object mapping a Context to the base directory returned by CommonUtils.
 */
package app.factories

import android.content.Context
import app.util2.CommonUtils
import java.io.File

internal object ContextLookup: (Context) -> File{
    override fun invoke(context: Context): File {
        return CommonUtils.getInstabugBaseDir(context)
    }

}
