/*
 * Describes a cache directory that exposes its folder and can delete it.
 */
package ai.belmetor.commons.caching

import androidx.annotation.Keep
import java.io.File

@Keep
interface FileCacheDirectory {

    val fileDirectory: File?

    fun deleteFileDir()
}
