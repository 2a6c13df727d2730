/*
 * Streams an EditText's text into a producer scope. attachWatcher adds a TextWatcherAdapter built
 * from the scope and removes that same instance when the scope closes. emitText emits the current
 * text.
 */
package app.ui

import android.widget.EditText
import app.ui.preferences.TextWatcherAdapter
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector

class TextChangeCollector(private val editText: EditText) {

    suspend fun attachWatcher(blockScope: ProducerScope<String>) {
        checkMainThread()
        val wa = TextWatcherAdapter(blockScope, 1)
        editText.addTextChangedListener(wa)
        blockScope.awaitClose {
            editText.removeTextChangedListener(wa)
        }
    }

    suspend fun FlowCollector<String>.emitText() {
        emit(editText.text.toString())
    }
}
