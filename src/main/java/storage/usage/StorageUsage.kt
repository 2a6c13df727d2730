/*
 * Holds the total scanned size and the folders kept from one scan.
 */
package storage.usage

data class StorageUsage(
    val totalStorageInMB: Double,
    val folderItems: List<FolderStorageUsage>
)
