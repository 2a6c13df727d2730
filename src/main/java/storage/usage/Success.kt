/*
 * Success is a CardImageStyle result that carries the StorageUsage from a finished scan.
 */
package storage.usage

data class Success(val storageUsage: StorageUsage) : CardImageStyle()
