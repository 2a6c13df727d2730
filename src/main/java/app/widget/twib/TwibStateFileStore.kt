/*
 * Supplies the file and the data store that persist each widget's state.
 */
package app.widget.twib

import android.content.Context
import androidx.datastore.dataStoreFile
import app.di2.p
import java.io.File

/**
 * Keeps the widget state in a JSON data store file named after the state's file key.
 */
object TwibStateFileStore : fr.g {

    /**
     * The key abc yields twib_state_abc.json in the app's data store directory.
     */
    override fun a(context: Context, fileKey: String): File {
        return context.dataStoreFile("twib_state_$fileKey.json")
    }

    override fun b(context: Context, fileKey: String): Any = gq.g.c(TwibStateSerializer, null, p(fileKey, context, 1), 14)
}
