package ui.compose.card

import xm.ColorState

// Ignores its argument and runs the callback; kind selects the expected argument type.
class CallbackAdapter(@JvmField val callback: () -> Unit, @JvmField val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                // A non-ColorState argument throws here, before the callback runs.
                p as ColorState?
                callback.invoke()
            }
            else -> {
                // A null or non-String argument throws here.
                p as String
                callback.invoke()
            }
        }
    }
}
