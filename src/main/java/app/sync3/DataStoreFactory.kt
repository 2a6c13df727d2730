/*
 * Returns the coordinator of the owner's connection when kind is 0, and otherwise builds a file
 * connection for the owner's storage file. It first records the file's path in a shared set under
 * a lock, so a second connection for a path already in the set fails with an exception.
 */
package app.sync3

class DataStoreFactory(
    private val owner: ItemsSource,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> owner.connection.value.coordinator
        else -> {
            val storage = owner.storage
            // The canonical file is used so that different spellings of one path become the same
            // entry in the set.
            val file = storage.produceFile.invoke().canonicalFile
            synchronized(FileBackedStorage.activeFilesLock) {
                val canonicalPath = file.absolutePath
                val activeFiles = FileBackedStorage.activeFiles
                if (activeFiles.contains(canonicalPath)) {
                    throw IllegalStateException(
                        "There are multiple DataStores active for the same file: $canonicalPath. " +
                            "You should either maintain your DataStore as a singleton or confirm " +
                            "that there is no two DataStore's active on the same file (by " +
                            "confirming that the scope is cancelled)."
                    )
                }
                activeFiles.add(canonicalPath)
            }

            FileConnection(
                file,
                storage.serializer,
                storage.coordinatorProducer.invoke(file),
                FileProducer(file, 0),
            )
        }
    }
}
