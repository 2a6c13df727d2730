package offline

/** The offline sync tasks that the app's modules contribute, in order. */
class OfflineSyncTaskCollection(val tasks: List<OfflineSyncTask>)
