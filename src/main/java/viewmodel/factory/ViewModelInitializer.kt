/*
 * Pairs a clazz key with the function that builds its VM from f_2 extras.
 */
package viewmodel.factory

import androidx.lifecycle.h1

import kotlin.jvm.functions.Function1

import viewmodel.factory.f_2

class ViewModelInitializer<VM : h1>(
    val clazz: uf1.d_2,
    val initializer: Function1<f_2, VM>
)
