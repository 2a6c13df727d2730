/*
 * One function object performs many unrelated actions, choosing among them by the integer kind
 * captured with its target. Each branch casts the target to the type that kind expects, so a
 * mismatched pair throws ClassCastException when invoked. Some kinds return a value, some return
 * Unit after clearing listeners or cancelling work, and some collect names or scopes from
 * deserialized data. Kinds 4, 6 and 8 and the else branch invoke a nested DispatchLambda.
 * NestedScrollCoordinator installs kind 0 by default, and NestedScrollElement installs kind 1.
 */
package app.nestedscroll

import android.app.AlarmManager
import android.os.Handler
import android.os.HandlerThread

import androidx.lifecycle.ViewModelStoreOwner

import app.descriptors.ColumnKt

import explore.ViewModelNameLambda

import com.priraro.liskov.feature.settings.SettingsFragment
import com.priraro.liskov.feature.settings.privacy.PrivacyDeleteAccountFragment
import com.priraro.liskov.feature.settings.privacy.PrivacyOptionsFragment
import com.priraro.liskov.feature.settings.privacy.PrivacySettingFragment
import com.google.android.gms.internal.ads.vb0_2
import com.google.android.gms.internal.measurement.h5_2

import app.document.ItemsSource
import app.coroutines9.ViewRenderer
import app.bridge3.CommonUtils
import app.core3.AppServiceHub
import app.core3.ComponentHolder
import app.ui.widget.CheckableView
import app.deeplink2.AiIconPreviewProvider
import app.diagnostics3.NetworkDiagnosticsManager
import app.featureflags.FeatureValueHolder
import app.convert.JavaResolverComponents
import app.coroutines13.CoroutineScopeLambda
import app.coroutines13.ReceiverLambda
import app.solvetia.SolvetiaFragmentProvider
import solvetia.lambdas.FragmentOwnerLambda
import app.podcast2.ChapterBodyItemsKt
import app.resources2.DrawableResource
import app.deserialization.DeserializationContext
import app.deserialization.DeserializedClass
import app.deserialization.DeserializedType
import app.dispatch13.TypeTranslator
import app.types.KotlinType
import app.names.NameResolver
import app.symbols.PreferenceKey
import app.symbols.PreferenceMarker
import app.javaclasses.JavaClassHolder
import app.scopes.MemberScope

// Each kind selects which value is produced from the captured target.
class DispatchLambda(val target: Any, val kind: Int) : () -> Any? {

    /**
     * The result is always typed as Any?, so callers cast it back. For example,
     * NestedScrollCoordinator casts kinds 0 and 1 to CoroutineScope?.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // This reads the coordinator's own field, which may be null; requireCoroutineScope
            // turns that null into an error.
            0 -> (target as NestedScrollCoordinator).coroutineScope
            // Kind 1 asks the attached node for its scope instead of using the coordinator's
            // field.
            1 -> (target as NestedScrollNode).nestedCoroutineScope()
            2 -> (target as ViewModelNameLambda).invoke() as String
            3 -> target as PrivacyDeleteAccountFragment
            // The nested lambda is invoked and its result is cast. For example, kind 4 wrapping a
            // kind 3 lambda yields the PrivacyDeleteAccountFragment that the inner lambda returns,
            // cast to ViewModelStoreOwner.
            4 -> (target as DispatchLambda).invoke() as ViewModelStoreOwner
            5 -> target as PrivacyOptionsFragment
            6 -> (target as DispatchLambda).invoke() as ViewModelStoreOwner
            7 -> target as PrivacySettingFragment
            8 -> (target as DispatchLambda).invoke() as ViewModelStoreOwner
            // Reading the Lazy value creates the thread object on first use. getLooper returns
            // null until the thread has been started, so the thread must already be running here.
            9 -> Handler((((target as ComponentHolder).handle as Lazy<*>).value as HandlerThread).looper)
            10 -> {
                (target as CheckableView).setCheckedChangeListener(null)
                Unit
            }
            11 -> {
                (target as AiIconPreviewProvider).setScoreSelectedListener(null)
                Unit
            }
            12 -> {
                val manager = target as NetworkDiagnosticsManager
                val future = manager.pendingFuture
                // cancel(false) stops a task that has not started but lets a running one finish.
                // The field is cleared afterwards so a later call does not cancel it again.
                future?.cancel(false)
                manager.pendingFuture = null
                manager.saveToCache()
                Unit
            }
            13 -> {
                (target as FeatureValueHolder).featureValue?.isEnabled() ?: true
            }
            14 -> {
                val holder = target as JavaClassHolder
                val metadata = holder.metadata
                val iterable = metadata.binaryClasses.values
                val list = ArrayList<MemberScope>()
                for (binaryClass in iterable) {
                    val scope = (holder.context.components as JavaResolverComponents).resolver.createScope(metadata, binaryClass)
                    // Classes for which no scope is created are skipped, so the array can be
                    // shorter than binaryClasses.
                    if (scope != null) {
                        list.add(scope)
                    }
                }
                h5_2.C(list).toTypedArray()
            }
            15 -> (target as CoroutineScopeLambda).invoke() as ViewModelStoreOwner
            16 -> (target as ReceiverLambda).invoke() as ViewModelStoreOwner
            17 -> (target as ViewModelNameLambda).invoke() as String
            18 -> (target as SolvetiaFragmentProvider).invoke() as ViewModelStoreOwner
            19 -> (target as ViewModelNameLambda).invoke() as String
            // Any Number is accepted. For example, an Int 3 becomes 3.0f.
            20 -> ((target as ChapterBodyItemsKt).value as Number).toFloat()
            21 -> "No handler found for custom view: " + ((target as ViewRenderer).owner as ItemsSource).viewName
            // The string "alarm" is the same key as Context.ALARM_SERVICE.
            22 -> (target as DrawableResource).context.getSystemService("alarm") as AlarmManager
            23 -> {
                val hub = target as AppServiceHub
                val set = HashSet<Any?>()
                val context = hub.tertiary as DeserializationContext
                val typeRegistry = context.typeRegistry
                val resolverContext = context.articleRepository
                val protoPackage = context.protoPackage
                // Each supertype's member scope is scanned with the fixed argument 3.
                val iterator = (typeRegistry.supertypes() as Collection<*>).iterator()
                while (iterator.hasNext()) {
                    for (key in CommonUtils.collectWithDefault((iterator.next() as KotlinType).memberScope(), null, 3) as Collection<PreferenceKey>) {
                        // Only keys that are ColumnKt or PreferenceMarker contribute names; every
                        // other key is skipped.
                        if (!(key is ColumnKt) && !(key is PreferenceMarker)) continue
                        // The HashSet removes duplicates, so a name found in several supertypes,
                        // functions or properties appears once.
                        set.add(key.getName())
                    }
                }
                for (function in protoPackage.functionList) {
                    set.add(h5_2.A(resolverContext.b as NameResolver, function.name))
                }
                for (property in protoPackage.propertyList) {
                    set.add(h5_2.A(resolverContext.b as NameResolver, property.name))
                }
                // Adding the set to itself returns a new Set with the same elements.
                set + set
            }
            24 -> {
                val deserializedClass = target as DeserializedClass
                val extraNames = deserializedClass.extraNames()
                // A null extraNames makes the whole result null instead of a partial set.
                // Otherwise the result is the union of the base names, the member index keys and
                // the extra names.
                if (extraNames == null) null
                else deserializedClass.baseNames() + deserializedClass.memberIndex.byName.keys + extraNames
            }
            25 -> {
                val type = target as DeserializedType
                // The loaded values are copied into a List before being returned.
                val resolverContext = type.resolutionContext
                ((resolverContext.a_3 as vb0_2).e as TypeTranslator)
                    .loadAll(type.proto, resolverContext.b as NameResolver).toList()
            }
            26 -> (target as ViewModelNameLambda).invoke() as String
            27 -> (target as FragmentOwnerLambda).invoke() as ViewModelStoreOwner
            // Kind 28 is the last one handled explicitly; any other value, negative ones included,
            // reaches the else branch.
            28 -> target as SettingsFragment
            else -> (target as DispatchLambda).invoke() as ViewModelStoreOwner
        }
    }
}
