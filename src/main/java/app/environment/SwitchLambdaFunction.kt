/*
 * Supplies the bodies of several no-argument lambdas through one class, picking the result by an
 * index fixed at construction.
 */
package app.environment

import androidx.compose.runtime.mutableStateOf
import app.bugs2.AdSlotSize
import app.dispatch5.LocalValueDefaults
import app.dispatch5.PlaceholderFactory
import app.dispatch5.ProxyValueProvider
import app.dispatch5.StateFactory
import app.dispatch5.StyleDefaults
import app.dispatch5.SupplierHolder

// One Function0 shared by several lambdas; the index picks which one runs.
class SwitchLambdaFunction(@JvmField val index: Int) : Function0<Any?> {
    /**
     * Indices 28, 23, 21 and 19 build a new object on every call. Indices 25 and 26 always throw.
     * An unlisted index, such as 30, gets a fresh mutableStateOf(0) each time.
     */
    override fun invoke(): Any? = when (index) { 27 -> StyleDefaults.defaultTextStyle; 28 -> PlaceholderFactory(); 26 -> throw NullPointerException(); 25 -> throw NullPointerException(); 24, 15, 14, 13 -> Unit; 0, 11 -> Unit; 1, 10 -> Unit; 2, 9 -> Unit; 3, 8 -> Unit; 4, 7 -> Unit; 5, 6 -> Unit; 23 -> SupplierHolder(); 22 -> null; 21 -> StateFactory(); 20 -> true; 19 -> AdSlotSize(0); 18 -> LocalValueDefaults.defaultValue; 17 -> 1.0f; 16 -> ProxyValueProvider.getValue(); 12 -> 3; else -> mutableStateOf(0) }
}
