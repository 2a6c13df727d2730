/*
 * Supplies the file and the data store that persist each widget's state.
 */
package app.widget.twib

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceStateDefinition
import java.io.File
import widget.model.TwibWidgetState

/**
 * Keeps the widget state in a JSON data store file named after the state's file key.
 */
object TwibStateFileStore : GlanceStateDefinition<TwibWidgetState> {

    /**
     * The key abc yields twib_state_abc.json in the app's data store directory.
     */
    override fun getLocation(context: Context, fileKey: String): File {
        return context.dataStoreFile("twib_state_$fileKey.json")
    }

    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<TwibWidgetState> =
        DataStoreFactory.create(serializer = TwibStateSerializer, produceFile = { getLocation(context, fileKey) })
}
