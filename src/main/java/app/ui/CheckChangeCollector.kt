/*
 * Feeds a checkable view's check changes into a producer scope. attach sets a listener built from
 * the scope, suspends until the scope closes, and then clears the listener. emitChecked emits the
 * current checked state.
 */
package app.ui

import app.ui.widget.CheckableView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector

class CheckChangeCollector(private val checkableView: CheckableView) {
    suspend fun attach(blockScope: ProducerScope<Boolean>) {
        checkMainThread()
        checkableView.checkedChangeListener = ApiService(blockScope)
        blockScope.awaitClose {
            checkableView.checkedChangeListener = null
        }
    }

    suspend fun FlowCollector<Boolean>.emitChecked() {
        emit(checkableView.checkableView.isChecked())
    }
}
