/*
 * Bundles four unrelated callbacks over one shared Ref cell, picked by kind. Kind 0 answers a
 * configuration-load error with the last recorded configuration or the error itself. Kind 1
 * collects each node's value into a list held in the cell and skips that node's subtree. Kind 2
 * tests a key against a Bundle in the cell, and any other kind stores its argument in the cell.
 */
package app.provider2

import android.os.Bundle
import app.result.EmptyValue
import optional.MaybeSome
import app.result.MaybeValue
import com.google.android.gms.internal.measurement.a4_2
import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.Single
import jl.b2
import jl.d1_2
import kotlin.jvm.internal.Ref
import app.ui.node.d2_2
import app.ui.node.e2_2

class ConfigStateFunction(
    private val resultRef: Ref.ObjectRef<Any?>,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * owner is not kept, and this form always selects kind 0, the fallback used by
     * ConfigLoadFunction.
     */
    constructor(owner: ConfigComponents, resultRef: Ref.ObjectRef<Any?>) : this(resultRef, 0)

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val error = value as Throwable
                // The cell must hold a MaybeValue here; a null cell fails the cast.
                return when (val last = resultRef.element as MaybeValue<*>) {
                    EmptyValue -> Single.error<SdkConfiguration>(error)
                    is MaybeSome -> Single.just(last.value as SdkConfiguration)
                }
            }

            1 -> {
                val node = value as e2_2
                val prefetchState = (node as b2).a
                @Suppress("UNCHECKED_CAST")
                var states = resultRef.element as MutableList<d1_2>?
                if (states != null) {
                    states.add(prefetchState)
                } else {
                    states = mutableListOf(prefetchState)
                }
                resultRef.element = states
                // Tells the traversal not to descend below this node but to keep visiting the
                // remaining nodes.
                return d2_2.SkipSubtreeAndContinueTraversal
            }

            2 -> {
                val key = value as String
                val source = resultRef.element
                // keys missing from the bundle (or no bundle at all) pass
                return if (source != null) {
                    !a4_2.m(key, source as Bundle)
                } else {
                    true
                }
            }

            else -> {
                // Overwrites whatever the cell held before.
                resultRef.element = value as kotlinx.serialization.json.b_2
                return Unit
            }
        }
    }
}
