/*
 * Builds an image cache on demand, chosen by type. Type 0 gives a memory cache limited to 20%
 * through maxSizePercent 0.2. Any other value gives a disk cache in a "liskov_image_cache" folder
 * under the app cache directory, backed by the shared IO dispatcher and the system file store.
 */
package app.di2

import android.content.Context
import android.os.StatFs
import com.priraro.liskov.MainApplication
import diskcache.ImageDiskCache
import memorycache.MemoryCacheBuilder
import pathutil.PathConversions
import scheduling.IoDispatcher
import storage.FileStores
import java.io.File

class ImageCacheProvider(
    val application: MainApplication,
    val type: Int
) : Function0<Any> {
    override fun invoke(): Any {
        val context: Context = application
        when (type) {
            0 -> {
                val builder = MemoryCacheBuilder(context)
                builder.maxSizePercent = 0.2
                return builder.build()
            }

            else -> {
                val cacheDir = File(context.cacheDir, "liskov_image_cache")
                val directory = PathConversions.toStoragePath(cacheDir)
                // percentage-based sizing is off, so the fixed maximum size is used
                val maxSizePercent = 0.0
                var size: Long
                if (maxSizePercent > 0.0) {
                    size = 10485760L
                    try {
                        val directoryFile = directory.toFile()
                        directoryFile.mkdir()
                        val stats = StatFs(directoryFile.absolutePath)
                        size = (maxSizePercent * stats.blockCountLong * stats.blockSizeLong).toLong()
                            .coerceIn(10485760L, 262144000L)
                    } catch (e: Exception) {
                    }
                } else {
                    // The fixed limit is 268435456 bytes, which is 256 MiB.
                    size = 268435456L
                }
                // The directory is not created here. The storage path is handed over as is, along
                // with the size in bytes.
                return ImageDiskCache(
                    size,
                    IoDispatcher.instance,
                    FileStores.system,
                    directory
                )
            }
        }
    }
}
