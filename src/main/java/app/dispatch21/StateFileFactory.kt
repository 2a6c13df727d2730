package app.dispatch21

import android.content.Context

import app.bridge3.CommonUtils
import app.glance.state.FileStore
import storage.DataStores

/**
 * State definition of the widget: each widget's state is kept in its own JSON DataStore file,
 * named `twib_state_$fileKey.json`.
 */
object StateFileFactory : FileStore {
    override fun loadCachedData(context: Context, key: String) =
        DataStores.create(TwibStateSerializer, null, StateFileProducer(key, context, 0))

    /**
     * Each key maps to its own file, for example key 7 gives twib_state_7.json, so different keys
     * never share state.
     */
    override fun resolveFile(context: Context, fileKey: String) =
        CommonUtils.getDataStoreFile(context, "twib_state_$fileKey.json")
}
