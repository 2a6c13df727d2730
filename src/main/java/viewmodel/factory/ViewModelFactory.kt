/*
 * Creates h1 instances for a requested class by one of three strategies picked by kind, with
 * payload holding what that strategy needs. Kind 0 scans ViewModelInitializer entries. Kind 1
 * builds a ViewModelComponentImpl, fills a map of its providers keyed by class name, and chooses
 * between a plain provider and an assisted factory. Any other kind builds an
 * ActivityRetainedComponentImpl from a Context and returns a yc1.d_2. The error messages in kind 1
 * refer to Hilt's @HiltViewModel multi-bindings.
 */
package viewmodel.factory

import android.content.Context

import androidx.lifecycle.a1
import androidx.lifecycle.h1
import androidx.lifecycle.j1

import com.android.billingclient.api.k0_2

import di.ActivityRetainedComponentImpl
import di.SingletonComponentImpl
import di.ViewModelComponentImpl

import holders.ComponentPair

import java.util.Arrays

import kotlin.jvm.functions.Function1

import viewmodel.factory.f_2

import app.instabug.util.k_2

import app.support.SignalUtils

import strings.Messages

import w01.p
import w01.w1_2

import app.lifecycle6.h_2

/**
 * payload must be an Array of ViewModelInitializer for kind 0, a ComponentPair for kind 1 and a
 * Context otherwise; a mismatch fails with ClassCastException inside c.
 */
class ViewModelFactory(
    val payload: Any,
    val kind: Int
) : j1 {

    /**
     * Builds a kind 0 factory; this is the form that ViewModelInitializers.build returns.
     */
    constructor(viewModelInitializers: Array<ViewModelInitializer<*>>) : this(viewModelInitializers, 0)

    @Suppress("UNCHECKED_CAST")
    override fun c(modelClass: Class<*>?, extras: f_2): h1 {
        when (kind) {
            0 -> {
                // The !! throws NullPointerException for a null class, whereas kind 1 reports
                // IllegalArgumentException.
                val modelKClass = k_2.C(modelClass!!)
                val initializers = payload as Array<ViewModelInitializer<*>>
                val copyInitializers = Arrays.copyOf(initializers, initializers.size)
                var viewModel: h1? = null

                // The scan stops at the first entry whose clazz equals the requested class. For
                // entries A and B and a request for B, only B's initializer runs, with these
                // extras. No match leaves viewModel null, and the throw below names the class.
                for (current in copyInitializers) {
                    if (current.clazz == modelKClass) {
                        val matchInitializer = current
                        viewModel = (matchInitializer as? ViewModelInitializer<*>)?.initializer?.invoke(extras)
                        break
                    }
                }
                return viewModel ?: throw IllegalArgumentException("No initializer set for given class ${SignalUtils.nameOrNull(modelKClass)}")
            }
            1 -> {
                // A new h_2 is made on every call and attached to the created view model at the
                // end of this branch.
                val viewModelScope = h_2()
                val handle = payload as ComponentPair
                val savedStateHandle = a1.c(extras)
                // The pair's first and second are cast to the singleton and retained component
                // types, so a ComponentPair holding other types throws here.
                val viewModelComponent = ViewModelComponentImpl(
                    handle.first as SingletonComponentImpl,
                    handle.second as ActivityRetainedComponentImpl,
                    savedStateHandle
                )
                val providers = oy0.a_2.B(xc1.e_2::class.java, viewModelComponent) as xc1.e_2 as ViewModelComponentImpl
                // Both calls receive 66, which equals the number of entries put below.
                p.e(66, "expectedSize")
                val mapBuilder = a8.a_2(66)
                // Keys are full class-name strings. The lookup after the map is built uses
                // modelClass.name, so a view model is found only when its name matches a key
                // exactly.
                mapBuilder.J("sr0.u", providers.sr0UProvider)
                mapBuilder.J("ao0.i0", providers.ao0I0Provider)
                mapBuilder.J("v10.c", providers.v10CProvider)
                mapBuilder.J("il0.d3", providers.il0D3Provider)
                mapBuilder.J("il0.x3", providers.il0X3Provider)
                mapBuilder.J("us0.s", providers.us0SProvider)
                mapBuilder.J("ws0.j", providers.ws0JProvider)
                mapBuilder.J("y10.f", providers.y10FProvider)
                mapBuilder.J("bs0.g", providers.bs0GProvider)
                mapBuilder.J("km0.u", providers.km0UProvider)
                mapBuilder.J("wm0.p", providers.wm0PProvider)
                mapBuilder.J("wr0.b1", providers.wr0B1Provider)
                mapBuilder.J("ks0.g", providers.ks0GProvider)
                mapBuilder.J("ms0.h", providers.ms0HProvider)
                mapBuilder.J("gt0.e", providers.gt0EProvider)
                mapBuilder.J("cs0.p", providers.cs0PProvider)
                mapBuilder.J("cp0.g", providers.cp0GProvider)
                mapBuilder.J("qn0.l", providers.qn0LProvider)
                mapBuilder.J("rn0.g2", providers.rn0G2Provider)
                mapBuilder.J("wn0.b", providers.wn0BProvider)
                mapBuilder.J("zn0.u0", providers.zn0U0Provider)
                mapBuilder.J("kn0.u", providers.kn0UProvider)
                mapBuilder.J("ds0.l", providers.ds0LProvider)
                mapBuilder.J("do0.z", providers.do0ZProvider)
                mapBuilder.J("nt0.a0", providers.nt0A0Provider)
                mapBuilder.J("io0.j1", providers.io0J1Provider)
                mapBuilder.J("xo0.l", providers.xo0LProvider)
                mapBuilder.J("ap0.b0", providers.ap0B0Provider)
                mapBuilder.J("np0.f", providers.np0FProvider)
                mapBuilder.J("ep0.k", providers.ep0KProvider)
                mapBuilder.J("zm0.x", providers.zm0XProvider)
                mapBuilder.J("up0.f", providers.up0FProvider)
                mapBuilder.J("qp0.d1", providers.qp0D1Provider)
                mapBuilder.J("es0.h", providers.es0HProvider)
                mapBuilder.J("sp0.q", providers.sp0QProvider)
                mapBuilder.J("no0.v", providers.no0VProvider)
                mapBuilder.J("xp0.c0", providers.xp0C0Provider)
                mapBuilder.J("rm0.b", providers.rm0BProvider)
                mapBuilder.J("cq0.d0", providers.cq0D0Provider)
                mapBuilder.J("eq0.z", providers.eq0ZProvider)
                mapBuilder.J("gq0.v", providers.gq0VProvider)
                mapBuilder.J("zp0.v0", providers.zp0V0Provider)
                mapBuilder.J("hq0.s0", providers.hq0S0Provider)
                mapBuilder.J("a20.e", providers.a20EProvider)
                mapBuilder.J("xq0.u0", providers.xq0U0Provider)
                mapBuilder.J("dr0.x1", providers.dr0X1Provider)
                mapBuilder.J("xq0.z1", providers.xq0Z1Provider)
                mapBuilder.J("xq0.n2", providers.xq0N2Provider)
                mapBuilder.J("ir0.a0", providers.ir0A0Provider)
                mapBuilder.J("rm0.c", providers.rm0CProvider)
                mapBuilder.J("qs0.b", providers.qs0BProvider)
                mapBuilder.J("qs0.c", providers.qs0CProvider)
                mapBuilder.J("qs0.f", providers.qs0FProvider)
                mapBuilder.J("pr0.a0", providers.pr0A0Provider)
                mapBuilder.J("qr0.t", providers.qr0TProvider)
                mapBuilder.J("rr0.e", providers.rr0EProvider)
                mapBuilder.J("rr0.k0", providers.rr0K0Provider)
                mapBuilder.J("xs0.f", providers.xs0FProvider)
                mapBuilder.J("go0.u", providers.go0UProvider)
                mapBuilder.J("ns0.o", providers.ns0OProvider)
                mapBuilder.J("is0.g", providers.is0GProvider)
                mapBuilder.J("dt0.r", providers.dt0RProvider)
                mapBuilder.J("ts0.i", providers.ts0IProvider)
                mapBuilder.J("gp0.j", providers.gp0JProvider)
                mapBuilder.J("c20.a", providers.c20AProvider)
                mapBuilder.J("pt0.z1", providers.pt0Z1Provider)
                val viewModelProviders = mapBuilder.j(true)

                // A null class is rejected only after the whole map has been built.
                if (modelClass == null) {
                    throw IllegalArgumentException("Key must be a class")
                }
                val viewModelProvider = viewModelProviders.get(modelClass.name) as af1.a_2?

                val creationCallback = extras.a(xc1.f_2.d) as Function1<Any?, Any?>?
                oy0.a_2.B(xc1.e_2::class.java, viewModelComponent) as xc1.e_2
                val assistedFactory = w1_2.g.get(modelClass)
                val viewModel: h1

                // Exactly one source must exist. With no assisted factory, the map entry is
                // required and a creation callback is an error. With an assisted factory, the
                // callback is required and a map entry is an error. A map entry plus a factory
                // throws AssertionError; the other failures throw IllegalStateException. Otherwise
                // the code calls get() on the provider or passes the factory to the callback.
                when {
                    assistedFactory == null -> {
                        if (creationCallback != null) {
                            throw IllegalStateException(Messages.classMessage(modelClass, StringBuilder("Found creation callback but class "), " does not have an assisted factory specified in @HiltViewModel."))
                        }
                        if (viewModelProvider == null) {
                            throw IllegalStateException(Messages.classMessage(modelClass, StringBuilder("Expected the @HiltViewModel-annotated class "), " to be available in the multi-binding of @HiltViewModelMap but none was found."))
                        }
                        viewModel = viewModelProvider.get() as h1
                    }
                    else -> {
                        if (viewModelProvider != null) {
                            throw AssertionError(Messages.classMessage(modelClass, StringBuilder("Found the @HiltViewModel-annotated class "), " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."))
                        }
                        if (creationCallback == null) {
                            throw IllegalStateException(Messages.classMessage(modelClass, StringBuilder("Found @HiltViewModel-annotated class "), " using @AssistedInject but no creation callback was provided in CreationExtras."))
                        }
                        viewModel = creationCallback.invoke(assistedFactory) as h1
                    }
                }

                // The h_2 from the start of the branch is wrapped and registered through
                // addCloseable before the view model is returned.
                viewModel.addCloseable(xc1.c_2(viewModelScope, 0))
                return viewModel
            }
            else -> {
                // Extras are wrapped in k0_2, and payload is read as a Context to resolve its
                // SingletonComponentImpl. A new ActivityRetainedComponentImpl is built on every
                // call and handed to yc1.d_2.
                val extrasHolder = k0_2(extras, 21)
                val singletonComponent = (jf.a_2.o(payload as Context, yc1.c_2::class.java) as yc1.c_2 as SingletonComponentImpl).singletonComponent
                val retainedComponent = ActivityRetainedComponentImpl(singletonComponent)
                return yc1.d_2(retainedComponent, extrasHolder)
            }
        }
    }
}
