/*
 * Packs many unrelated zero-argument callbacks into one Function0 class. The integer kind picks a
 * branch of invoke, and owner and payload carry whatever that branch captured, cast to the type
 * the branch expects. The branches fall into a few families: view-model factory lookups for
 * fragments, removal of listeners or consumers, finishing a reorder drag, building and
 * reconfiguring plugins, resolver and deserializer calls, and database access. A kind that matches
 * no listed branch falls to the statement-compiling branch. An owner or payload of the wrong type
 * throws ClassCastException at its cast.
 */
package app.feature.support

import android.content.Context
import android.widget.EditText
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.annotated.Annotated
import app.annotations.AnnotationSet
import app.bridge.SubscriptionHandle
import app.bus.ReplayManager
import app.common.ErrorReporter
import app.components.ResolverComponents
import app.components.ResolverScope
import app.config.ConfigSubscription
import app.config.ResolvedConfig
import app.coroutines.Coroutines
import app.dataflow.DataHub
import app.db.DatabaseConnection
import app.db.StatementWrapper
import app.descriptors.ClassRef
import app.deserialize.DeserializationScope
import app.deserialize.TypeDeserializer
import app.dispatch.Dispatcher
import app.fake.FakeDataGenerator
import app.foreground.ForegroundTracker
import app.hub.ConfigHub
import app.input.InputWatcher
import app.javamodel.TypeParameterSource
import app.lifecycle.ActivityMonitor
import app.logs.Logs
import app.module.CoreModule
import app.motion.DeltaValue
import app.names.NameTable
import app.platform.PlatformFactory
import app.proto.ProtoType
import app.qualifiers.QualifierDefaults
import app.reorder.AutoScrollTask
import app.reorder.ReorderHandle
import app.reorder.ReorderState
import app.replay.ReplayObserver
import app.resolve.ResolverContext
import app.result.LazyValue
import app.runtime.HubConsumer
import app.runtime.Plugin
import app.runtime.PluginContext
import app.runtime.PluginRegistry
import app.runtime.ReconfigureAction
import app.runtime.RuntimeHost
import app.scopes.LazyTypeParameter
import app.scopes.PackageFragment
import app.settings.AppSettings
import app.sql.SqlDatabase
import app.tasks.DropTask
import app.text.Strings
import app.units.OffsetValue
import com.priraro.liskov.feature.bookmark.BookmarkFragment
import com.priraro.liskov.feature.consent.NotificationConsentFragment
import com.priraro.liskov.feature.consent.PrivacyConsentFragment
import com.priraro.liskov.feature.solvetia.contentengagement.SolvetiaEngagementFragment
import com.priraro.liskov.feature.settings.downloads.DownloadPreferencesSettingFragment
import com.priraro.liskov.feature.settings.gifting.SubscriptionGiftingSettingsFragment
import com.priraro.liskov.feature.settings.privacy.PrivacyDeleteAccountFragment
import com.priraro.liskov.feature.settings.privacy.PrivacyOptionsFragment
import com.priraro.liskov.feature.settings.privacy.PrivacySettingFragment
import com.priraro.liskov.feature.webview.GeneralWebViewFragment
import com.google.android.gms.internal.ads.vb0_2
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

// ==========================================================================================
// FeatureLambda
// Single high-call-site lambda shell. `kind` + captured context select behavior at runtime.
// ==========================================================================================
class FeatureLambda(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Kinds that only have side effects return Unit, kind 4 returns a Boolean, kind 23 returns
     * null, and the rest return the object they compute, so a caller must know which kind it built
     * before casting the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Kind 0 detaches a TickAction from the tracker's activity monitor. The lock is taken
            // on the same list object that is then changed, so the removal is serialized with any
            // other code that locks that list.
            val monitor = (owner as ForegroundTracker).monitor as ActivityMonitor
            val listener = payload as TickAction
            val listeners = monitor.listeners
            synchronized(listeners.target as ArrayList<*>) {
                (listeners.target as ArrayList<Any?>).remove(listener)
            }
            Unit
        }
        1 -> {
            // Kind 1 works like kinds 6, 8, 9, 18, 19, 20, 24, 25 and 27. It reads the lazily held
            // store owner first and uses that owner's default factory when it provides one. Only
            // when it does not is the factory taken from the captured fragment.
            val storeOwner = (payload as LazyValue).value as ViewModelStoreOwner
            (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (owner as BookmarkFragment).defaultViewModelProviderFactory
        }
        // Kind 2 looks up the payload's class id among the module's built-in classes and returns
        // that class's default type.
        2 -> ((owner as ResolverContext).components as ResolverComponents).module.builtIns()
            .classFor((payload as ClassRef).id).defaultType
        3 -> {
            // Kind 3 ends a drag. The start offset is captured here, before any state is cleared,
            // because draggedKey and the items are reset further down.
            val state = (owner as ReorderHandle).state
            val current = state.currentItem()
            val draggedKey = state.draggedKey
            val start = if (current != null) OffsetValue(current.offset()) else null
            val latest = state.currentItem()
            // A drop is committed only when the current item still has an index. The dragged key
            // is copied into droppedKey before draggedKey is set to null below, and the drop task
            // runs in the state's scope with the offset read at this moment.
            if (latest?.index() != null) {
                state.droppedKey.value = draggedKey.value
                val offset = state.dragOffset()
                Coroutines.launch(state.scope, null, null, DropTask(state, offset, null, 2), 3)
            }
            // The reset runs whether or not a drop was launched. The delta goes to zero, the key
            // is cleared, and startOffset becomes the captured offset, or 0 when no item was
            // current at the start.
            state.dragDelta.value = DeltaValue(0L)
            draggedKey.value = null
            state.startOffset.value = OffsetValue(start?.packed ?: 0L)
            val scroller = state.autoScroller
            // An AutoScrollTask is launched in the scroller's scope, then the target and source
            // items are cleared. The payload callback runs last, after all of this state has been
            // reset.
            Coroutines.launch(scroller.scope, null, null, AutoScrollTask(scroller, null, 1), 3)
            state.targetItem.value = null
            state.sourceItem.value = null
            (payload as Function0<*>).invoke()
            Unit
        }
        // Kind 4 returns true when owner equals the current dragged key. A null owner therefore
        // matches when no key is being dragged, since kind 3 sets draggedKey to null.
        4 -> owner == (payload as ReorderState).draggedKey.value
        // Kind 5 opens the preference file named by the payload in private mode.
        5 -> (owner as Context).getSharedPreferences(payload as String, Context.MODE_PRIVATE)
        6 -> {
            val storeOwner = (payload as LazyValue).value as ViewModelStoreOwner
            (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (owner as DownloadPreferencesSettingFragment).defaultViewModelProviderFactory
        }
        // Kind 7 builds a platform object from the context and the value held in the settings
        // payload.
        7 -> PlatformFactory.create(owner as Context, (payload as AppSettings).value)
        8 -> {
            val storeOwner = (payload as LazyValue).value as ViewModelStoreOwner
            (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (owner as SubscriptionGiftingSettingsFragment).defaultViewModelProviderFactory
        }
        9 -> {
            val storeOwner = (payload as LazyValue).value as ViewModelStoreOwner
            (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (owner as GeneralWebViewFragment).defaultViewModelProviderFactory
        }
        10 -> {
            // Kind 10 unregisters the consumer behind a subscription handle. The registry set is
            // copy-on-write, so the removal does not disturb any iteration over it that is already
            // under way.
            val hub = owner as ConfigHub
            val consumer = ((payload as SubscriptionHandle).subscription as ConfigSubscription).consumer as HubConsumer
            (hub.registry.consumers as CopyOnWriteArraySet<Any?>).remove(consumer)
            Unit
        }
        11 -> {
            // Kind 11 removes the generator from the hub's consumers before stopping it. Then,
            // under the generator's own lock, it clears running, cancels and drops the tick job,
            // and resets the sequence to 0.
            val hub = (owner as CoreModule).hub as DataHub
            val generator = payload as FakeDataGenerator
            (hub.registry.consumers as CopyOnWriteArraySet<Any?>).remove(generator)
            synchronized(generator) {
                generator.running = false
                generator.tickJob?.cancel()
                generator.tickJob = null
                generator.sequence = 0L
                Logs.info(generator.logger, "LCQ-Core", "hub", "FakeDataGenerator stopped")
            }
            Unit
        }
        12 -> {
            // Kind 12 loads each named plugin class by reflection and keeps the plugins that were
            // built, in the order of the owner list. A failing name is skipped and the loop goes
            // on. For names [A, B] where B is absent, the result is [A], and B leaves only a debug
            // log line.
            val context = payload as PluginContext
            val logger = context.logger
            val plugins = ArrayList<Plugin>()
            for (className in owner as List<String>) {
                PluginRegistry.defaultPlugins
                // Each plugin class exposes a static create(PluginContext) factory.
                val plugin: Plugin? = try {
                    // The factory is called as a static method, which is why the receiver is null.
                    // A missing class is treated as normal and logged only at debug. Any other
                    // failure, including a result that is not a Plugin, is logged as an error and
                    // reported to the error sink.
                    Class.forName(className).getMethod("create", PluginContext::class.java)
                        .invoke(null, context) as Plugin
                } catch (e: ClassNotFoundException) {
                    Logs.debug(logger, "runtime", "plugin module absent: $className")
                    null
                } catch (e: Throwable) {
                    Logs.error(logger, "LCQ-Core", "runtime", Strings.concat("failed to construct plugin: ", className), e)
                    ErrorReporter.report(context.errorSink, e, "runtime", "construct", 1)
                    null
                }
                if (plugin != null) {
                    plugins.add(plugin)
                }
            }
            plugins
        }
        13 -> {
            // Kind 13 pushes a resolved config to each registered plugin and does nothing when
            // there is no session or no registry. Each plugin gets its own ReconfigureAction,
            // passed to runSafely under the name reconfigure.
            val session = (owner as RuntimeHost).session
            if (session != null) {
                val registry = session.pluginRegistry as PluginRegistry?
                if (registry != null) {
                    val config = payload as ResolvedConfig
                    for (plugin in registry.plugins as ArrayList<Plugin>) {
                        registry.runSafely("reconfigure", plugin, ReconfigureAction(plugin, config, 0))
                    }
                }
            }
            Unit
        }
        14 -> {
            // Kinds 14 and 15 merge the context's default qualifiers with annotations. Kind 14
            // takes the annotations from an annotated element, and kind 15 receives the annotation
            // set directly.
            val context = owner as ResolverContext
            val annotations = (payload as Annotated).annotations
            (context.components as ResolverComponents).qualifierResolver.mergeDefaults(
                (context.defaultQualifiers as LazyValue).value as QualifierDefaults,
                annotations,
            )
        }
        15 -> {
            val context = owner as ResolverContext
            val annotations = payload as AnnotationSet
            (context.components as ResolverComponents).qualifierResolver.mergeDefaults(
                (context.defaultQualifiers as LazyValue).value as QualifierDefaults,
                annotations,
            )
        }
        // Kind 16 wraps a type parameter source in a LazyTypeParameter bound to the scope's
        // resolver.
        16 -> LazyTypeParameter((owner as ResolverScope).resolver, payload as TypeParameterSource)
        17 -> {
            // Kind 17 deserializes the payload proto type with the TypeDeserializer and the
            // NameTable held by the scope's components.
            val components = (owner as DeserializationScope).components
            ((components.a_3 as vb0_2).e as TypeDeserializer).deserialize(payload as ProtoType, components.b as NameTable)
        }
        18 -> {
            val storeOwner = (payload as LazyValue).value as ViewModelStoreOwner
            (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (owner as PrivacyDeleteAccountFragment).defaultViewModelProviderFactory
        }
        19 -> {
            val storeOwner = (payload as LazyValue).value as ViewModelStoreOwner
            (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (owner as PrivacyOptionsFragment).defaultViewModelProviderFactory
        }
        20 -> {
            val storeOwner = (payload as LazyValue).value as ViewModelStoreOwner
            (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (owner as PrivacySettingFragment).defaultViewModelProviderFactory
        }
        // Kind 21 detaches an input watcher from the edit text.
        21 -> {
            (owner as EditText).removeTextChangedListener(payload as InputWatcher)
            Unit
        }
        22 -> {
            (owner as Dispatcher).dispatch(payload)
            Unit
        }
        23 -> {
            // The package lookup for this fragment always resolves to nothing.
            ((owner as ResolverContext).components as ResolverComponents).finder
            (payload as PackageFragment).javaPackage.fqName
            null
        }
        24 -> {
            val storeOwner = (payload as LazyValue).value as ViewModelStoreOwner
            (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (owner as NotificationConsentFragment).defaultViewModelProviderFactory
        }
        25 -> {
            val storeOwner = (payload as LazyValue).value as ViewModelStoreOwner
            (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (owner as PrivacyConsentFragment).defaultViewModelProviderFactory
        }
        // Kind 26 attaches a replay observer to the manager.
        26 -> {
            (owner as ReplayManager).attach(payload as ReplayObserver)
            Unit
        }
        27 -> {
            val storeOwner = (payload as LazyValue).value as ViewModelStoreOwner
            (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (owner as SolvetiaEngagementFragment).defaultViewModelProviderFactory
        }
        // Kind 28 prefers the open helper's writable database. When there is no helper, the
        // payload database is used instead and must be non-null, or a NullPointerException is
        // thrown. The branch after this one, used for any other kind, compiles the payload SQL on
        // the connection's database and wraps the statement.
        28 -> (owner as DatabaseConnection).openHelper?.writableDatabase ?: (payload as SqlDatabase?)!!
        else -> StatementWrapper((owner as DatabaseConnection).database().compileStatement(payload as String))
    }
}
