package app.di2

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di.viewmodel.ApplicationEntryPoint
import app.di.viewmodel.ViewModelCreator
import app.di2.viewmodels.articleViewModels
import app.di2.viewmodels.bookmarkViewModels
import app.di2.viewmodels.databaseViewModels
import app.di2.viewmodels.debugViewModels
import app.di2.viewmodels.exploreViewModels
import app.di2.viewmodels.forYouViewModels
import app.di2.viewmodels.homeViewModels
import app.di2.viewmodels.mainViewModels
import app.di2.viewmodels.onboardingViewModels
import app.di2.viewmodels.paywallViewModels
import app.di2.viewmodels.pdfViewerViewModels
import app.di2.viewmodels.playerViewModels
import app.di2.viewmodels.podcastsViewModels
import app.di2.viewmodels.settingsViewModels
import app.di2.viewmodels.syncViewModels
import app.di2.viewmodels.splashViewModels
import app.di2.viewmodels.topicViewModels
import app.di2.viewmodels.gameViewModels
import app.di2.viewmodels.videoViewModels
import app.di2.viewmodels.weeklyViewModels
import app.di2.viewmodels.preferenceCentreViewModels
import app.widget.twib.WidgetEntryPoint
import app.worker.WorkerFactoryEntryPoint
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.internal.GeneratedComponent
import java.lang.reflect.Constructor
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.WeakHashMap
import javax.inject.Inject
import javax.inject.Provider

/**
 * The view models of the screens, made from the application's [AppComponent]: the glue that Hilt
 * generates for `@HiltViewModel`/`@Inject` view models, written by hand. [AppViewModelFactory]
 * serves `by viewModels()` and `activityViewModels()` from it, and Mavericks' view models come
 * through [app.di.viewmodel.HiltMavericksViewModelFactory].
 *
 * The graph knows:
 * - each provider of [AppComponent], by the type it provides, plus the [Application] as Context;
 * - what the registration files of app/di2/viewmodels add (one file per screen set): [single]
 *   binds a type to one object, [viewModel] and [mavericksViewModel] say how to make a view model;
 * - any class with an `@Inject` constructor, made with its arguments from the graph (a new one
 *   each time, as Dagger does for an unscoped class); a view model with an `@Inject` constructor
 *   needs no registration, and its SavedStateHandle is the owner's.
 * An interface or a class without `@Inject` that nothing binds can't be made: [get] says which.
 */
class ViewModelGraph internal constructor(val application: Application, val component: AppComponent) {
    private val bindings = HashMap<Class<*>, Provider<*>>()
    private val viewModels = HashMap<Class<*>, ViewModelGraph.(SavedStateHandle) -> ViewModel>()
    private val mavericks = HashMap<Class<*>, ViewModelCreator<*, *>>()

    init {
        for (method in AppComponent::class.java.methods) {
            val type = (method.genericReturnType as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
            if (type is Class<*> && method.parameterCount == 0) {
                bindings[type] = method.invoke(component) as Provider<*>
            }
        }
        bindings[Application::class.java] = Provider { application }
        bindings[Context::class.java] = Provider { application }
        bindings[AppComponent::class.java] = Provider { component }
        bindings[ViewModelGraph::class.java] = Provider { this }
        AppComponentFactory.bindCollaborators(this)
        splashViewModels()
        mainViewModels()
        onboardingViewModels()
        homeViewModels()
        forYouViewModels()
        playerViewModels()
        syncViewModels()
        videoViewModels()
        databaseViewModels()
        articleViewModels()
        podcastsViewModels()
        bookmarkViewModels()
        paywallViewModels()
        weeklyViewModels()
        pdfViewerViewModels()
        topicViewModels()
        settingsViewModels()
        gameViewModels()
        exploreViewModels()
        preferenceCentreViewModels()
        debugViewModels()
    }

    /** The object of [type]: the one bound to it, or a new one made by its `@Inject` constructor. */
    fun <T> get(type: Class<T>): T {
        val bound = synchronized(bindings) { bindings[type] }
        @Suppress("UNCHECKED_CAST")
        if (bound != null) return bound.get() as T
        val constructor = type.declaredConstructors.firstOrNull { it.isAnnotationPresent(Inject::class.java) }
            ?: error("Nothing in the graph makes ${type.name}: bind it with single { } in app/di2/viewmodels")
        @Suppress("UNCHECKED_CAST")
        return construct(constructor as Constructor<T>) { null }
    }

    inline fun <reified T> get(): T = get(T::class.java)

    /**
     * Fills the `@Inject` fields of [target] (its class and its bases) from the graph, as Hilt does
     * for an entry-point fragment when it attaches.
     */
    fun injectFields(target: Any) {
        var type: Class<*>? = target.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (!field.isAnnotationPresent(Inject::class.java)) continue
                field.isAccessible = true
                field.set(target, argument(field.genericType))
            }
            type = type.superclass
        }
    }

    /** Binds [type] to one object, made on first use (what a Dagger `@Singleton @Provides` does). */
    fun <T> single(type: Class<T>, make: ViewModelGraph.() -> T) {
        val value by lazy { make() }
        synchronized(bindings) { bindings[type] = Provider { value } }
    }

    inline fun <reified T> single(noinline make: ViewModelGraph.() -> T) = single(T::class.java, make)

    /** Says how to make a view model that `by viewModels()` or `activityViewModels()` asks for. */
    fun <VM : ViewModel> viewModel(type: Class<VM>, make: ViewModelGraph.(SavedStateHandle) -> VM) {
        viewModels[type] = make
    }

    inline fun <reified VM : ViewModel> viewModel(noinline make: ViewModelGraph.(SavedStateHandle) -> VM) =
        viewModel(VM::class.java, make)

    /** Says how to make a Mavericks view model from its first state. */
    fun <VM : MavericksViewModel<S>, S : MavericksState> mavericksViewModel(type: Class<VM>, make: ViewModelGraph.(S) -> VM) {
        mavericks[type] = object : ViewModelCreator<VM, S> {
            override fun create(state: S): VM = make(state)
        }
    }

    inline fun <reified VM : MavericksViewModel<S>, S : MavericksState> mavericksViewModel(noinline make: ViewModelGraph.(S) -> VM) =
        mavericksViewModel(VM::class.java, make)

    /**
     * A new view model of [type], or null where the graph has no way to make it (no registration,
     * no `@Inject` constructor): the owner's default factory makes those.
     */
    fun <VM : ViewModel> createViewModel(type: Class<VM>, handle: () -> SavedStateHandle): VM? {
        viewModels[type]?.let { make -> return type.cast(make(handle())) }
        val constructor = type.constructors.firstOrNull { it.isAnnotationPresent(Inject::class.java) } ?: return null
        @Suppress("UNCHECKED_CAST")
        return construct(constructor as Constructor<VM>) { if (it == SavedStateHandle::class.java) handle() else null }
    }

    /**
     * The Mavericks view model creators: the registered ones, and for a class with an
     * `@AssistedInject` constructor one that passes the state as its `@Assisted` argument.
     */
    fun mavericksCreators(): Map<Class<out Any>, ViewModelCreator<*, *>> = object : AbstractMap<Class<out Any>, ViewModelCreator<*, *>>() {
        override val entries: Set<Map.Entry<Class<out Any>, ViewModelCreator<*, *>>> get() = mavericks.entries
        override fun get(key: Class<out Any>): ViewModelCreator<*, *>? = mavericks[key] ?: assistedCreator(key)
    }

    private fun assistedCreator(type: Class<*>): ViewModelCreator<*, *>? {
        val constructor = type.declaredConstructors.firstOrNull { it.isAnnotationPresent(AssistedInject::class.java) }
            ?: return null
        return object : ViewModelCreator<MavericksViewModel<MavericksState>, MavericksState> {
            @Suppress("UNCHECKED_CAST")
            override fun create(state: MavericksState): MavericksViewModel<MavericksState> {
                val assisted = constructor.parameterAnnotations.map { notes -> notes.any { it is Assisted } }
                val arguments = constructor.genericParameterTypes.mapIndexed { i, t -> if (assisted[i]) state else argument(t) }
                constructor.isAccessible = true
                return constructor.newInstance(*arguments.toTypedArray()) as MavericksViewModel<MavericksState>
            }
        }
    }

    private fun <T> construct(constructor: Constructor<T>, special: (Class<*>) -> Any?): T {
        val arguments = constructor.genericParameterTypes.map { type ->
            (type as? Class<*>)?.let(special) ?: argument(type)
        }
        constructor.isAccessible = true
        return constructor.newInstance(*arguments.toTypedArray())
    }

    /** An argument of [type]; a `Provider<X>` or `dagger.Lazy<X>` hands out X from the graph. */
    private fun argument(type: Type): Any? = when {
        type is Class<*> -> get(type)
        type is ParameterizedType && type.rawType == Provider::class.java ->
            Provider { argument(type.actualTypeArguments[0]) }
        type is ParameterizedType && type.rawType == dagger.Lazy::class.java -> {
            val value by lazy { argument(type.actualTypeArguments[0]) }
            dagger.Lazy { value }
        }
        type is ParameterizedType -> argument(type.rawType)
        else -> error("Nothing in the graph makes $type")
    }

    /**
     * The application's component as Hilt's `EntryPoints`/`EntryPointAccessors` see it (the
     * application hands it out as its generated component): one object that implements each
     * `@EntryPoint` interface of [ENTRY_POINTS]. A method that the component itself implements
     * runs there; any other answers the object of its return type from this graph.
     */
    val entryPoints: Any by lazy {
        Proxy.newProxyInstance(
            ViewModelGraph::class.java.classLoader,
            (ENTRY_POINTS + GeneratedComponent::class.java).toTypedArray(),
        ) { proxy, method, args ->
            when {
                method.declaringClass == Any::class.java -> when (method.name) {
                    "equals" -> proxy === args?.get(0)
                    "hashCode" -> System.identityHashCode(proxy)
                    else -> "EntryPoints(${component.javaClass.name})"
                }
                method.declaringClass.isInstance(component) -> method.invoke(component, *(args ?: emptyArray()))
                else -> argument(method.genericReturnType)
            }
        }
    }

    companion object {
        /** The `@EntryPoint` interfaces that code reads from the application: add yours here. */
        private val ENTRY_POINTS = listOf<Class<*>>(
            ApplicationEntryPoint::class.java,
            ads.compose.TrackedAdSlotEntryPoint::class.java,
            WidgetEntryPoint::class.java,
            WorkerFactoryEntryPoint::class.java,
        )

        private val graphs = WeakHashMap<AppComponent, ViewModelGraph>()

        /** The graph of [application]'s component, or null when the application makes none. */
        @JvmStatic
        fun of(application: Application): ViewModelGraph? {
            val component = (application as? BaseApplication)?.get() as? AppComponent ?: return null
            return synchronized(graphs) { graphs.getOrPut(component) { ViewModelGraph(application, component) } }
        }
    }
}
