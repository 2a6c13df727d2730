/*
 * Bundles a target object and a kind number into one zero-argument function whose invoke picks a
 * job by kind and casts the target to match. The jobs include building log messages, creating a
 * repository, handler or wrapper, resetting throttle state, returning fragments, delegating to a
 * nested MultiCaseLambda or another function, computing built-in settings once, copying renderer
 * options, building a menu action and emitting a refresh event. Any kind above 28 treats the
 * target as a LabelProvider and returns its string.
 */
package app.ui.media

import android.os.Handler
import android.os.Looper
import android.webkit.WebChromeClient
import androidx.lifecycle.n1_2
import builtins.BuiltInsSettings
import builtins.JvmBuiltIns
import com.priraro.liskov.feature.games.GameFragment
import com.priraro.liskov.feature.paywall.debug.PaywallDebugFragment
import com.priraro.liskov.feature.settings.debug.elrifen.ElriFenDebugFragment
import com.priraro.liskov.feature.settings.debug.solviren.SolviRenStatusDebugFragment
import com.google.android.gms.internal.ads.au_2
import datasource.AutomationDataSource
import debugowner.DebugOwnerFactory
import di.ProviderHolder
import events.AutomationEvent
import inject.Provider
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.x0_2
import labels.LabelProvider
import lookup.ScopeLookup
import memberscopes.MemberScope
import menu.MenuAction
import payloads.AutomationPayload
import payloads.PayloadBatch
import properties.OptionProperty
import refresh.RefreshViewModel
import renderer.DescriptorRendererImpl
import renderer.DescriptorRendererOptionsImpl
import renderer.OptionsCopyChange
import repository.AutomationRepository
import resolution.LazyResolution
import schedules.ScheduleEntity
import selection.SelectionHandler
import selection.ViewProvider
import sessions.Session
import throttle.ThrottleState
import triggers.TriggerResult
import types.TypeDefaults
import values.ValueSource
import viewmodel.ViewModelOwnerFactory
import wrappers.ValueWrapper

class MultiCaseLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), () -> Any? {

    /**
     * This constructor picks kind 11, which calls the wrapped function and discards its result.
     */
    constructor(function: () -> Any?) : this(function, 11)

    override fun invoke(): Any? { return when (kind) {
        0 -> { (target as WebChromeClient.CustomViewCallback).onCustomViewHidden(); Unit }
        // Kinds 1, 3, 8 and 15 only build log text from the target; nothing is recorded here.
        1 -> { "Failed to process trigger result ${target as TriggerResult}" }
        // A new AutomationRepository is built on every invoke from whatever the provider returns
        // at that moment.
        2 -> { AutomationRepository(((target as ProviderHolder).provider as Provider<*>).get() as AutomationDataSource) }
        3 -> { "Failed to convert schedule entity to schedule data ${target as ScheduleEntity}" }
        4 -> { ValueWrapper(((target as au_2).b as ValueSource).value()) }
        5 -> { (target as ViewModelOwnerFactory).invoke() as n1_2 }
        6 -> { Handler(target as Looper) }
        7 -> {
            // Sets the last timestamp back to 0 and the lock to false, returning the throttle to
            // its starting values.
            val state = target as ThrottleState
            (state.lastTimestamp.value as AtomicLong).set(0L)
            (state.locked.value as AtomicBoolean).set(false)
            Unit
        }
        8 -> { "Failed to record event ${target as AutomationEvent}" }
        // Kinds 9, 13, 19 and 21 return the target after casting it, so a wrong target type fails
        // here with ClassCastException.
        9 -> { target as ElriFenDebugFragment }
        // Kinds 10, 14, 20 and 22 run a nested MultiCaseLambda and cast its result to n1_2.
        10 -> { (target as MultiCaseLambda).invoke() as n1_2 }
        11 -> { (target as Function0<*>).invoke(); Unit }
        12 -> {
            val builtIns = target as JvmBuiltIns
            // The computation runs only once: its field is cleared after use, so a second invoke
            // on the same instance throws this AssertionError.
            val computation = builtIns.settingsComputation
                ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            val settings = computation.invoke() as BuiltInsSettings
            builtIns.settingsComputation = null
            settings
        }
        13 -> { target as PaywallDebugFragment }
        14 -> { (target as MultiCaseLambda).invoke() as n1_2 }
        15 -> { "New session: " + (target as Session).sessionId }
        16 -> { target as InputStream }
        17 -> { target as OutputStream }
        18 -> {
            @Suppress("UNCHECKED_CAST")
            ((target as ScopeLookup).compute as (Any?) -> Any?).invoke(TypeDefaults.DEFAULT) as MemberScope
        }
        19 -> { target as GameFragment }
        20 -> { (target as MultiCaseLambda).invoke() as n1_2 }
        21 -> { target as SolviRenStatusDebugFragment }
        22 -> { (target as MultiCaseLambda).invoke() as n1_2 }
        23 -> { (target as DebugOwnerFactory).invoke() as n1_2 }
        24 -> {
            val payloads = (target as PayloadBatch).payloads
            val list = ArrayList<String>(payloads.size)
            // Builds one "type: id" string per payload, in map iteration order; a payload without
            // info yields "null: null", because StringBuilder writes null for a null value.
            for (entry in payloads.entries) {
                val builder = StringBuilder()
                val info = (entry.value as AutomationPayload).info
                var id: String? = null
                val prefixed = builder.append(info?.type).append(": ")
                val info2 = (entry.value as AutomationPayload).info
                if (info2 != null) {
                    id = info2.id
                }
                list.add(prefixed.append(id).toString())
            }
            "Received automation payloads: $list"
        }
        25 -> {
            val resolution = target as LazyResolution
            resolution.source.find(resolution.key).resolve()
        }
        26 -> {
            // Builds a fresh options object from the renderer's options, which are only read,
            // applies OptionsCopyChange to it, locks it and wraps it in a new renderer.
            val renderer = target as DescriptorRendererImpl
            val changeOptions = OptionsCopyChange.INSTANCE
            val options = renderer.options
            val copy = DescriptorRendererOptionsImpl()
            val declaredFields = DescriptorRendererOptionsImpl::class.java.declaredFields
            // Copies every non-static option property into the new options object
            for (field in declaredFields) {
                if ((field.modifiers and 8) == 0) {
                    // Access is forced because the option fields are read and written directly,
                    // even when private.
                    field.isAccessible = true
                    val property = field.get(options) as? OptionProperty
                    if (property != null) {
                        val name = field.name
                        name.startsWith("is", false)
                        val kClass = x0_2.a.b(DescriptorRendererOptionsImpl::class.java)
                        val fieldName = field.name
                        val builder = StringBuilder("get")
                        var capitalized = field.name
                        if (capitalized.length > 0) {
                            capitalized = Character.toUpperCase(capitalized[0]) + capitalized.substring(1)
                        }
                        val getterName = builder.append(capitalized).toString()
                        kotlin.jvm.internal.o0_2(kClass, fieldName, getterName)
                        // Each copied property takes the source value but is bound to copy, not to
                        // the source options.
                        field.set(copy, OptionProperty(1, property.value, copy))
                    }
                }
            }
            // The change is applied while the copy is still unlocked; locked is set only
            // afterwards.
            changeOptions.invoke(copy)
            copy.locked = true
            DescriptorRendererImpl(copy)
        }
        27 -> {
            // The label is read from the provider view's resources and wrapped in a MenuAction
            // with 16 as its first argument.
            val string = ((target as SelectionHandler).provider as ViewProvider).view.resources
                .getString(com.priraro.lamarr.R.string.ib_action_select)
            MenuAction(16, string)
        }
        28 -> {
            val viewModel = target as RefreshViewModel
            val unit = Unit
            // Writes Unit into refreshEvents and returns it, so every call sets the value again
            // even though it never differs.
            viewModel.refreshEvents.value = unit
            unit
        }
        else -> { (target as LabelProvider).invoke() as String }
    } }
}
