/*
 * Function object mapping a Context to a CommonUtils directory, always passing false as the flag.
 */
package app.factories

import android.content.Context
import app.util2.CommonUtils
import java.io.File

internal object ContextFlagLookup: (Context) -> File{
    override fun invoke(context: Context): File {
        return CommonUtils.getInstabugDirectory(context, false)
    }
}
