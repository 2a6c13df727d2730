/*
 * Collects one initializer per clazz and turns them into a kind 0 ViewModelFactory. add rejects a
 * second entry for the same clazz. build copies the current values, so later add calls leave a
 * factory already built unchanged.
 */
package viewmodel.factory

import androidx.lifecycle.h1

import java.util.Arrays
import java.util.LinkedHashMap

import kotlin.jvm.functions.Function1

import viewmodel.factory.f_2

import app.support.SignalUtils

class ViewModelInitializers(id: Int) {
    val initializers: LinkedHashMap<Any, Any>

    init {
        this.initializers = when (id) {
            1 -> LinkedHashMap<Any, Any>()
            // Id 2 makes the map access-ordered; other ids keep insertion order, which is the
            // order the factory scans.
            2 -> LinkedHashMap<Any, Any>(0, 0.75f, true)
            else -> LinkedHashMap<Any, Any>()
        }
    }

    fun add(clazz: uf1.d_2, initializer: Function1<f_2, h1>) {
        if (initializers.containsKey(clazz)) {
            throw IllegalArgumentException("A `initializer` with the same `clazz` has already been added: ${SignalUtils.nameOrNull(clazz)}.")
        } else {
            initializers[clazz] = ViewModelInitializer(clazz, initializer)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): ViewModelFactory {
        val valuesArray: Array<ViewModelInitializer<*>> =
            (initializers.values as Collection<ViewModelInitializer<*>>).toTypedArray()
        return ViewModelFactory(Arrays.copyOf(valuesArray, valuesArray.size))
    }
}
