/*
 * Walks a directory tree and measures each folder by the files directly inside it. It returns the
 * total and the largest folders. StorageUsageFlow passes in the parent of the app files directory
 * and calls computeStorageUsage, which uses none of the constructor fields itself.
 */
package storage.usage

import android.content.Context
import app.buildqueue.PaywallMapper
import app.error3.AggregateMetrics
import app.flow.collect.SharedPrefsHelper
import app.remoteconfig2.RemoteConfigSource
import exceptions.DownloadException
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher

class StorageUsageProvider(
    val context: Context, // for file operations
    val ioDispatcher: CoroutineDispatcher,
    val configRepository: RemoteConfigSource,
    val sharedPrefsHelper: SharedPrefsHelper,
    val getTimeNowUseCase: PaywallMapper,
) {

    fun computeStorageUsage(rootDirectory: File?, minFolderSizeInMB: Long): StorageUsage {
        // These cases throw, and StorageUsageFlow catches the exception and emits it as a Failure.
        if (rootDirectory == null || !rootDirectory.exists() || !rootDirectory.isDirectory) {
            throw DownloadException(errorMessage = AggregateMetrics.FAILED_TO_GATHER_DATA)
        }

        val rootPath = rootDirectory.absolutePath
        val folderWiseUsage = mutableListOf<FolderStorageUsage>()

        // The top-down walk includes the root itself, whose relative path becomes empty.
        // Subfolders are not added into their parents, so no byte is counted twice.
        rootDirectory.walk(FileWalkDirection.TOP_DOWN)
            .filter { it.isDirectory }
            .forEach { folder ->
                val path = folder.absolutePath
                // Example: 1,572,864 bytes divided by 1,048,576 gives 1.5, formatted as "1.50",
                // which reads back as 1.5. A folder whose listFiles returns null counts as 0.
                val sizeInMB = folder
                    .listFiles()
                    ?.filter { it.isFile }
                    ?.sumOf { it.length() }
                    .let { bytes -> (bytes ?: 0L).toDouble() / (1_024 * 1_024) }
                    .let { String.format(Locale.US, "%.2f", it).toDouble() }

                // The total is summed from these rounded values, so it can differ slightly from
                // the exact byte count.
                folderWiseUsage.add(
                    FolderStorageUsage(
                        folderPath = path.removePrefix(rootPath),
                        sizeInMB = sizeInMB
                    )
                )
            }

        // Calculate total storage usage
        val totalStorage = folderWiseUsage.sumOf { it.sizeInMB }

        // Sort folders by size and keep the configured number of them
        val significantFolders = folderWiseUsage
            .sortedWith(compareByDescending<FolderStorageUsage> { it.sizeInMB })
            .take(minFolderSizeInMB.toInt())

        // folderItems holds at most the requested count, largest first. With a count of 0 it is
        // empty, while the total still covers every folder.
        return StorageUsage(totalStorageInMB = totalStorage, folderItems = significantFolders)
    }
}
