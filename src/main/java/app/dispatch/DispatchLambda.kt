/*
 * Runs one of many small jobs chosen by an integer id, casting the two captured values to the
 * types that job expects. The jobs fall into groups: building a progress dialog, formatting log
 * lines, passing on a permission outcome, choosing a view-model factory for a fragment, building
 * reflection descriptors, removing a listener or network callback, serializing an event, storing a
 * boolean, and running a work transaction before rescheduling. The object holds no state of its
 * own beyond id, first and second, and each call reads them afresh. If an id is paired with values
 * of the wrong types, the first failing cast throws ClassCastException. Any id outside 0 to 28
 * falls into the last branch.
 */
package app.dispatch

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.annotated.Annotated
import app.coroutines.ExecutionResult
import app.coroutines.PreparationResult
import app.coroutines.ScheduleExecution
import app.coroutines.ScheduleInfo
import app.coroutines2.Permission
import app.coroutines2.PermissionOutcome
import app.coroutines2.PermissionRequestResult
import app.coroutines2.PermissionStatus
import app.deferred.DeferredResult
import app.device.DeviceInfo
import app.dialog.DialogBuilder
import app.events.Event
import app.lambdas.IndexedLambda
import app.lazy.LazyValue
import app.lookup.ClassLookup
import app.monitor.ListenerRegistration
import app.monitor.StateListener
import app.network.NetworkStateCallback
import app.operations.RetryResult
import app.permissionprompt.PermissionCallback
import app.reflect.builtins.BuiltInClassFactory
import app.reflect.builtins.BuiltInClassScope
import app.reflect.builtins.BuiltInsCustomizer
import app.reflect.builtins.PlatformBuiltIns
import app.reflect.context.ResolverContext
import app.reflect.descriptors.ClassDescriptor
import app.reflect.descriptors.ClassKind
import app.reflect.descriptors.DeclarationDescriptor
import app.reflect.descriptors.Modality
import app.reflect.descriptors.impl.AliasConstructor
import app.reflect.descriptors.impl.ConstructorDescriptor
import app.reflect.descriptors.impl.DescriptorWithSource
import app.reflect.descriptors.impl.FunctionDescriptorBase
import app.reflect.descriptors.impl.SimpleClassDescriptor
import app.reflect.descriptors.impl.TypeAliasBase
import app.reflect.javaresolve.JavaResolverComponents
import app.reflect.lazyjava.JavaClassDescriptor
import app.reflect.notfound.MissingClasses
import app.reflect.serialized.DeserializedTypeAlias
import app.reflect.storage.StorageManager
import app.reflect.types.TypeSubstitutor
import app.runnables.IndexedRunnable
import app.schedules.AutomationSchedule
import app.schedules.InAppMessageData
import app.schedules.ScheduleTrigger
import app.serializer.JsonSerializer
import app.work.SchedulerRunner
import app.work.WorkController
import com.priraro.lamarr.R
import com.priraro.liskov.feature.games.GameFragment
import com.priraro.liskov.feature.insider.onboarding.createaccount.InsiderCreateAccountFragment
import com.priraro.liskov.feature.paywall.debug.PaywallDebugFragment
import com.priraro.liskov.feature.paywall.debug.editor.PaywallEditorDebugFragment
import com.priraro.liskov.feature.paywall.upgrade.PaywallUpgradeFragment
import com.priraro.liskov.feature.settings.debug.elrifen.ElriFenDebugFragment
import com.priraro.liskov.feature.settings.debug.solviren.SolviRenStatusDebugFragment
import com.priraro.liskov.feature.settings.debug.mockgraphql.MockGraphQlQueriesDebugFragment
import com.priraro.liskov.feature.version.VersionUpdateFragment
import java.util.UUID
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Shared body of several parameterless lambdas; [id] selects which one runs
 * with the two captured values [first] and [second].
 */
class DispatchLambda(val id: Int, val first: Any, val second: Any) :
    () -> Any? {
    /**
     * Each branch yields its own result: a dialog, a String, a factory, a descriptor, a
     * JSONObject, null, or Unit for branches run only for their side effects.
     */
    override operator fun invoke(): Any? =
        when (id) {
            // Expects first to be a ProgressDialogConfig and second a Context, and returns the
            // created dialog without showing it.
            0 -> {
                val dialogConfig: ProgressDialogConfig =
                    first as ProgressDialogConfig
                val context = second as Context
                val dialogBuilder = DialogBuilder(context, R.style.InstabugDialogStyle)
                val dialogView =
                    View.inflate(context, R.layout.instabug_progress_dialog, null)
                dialogBuilder.setView(dialogView)
                // The builder's params are set before create(), so the finished dialog is built as
                // non-cancelable.
                dialogBuilder.params.cancelable = false
                val progressText: TextView? =
                    dialogView.findViewById(R.id.ib_progress_text)
                // A layout without the text view is allowed; the message is then not shown. The
                // message must be a String, or the cast throws.
                if (progressText != null) {
                    progressText.text = dialogConfig.message as String
                }
                val progressIcon: ProgressBar? =
                    dialogView.findViewById(R.id.ib_progress_bar)
                if (progressIcon != null) {
                    val color = dialogConfig.progressColor
                    // The tint is applied only when both the progress bar and its indeterminate
                    // drawable exist; otherwise the default colour stays.
                    if (progressIcon.indeterminateDrawable != null) {
                        (progressIcon.indeterminateDrawable.setTint(color))
                    }
                }
                val progressDialog = dialogBuilder.create()
                progressDialog
            }

            // String concatenation calls toString on each object, so the log line's wording
            // depends on those types' toString output.
            1 -> "Executing result " + (first as ScheduleExecution).schedule.identifier + " " + (second as ExecutionResult)
            2 -> "Preparing schedule " + (first as ScheduleInfo) + " result: " + (second as PreparationResult)
            // Prints the message id and the schedule identifier so a skipped message can be traced
            // back to its schedule.
            3 -> "\u26a0\uFE0F Message did not pass validation: ${(first as InAppMessageData).message.id} - skipping(${
                (second as AutomationSchedule).identifier
            })."
            4 -> "Deferred result " + (first as AutomationSchedule).identifier + " " + (second as DeferredResult)
            5 -> "Permission " + (first as Permission) + " request result: " + (second as PermissionRequestResult)
            6 -> "Permission " + (first as Permission) + " request result: " + (second as PermissionStatus)
            // Hands the outcome to the callback and returns Unit, not the callback's result.
            7 -> {
                (first as PermissionCallback).onResult(second as PermissionOutcome)
                Unit
            }

            // The owner's default factory wins; the fragment's own is the fallback.
            8 -> {
                // Reading value resolves the lazy owner. Example: an owner that is a fragment or
                // activity implementing HasDefaultViewModelProviderFactory supplies its own
                // factory, and any other ViewModelStoreOwner gives null, so the captured
                // fragment's factory is used.
                val owner = (second as LazyValue<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (first as InsiderCreateAccountFragment).defaultViewModelProviderFactory
            }

            // Both identifiers are included so a missing trigger can be matched to its schedule.
            9 -> "Failed to get trigger for schedule " + (first as AutomationSchedule).identifier + " trigger " + (second as ScheduleTrigger).identifier
            10 -> {
                // Same owner-first lookup as id 8, with a different fragment type as the fallback.
                val owner = (second as LazyValue<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (first as ElriFenDebugFragment).defaultViewModelProviderFactory
            }

            // Builds an abstract interface descriptor named BuiltInClassFactory.CLASS_NAME, placed
            // in the declaration that the factory's provider returns for its module.
            11 -> {
                val factory: BuiltInClassFactory = first as BuiltInClassFactory
                val containingDeclaration: DeclarationDescriptor =
                    factory.containingDeclarationProvider.invoke(factory.module) as DeclarationDescriptor
                // The only supertype is the module's built-in Any type.
                val supertypes = listOf(factory.module.builtIns.anyType)
                val storageManager = second as StorageManager
                val classDescriptorImpl =
                    SimpleClassDescriptor(
                        containingDeclaration, BuiltInClassFactory.CLASS_NAME, Modality.ABSTRACT, ClassKind.INTERFACE,
                        supertypes,
                        storageManager
                    )

                // initialize runs after construction because the member scope needs the finished
                // descriptor. The scope gets the same storage manager, and an empty set and null
                // fill the remaining arguments.
                classDescriptorImpl.initialize(
                    BuiltInClassScope(storageManager, classDescriptorImpl),
                    emptySet(),
                    null
                )
                classDescriptorImpl
            }

            12 -> {
                val builtIns = first as PlatformBuiltIns
                // Wraps the platform's built-ins module and the given storage manager, passing an
                // IndexedLambda over the same built-ins with index 12.
                BuiltInsCustomizer(builtIns.builtInsModule, second as StorageManager, IndexedLambda(builtIns, 12))
            }

            13 -> {
                val customizer = first as BuiltInsCustomizer
                // Looks up BuiltInClassFactory.CLASS_ID in the customizer's owner module and
                // returns that class's default type; the MissingClasses argument is built from the
                // same storage manager and module.
                ClassLookup.findClass(
                    customizer.moduleOwner().module,
                    BuiltInClassFactory.CLASS_ID,
                    MissingClasses(second as StorageManager, customizer.moduleOwner().module)
                ).defaultType()
            }

            // Rebuilds the Java class descriptor with second as its outer class, keeping the same
            // containing declaration and Java class.
            14 -> {
                val classDescriptor = first as JavaClassDescriptor
                val outerClass = second as ClassDescriptor
                val context = classDescriptor.context
                val components: JavaResolverComponents = context.components
                // Copy of the resolver components for the new context.
                val copiedComponents = JavaResolverComponents(
                    components.storageManager,
                    components.finder,
                    components.kotlinClassFinder,
                    components.deserializedDescriptorResolver,
                    components.signaturePropagator,
                    components.errorReporter,
                    components.javaPropertyInitializerEvaluator,
                    components.samConversionResolver,
                    components.sourceElementFactory,
                    components.moduleClassResolver,
                    components.packagePartProvider,
                    components.supertypeLoopChecker,
                    components.lookupTracker,
                    components.module,
                    components.reflectionTypes,
                    components.annotationTypeQualifierResolver,
                    components.signatureEnhancement,
                    components.javaClassesTracker,
                    components.settings,
                    components.kotlinTypeChecker,
                    components.javaTypeEnhancementState,
                    components.javaModuleResolver
                )
                // The components copy is shallow: each component is the same instance as before,
                // and only the container and the context are new. The type-parameter resolver and
                // delegate are reused.
                val copiedContext = ResolverContext(copiedComponents, context.typeParameterResolver, context.delegate)
                JavaClassDescriptor(copiedContext, classDescriptor.containingDeclaration, classDescriptor.jClass, outerClass)
            }

            15 -> {
                val owner = (second as LazyValue<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (first as PaywallDebugFragment).defaultViewModelProviderFactory
            }

            // Expects first to be a ListenerRegistration and second the listener to remove.
            16 -> {
                val tracker = (first as ListenerRegistration).tracker
                val listener = second as StateListener
                // The removal, the emptiness check and the stop run as one step for any code that
                // holds the same lock.
                synchronized(tracker.lock) {
                    // Tracking stops only when this call actually removed the listener and the set
                    // is now empty. Removing a listener that is absent returns false, so removing
                    // the same listener twice does not stop tracking a second time.
                    if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                        tracker.stopTracking()
                    }
                }
                Unit
            }

            // Same owner-first factory choice as id 8, with a different fragment type as the
            // fallback.
            17 -> {
                val owner = (second as LazyValue<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (first as GameFragment).defaultViewModelProviderFactory
            }

            18 -> {
                // Same owner-first factory choice as id 8, with a different fragment type as the
                // fallback.
                val owner = (second as LazyValue<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (first as SolviRenStatusDebugFragment).defaultViewModelProviderFactory
            }

            19 -> {
                // Same owner-first factory choice as id 8, with a different fragment type as the
                // fallback.
                val owner = (second as LazyValue<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (first as VersionUpdateFragment).defaultViewModelProviderFactory
            }

            20 -> {
                // Same owner-first factory choice as id 8, with a different fragment type as the
                // fallback.
                val owner = (second as LazyValue<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (first as PaywallEditorDebugFragment).defaultViewModelProviderFactory
            }

            21 -> {
                // Same owner-first factory choice as id 8, with a different fragment type as the
                // fallback.
                val owner = (second as LazyValue<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (first as MockGraphQlQueriesDebugFragment).defaultViewModelProviderFactory
            }

            22 -> {
                // Builds the device info from second alone, which must be a Context.
                DeviceInfo.create(second as Context)
            }

            23 -> {
                val connectivityManager: ConnectivityManager = first as ConnectivityManager
                val networkCallback: NetworkStateCallback = second as NetworkStateCallback
                // Expects the callback that was registered on this ConnectivityManager earlier.
                connectivityManager.unregisterNetworkCallback(networkCallback)
                Unit
            }

            // Example: first "sync" with a retry result R gives "Operation sync retrying "
            // followed by R's toString.
            24 -> "Operation " + (first as String) + " retrying " + (second as RetryResult)
            // Builds a constructor for a type alias that wraps the candidate constructor in
            // second, which must also be a FunctionDescriptorBase. The annotations and kind come
            // from the candidate, and the source comes from the alias.
            25 -> {
                val descriptor = first as AliasConstructor
                val candidate: ConstructorDescriptor = second as ConstructorDescriptor
                val annotations = (candidate as Annotated).annotations
                val underlyingFunction = second as FunctionDescriptorBase
                val kind = underlyingFunction.kind
                val source = (descriptor.typeAlias as DescriptorWithSource).source
                val constructorDescriptor = AliasConstructor(
                    descriptor.storageManager, descriptor.typeAlias, candidate, descriptor, annotations, kind, source
                )
                // The alias must be a DeserializedTypeAlias, or the cast throws.
                val deserializedAlias = descriptor.typeAlias as DeserializedTypeAlias
                val classDescriptor = deserializedAlias.classDescriptor()
                // With no class behind the alias there is no substitutor, and the branch returns
                // null instead of a constructor.
                val typeSubstitution =
                    if (classDescriptor == null) null else TypeSubstitutor.create(deserializedAlias.expandedType())
                val substitutedDescriptor =
                    if (typeSubstitution == null) {
                        null
                    } else {
                        // The dispatch receiver may be null and stays null. Context receivers are
                        // each substituted using the alias's expanded type.
                        val substitutedReceiver =
                            underlyingFunction.dispatchReceiverParameter?.substitute(typeSubstitution)
                        val substitutedContextReceivers =
                            underlyingFunction.contextReceiverParameters.map { it.substitute(typeSubstitution) }
                        val aliasBase = descriptor.typeAlias as TypeAliasBase
                        val typeParameters = aliasBase.declaredTypeParameters()
                        val valueParameters = descriptor.valueParameters()
                        // The descriptor must already have a return type; if it is null, the !!
                        // throws NullPointerException.
                        val returnType = descriptor.returnType!!
                        // The extension receiver is passed as null. The constructor is final and
                        // takes the alias's visibility and declared type parameters.
                        constructorDescriptor.initialize(
                            null, substitutedReceiver, substitutedContextReceivers,
                            typeParameters, valueParameters, returnType,
                            Modality.FINAL, aliasBase.visibility
                        )
                        constructorDescriptor
                    }

                substitutedDescriptor
            }

            // The serializer's result must be a JSONObject, or the cast throws ClassCastException.
            26 -> {
                val serializer: JsonSerializer =
                    first as JsonSerializer
                serializer.serialize(second as Event) as JSONObject
            }

            // Kotlin uses Ref.ObjectRef to box a captured var. The function's result, which may be
            // null, is written into that box so the variable's owner sees it.
            27 -> {
                @Suppress("UNCHECKED_CAST")
                (first as Ref.ObjectRef<Boolean?>).element =
                    (second as () -> Boolean?).invoke()
                Unit
            }

            // Same owner-first factory choice as id 8, with a different fragment type as the
            // fallback.
            28 -> {
                val owner = (second as LazyValue<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (first as PaywallUpgradeFragment).defaultViewModelProviderFactory
            }

            else -> {
                // Default branch for any id outside 0 to 28; expects first to be a WorkController
                // and second the work's UUID.
                val controller = first as WorkController
                val workDatabase = controller.workDatabase
                val workId = second as UUID
                // The transaction runs an IndexedRunnable with index 12 over the controller and
                // the work id.
                workDatabase.runInTransaction(IndexedRunnable(12, controller, workId))
                // Scheduling runs only after runInTransaction returns, so the schedulers read the
                // database as the transaction left it.
                SchedulerRunner.schedule(controller.configuration, controller.workDatabase, controller.schedulers)
                Unit
            }
        }
}
