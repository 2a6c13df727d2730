/*
 * Holds the size of the files directly inside one folder, keyed by its relative path.
 */
package storage.usage

data class FolderStorageUsage(
    val folderPath: String,
    val sizeInMB: Double
)
