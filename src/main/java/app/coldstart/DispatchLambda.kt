/*
 * Bundles many unrelated one-argument callbacks into one Function1 whose behaviour is picked by
 * the integer kind fixed at construction. receiver and argument hold the two values captured when
 * the callback was built, and invoke supplies the third at call time. Each branch casts these
 * three values to the types it expects, so a DispatchLambda works only when its kind matches what
 * its creator stored; a mismatch fails with ClassCastException. The branches write JSON, change
 * database rows, place layout items, update form and article state, and look up classes and
 * members. Branches that produce a value return it directly, and all others return Unit.
 */
package app.coldstart

import android.database.sqlite.SQLiteDatabase
import android.view.MotionEvent
import androidx.compose.foundation.w1_2
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.InspectorInfo
import app.ads4.AdParamsBuilder
import app.ads4.Coordinator
import app.auth.AuthTokenExchangeEntryPoint
import app.channels.PollingLoop
import app.channels.PollingWorker
import app.classids.DescriptorUtils
import app.collect.BookmarkToggleLambda
import app.collect.CloseIconButtonInversePreviewParams
import app.collect.EpisodeTeaserImageComposables
import app.common.MixedHelper
import app.components.PgContext
import app.config.JsonWriterSource
import app.coroutine.DisposableCacheEffect
import app.coroutines.CoroutineJob2
import app.coroutines.CoroutineLauncher
import app.deserialization.ClassDeserializer
import app.deserialization.DeserializationConfig
import app.descriptors.EntryDescriptor
import app.descriptors.NamedDescriptor
import app.dialogs.AudioClickLambda
import app.dispatch2.BaseFeatureGate
import app.dispatch2.BlockquoteBodyItemContent
import app.dispatch2.DaoHolderJ
import app.dispatch2.TaggedLambda
import app.effects.LockedCallback
import app.effects.ZeroDisposable
import app.entries.FormsRange
import app.entries.ModuleCallbackFactory
import app.export.JsonSinkHolder
import app.formstate.ArticleData
import app.formstate.ArticleRepository
import app.formstate.ComposableWrapperV2
import app.formstate.FeaturedVideoComponents
import app.formstate.FormFieldEntry
import app.formstate.RestoreState
import app.generation.ClassGenerator
import app.bugs2.PackedIntSize
import app.header.HeaderKind
import app.icons.CollectionItemLambda
import app.instabug.util.CoreUtils
import app.interaction.CacheHandle
import app.json.JsonStreamWriter
import app.keys.KeysChangedHandler
import app.kotlinclass.KotlinClassRef
import app.lambdas.DescriptorLambda
import app.layout.motion.MotionHelper
import app.layout.motion.ZoomableNode
import app.loading.ClassLoading
import app.logging.TealiumLoggerHolder
import app.lookup.LookupResult
import app.members.ClassMembers
import app.members.ImportRequest
import app.members.LookupFound
import app.members.LookupMissed
import app.members.LookupSkipped
import app.members.MemberValuesLambda
import app.members.PackageMembers
import app.members.ResolvedClass
import app.menu.ChannelEntry
import app.menu.DaoHolderN
import app.menu.DefaultMenuGroupsState
import app.metadata.MetadataVersions
import app.names.AccessorName
import app.names.ClassId
import app.network.NetworkDetails
import app.protos.EntryData
import app.wiring.ProviderLambda
import app.reflect.JavaFieldRef
import app.reflect.ReflectClassUtils
import app.requests.ClassRequest
import app.scope.CoroutineScopeHolder
import app.session.Session
import app.sources.ForYouYourTopicsHeaderUpdater
import app.state.StateUtils
import app.storage.LazyValue
import app.storage.LockBasedStorage
import app.sync.LockedFlag
import app.tasks.KeysChangedTask
import app.ui.layout.ItemCallback
import app.ui.layout.MenuItemsProvider
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.Modifier
import app.ui.modifier.ModifierHolder
import androidx.compose.ui.node.LayoutNode
import app.podcast2.FetchArticleDetailByDeeplinkUrlUseCase
import app.util.CollectionsListBuilder
import app.util.CoroutineUtils
import app.util.DispatchState
import app.util10.AppUtils
import app.views.LabelView
import app.views.LabelView2
import com.google.android.gms.internal.ads.rb0_2
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import form.input.DaoHolderL
import form.input.FeatureFlags
import form.input.FormAttachment
import form.input.FormInput
import java.io.File
import java.io.OutputStream
import java.io.OutputStreamWriter
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlin.text.Charsets

/**
 * Single-argument function whose body is chosen by [kind]; [receiver] and [argument] are the values it captured.
 */
class DispatchLambda(val kind: Int, val receiver: Any?, val argument: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /** Runs [function] inside a non-exclusive transaction and hands failures to [onError]. */
    constructor(function: Function1<*, *>, onError: TaggedLambda) : this(4, function as Lambda<*>, onError)

    /**
     * Dispatches on kind, with value as the call-time argument. Any kind not listed, including any
     * above 28, lands in the else branch, which treats value as a Modifier, so an unknown kind
     * never raises its own error.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Writes cache metadata as one JSON object with the fields ttlMicros,
                // lastFetchedAtMicros and etag. The writer is built by the receiver's factory over
                // a UTF-8 OutputStreamWriter. The stream itself is never closed here, so closing
                // it stays with the caller.
                val outputStream = value as OutputStream
                val serializer = (receiver as JsonWriterSource).writerFactory as Function1<Any?, Any?>
                val created = serializer.invoke(OutputStreamWriter(outputStream, Charsets.UTF_8))
                val configCacheMeta = argument as ConfigCacheMeta
                val jsonWriter = created as JsonStreamWriter
                jsonWriter.beginObject()
                jsonWriter.name("ttlMicros")
                jsonWriter.value(configCacheMeta.ttlMicros)
                jsonWriter.name("lastFetchedAtMicros")
                jsonWriter.value(configCacheMeta.lastFetchedAtMicros)
                jsonWriter.name("etag")
                jsonWriter.value(configCacheMeta.etag)
                jsonWriter.endObject()
                // Without this flush the OutputStreamWriter may keep the JSON text in its buffer,
                // and nothing would reach the stream before the caller closes it.
                jsonWriter.writer.flush()
            }

            1 -> {
                // Launches a KeysChangedTask for the changed key set on the receiver's coroutine
                // scope. The call returns at once, and the handler runs asynchronously.
                val keys = value as Set<*>
                val scopeHolder = receiver as CoroutineScopeHolder
                val handler = argument as KeysChangedHandler
                CoroutineLauncher.launch(scopeHolder, null, null, KeysChangedTask(handler, keys, null, 1), 3)
            }

            2 -> {
                // Deletes the row whose key column equals the captured string. The listener is
                // notified with a one-element set only when at least one row was removed, so
                // deleting a missing key is silent, and a null listener is skipped.
                val sqLiteDatabase = value as SQLiteDatabase
                receiver as BaseFeatureGate
                val string = argument as String
                if (SQLiteInstrumentation.delete(sqLiteDatabase, receiver.tableName, "key = ?", arrayOf(string)) > 0) {
                    receiver.listener?.invoke(setOf(string))
                }
            }

            3 -> {
                // Upserts the entry of every captured item into the holder's storage, one call per
                // item. Items come from receiver and value is ignored, so an empty list does
                // nothing.
                val items = receiver as ArrayList<*>
                val holder = argument as DaoHolderJ
                for (any in items) {
                    (holder.storage as BaseFeatureGate).upsert((any as BlockquoteBodyItemContent).entry)
                }
            }

            4 -> {
                // Built by the secondary constructor. Runs the captured function inside a
                // non-exclusive transaction that is committed only if the function returns
                // normally.
                val table = value as SQLiteDatabase
                try {
                    table.beginTransactionNonExclusive()
                    try {
                        (receiver as Function1<SQLiteDatabase, Any?>).invoke(table)
                        // Reached only when the function returned without throwing. When it
                        // throws, this line is skipped, so endTransaction rolls the work back
                        // instead of committing it.
                        table.setTransactionSuccessful()
                    } catch (exception: Exception) {
                        (argument as TaggedLambda).invoke(exception)
                    } finally {
                        // Runs on success and on failure alike, so the database is never left
                        // inside an open transaction.
                        table.endTransaction()
                    }
                } catch (beginError: Exception) {
                    // Errors from the captured function go to onError instead. Exceptions from
                    // beginning or ending the transaction, or thrown by onError itself, are logged
                    // here and not rethrown.
                    TealiumLoggerHolder.error("Tealium-1.5.5", "Could not begin transaction: " + beginError.message)
                }
            }

            // Places the captured Placeable at offset (0, 0) in a layer, with the argument node
            // wrapped in a MotionHelper.
            5 -> ItemCallback.placeInLayer(value as ItemCallback, receiver as Placeable, 0, 0, MotionHelper(argument as ZoomableNode, 0), 4)
            6 -> {
                // Fills inspector info under the name "indication", recording the receiver as the
                // interaction source and the argument as the indication.
                val inspectorInfo = value as InspectorInfo
                inspectorInfo.name = "indication"
                inspectorInfo.properties.set("interactionSource", receiver as CacheHandle)
                inspectorInfo.properties.set("indication", argument as w1_2)
            }

            7 -> {
                // The order is fixed: the captured job is cancelled first, and only then is the
                // entry point sent to the polling worker.
                val authTokenExchangeEntryPoint = value as AuthTokenExchangeEntryPoint
                (receiver as CoroutineJob2).cancel(null)
                ((argument as PollingLoop) as PollingWorker).send(authTokenExchangeEntryPoint)
            }

            8 -> {
                // Enables the dialog button at index -1 exactly when value is true. A true value
                // also clears the captured builder's error, while false leaves any existing error
                // as it is.
                val booleanValue = value as Boolean
                if (booleanValue) {
                    (receiver as CollectionsListBuilder).setError(null)
                }
                (argument as AudioClickLambda).getButton(-1).setEnabled(booleanValue)
            }

            9 -> {
                // Reads the finished flag while holding the flag's own lock. If the flag is
                // already finished, a no-op ZeroDisposable is returned; otherwise the flag and the
                // captured callback are wrapped in a DisposableCacheEffect.
                value as DisposableEffectScope
                val lockedFlag = receiver as LockedFlag
                val finished = synchronized(lockedFlag.lock) {
                    lockedFlag.finished
                }
                return if (finished) ZeroDisposable(0) else DisposableCacheEffect(LockedCallback(lockedFlag, argument as () -> Unit), 4)
            }

            10 -> {
                // Compares against the file's name, not its path. For example, "cache.json"
                // matches a File whose last segment is cache.json, and events for any other file
                // are ignored.
                if ((value as String) == (receiver as File).name) {
                    CoreUtils.signalLoop(argument as PollingLoop, Unit)
                }
            }

            // Treats value as an index into the captured list and returns the captured function
            // applied to that element. A Double such as 2.7 is truncated to 2 by toInt, and an
            // out-of-range index throws IndexOutOfBoundsException.
            11 -> return (receiver as Function1<Any?, Any?>).invoke((argument as ArrayList<*>)[(value as Number).toInt()])
            12 -> {
                // Returns a new RestoreState with one field added or replaced under the receiver
                // key. The copy made by toMutableMap leaves the incoming state's map unchanged.
                val restoreState = value as RestoreState
                val mutableMap = restoreState.fields.toMutableMap()
                mutableMap[receiver as String] = argument as FeaturedVideoComponents
                return RestoreState.fromMap(mutableMap)
            }

            13 -> {
                // Registers the form input in the field map. Before that, any pending upload job
                // of an attachment already stored under the same identifier is cancelled.
                val composableWrapperV2 = value as ComposableWrapperV2
                val formInput = receiver as FormInput
                val formInputContentCallbacks = argument as ProviderLambda
                val map = composableWrapperV2.fieldEntries
                val formFieldEntry = map[formInput.identifier] as FormFieldEntry?
                if (formFieldEntry != null) {
                    val input = formFieldEntry.input
                    if (input != null) {
                        // A pending upload of a replaced attachment is cancelled.
                        val content = input.fieldType
                        if (content is FormAttachment) {
                            content.upload.job?.cancel(null)
                        }
                    }
                }

                // Works on a copy, so the incoming state keeps its own map, and the result is
                // built from the copy.
                val mutableMap2 = map.toMutableMap()
                val formFieldEntry2 = mutableMap2[formInput.identifier] as FormFieldEntry?
                if (formFieldEntry2 == null || formFieldEntry2.state !is FeatureFlags || formInput.validationStatus !is FeatureFlags) {
                    // Reached when no entry exists, or when either the stored state or the input's
                    // validation status is not FeatureFlags. Only when both are FeatureFlags is
                    // the existing entry kept.
                    val identifier = formInput.identifier
                    formInput.validationStatus
                    mutableMap2[identifier] = FormFieldEntry(formInput, formInputContentCallbacks, DaoHolderL(15))
                }

                // The new state is rebuilt from the copied map, passed both as converted by
                // toFieldMap and as the raw map.
                return ComposableWrapperV2.copyState(composableWrapperV2, ComposableWrapperV2.toFieldMap(mutableMap2, false), null, false, mutableMap2, 495)
            }

            14 -> {
                // Status becomes SUBMITTED only when receiver is true; null or false keep the
                // current status. A non-null argument overrides isActive. For example, receiver
                // null and argument false keep the status and set isActive to false.
                val composableWrapperV22 = value as ComposableWrapperV2
                val status = if ((receiver as Boolean?) == true) ArticleRepository.SUBMITTED else composableWrapperV22.status
                return ComposableWrapperV2.copyState(composableWrapperV22, status, null, (argument as Boolean?) ?: composableWrapperV22.isActive, null, 879)
            }

            15 -> {
                val chunk = value as String
                (receiver as Function2<Any?, Any?, Any?>).invoke(argument as String, chunk)
            }

            16 -> {
                // Moves the article cursor for a navigation request. A locked state, or a current
                // index outside the list, yields a copy built without applying the new index.
                val articleData = value as ArticleData
                val request = receiver as CloseIconButtonInversePreviewParams
                val list = articleData.items
                val index = articleData.currentIndex
                val updated: ArticleData
                if (articleData.locked) {
                    updated = ArticleData.copyWithMask(articleData, 0, 0, false, null, null, 0, false, false, false, false, false, 8127)
                } else {
                    // Ordinal 0 steps forward, 1 steps back but not below 0, and 2 jumps to the
                    // start. For example, index 4 with ordinal 0 gives 5, and index 0 with ordinal
                    // 1 stays 0. Forward has no upper clamp in this step.
                    val newIndex = when (request.ordinal) {
                        0 -> index + 1
                        1 -> (index - 1).coerceAtLeast(0)
                        2 -> 0
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Checks the old index, not the new one. With a list of 3 and index 2, a
                    // forward step passes this check with a new index of 3.
                    if (index >= 0 && index < list.size) {
                        val reachedEnd = articleData.reachedEnd
                        val previousIndex = articleData.currentIndex
                        // When the request does not move the cursor, as with ordinal 1 at index 0,
                        // the copy leaves both indices as they were.
                        updated = if (newIndex == previousIndex) {
                            ArticleData.copyWithMask(articleData, 0, 0, false, null, null, 0, false, false, false, false, false, 8191)
                        } else {
                            val endReached: Boolean
                            // While a next page exists, reachedEnd is carried over unchanged.
                            // Otherwise, landing on the last item sets it; for example, a list of
                            // 5 with a new index of 4 gives true.
                            if (articleData.nextPage != null) {
                                endReached = reachedEnd
                            } else {
                                endReached = reachedEnd || newIndex == list.size - 1
                            }
                            ArticleData.copyWithMask(articleData, newIndex, previousIndex, endReached, null, null, 0, false, false, false, false, false, 4017)
                        }

                    } else {
                        updated = ArticleData.copyWithMask(articleData, 0, 0, false, null, null, 0, false, false, false, false, false, 8127)
                    }


                }
                // History is trimmed only when the index actually changed. Going back drops the
                // last history entry (a no-op when the history is empty), going to the start
                // clears it, and going forward leaves it alone.
                if (updated.currentIndex != index) {
                    val contextHolder = (argument as EpisodeTeaserImageComposables).contextHolder
                    if (contextHolder != null) {
                        val history = contextHolder.history as ArrayList<Any?>
                        when (request.ordinal) {
                            1 -> history.removeLastOrNull()
                            2 -> history.clear()
                        }
                    }
                }
                return updated
            }

            // Delegates to the receiver's resolve with the channel entry and the menu groups
            // state, and returns its result.
            17 -> return (receiver as DaoHolderN).resolve(value as ChannelEntry, argument as DefaultMenuGroupsState)
            18 -> {
                // Every motion event is forwarded to the touch handler. Only on the down action
                // (masked value 0) does its Boolean result set the coordinator's secondary state
                // to Dispatching or NotDispatching; for other actions the result is ignored.
                val motionEvent = value as MotionEvent
                val touchHandler = argument as CoroutineUtils
                if (motionEvent.actionMasked == 0) {
                    val coordinator = receiver as Coordinator
                    coordinator.secondary =
                        if (touchHandler.onTouchEvent.invoke(motionEvent) as Boolean) DispatchState.Dispatching else DispatchState.NotDispatching
                } else {
                    touchHandler.onTouchEvent.invoke(motionEvent)
                }
            }

            19 -> {
                // Replaces every occurrence of the literal text $error in the template. The
                // replacement is the captured exception's toString, or, when no exception was
                // captured, the network response message; a null message throws
                // NullPointerException.
                val string = value as String
                val exception = receiver as Exception?
                val errorText = exception?.toString() ?: (argument as NetworkDetails).response.message!!
                return string.replace("\$error", errorText)
            }

            20 -> {
                // Uses the same writer setup as kind 0, but the captured session writes its own
                // content. The flush pushes the buffered text into the stream, which is left open.
                val outputStream = value as OutputStream
                val serializer2 = (receiver as JsonSinkHolder).writerFactory as Function1<Any?, Any?>
                val jsonWriter2 = serializer2.invoke(OutputStreamWriter(outputStream, Charsets.UTF_8)) as JsonStreamWriter
                (argument as Session).writeTo(jsonWriter2)
                jsonWriter2.writer.flush()
            }

            21 -> {
                // Stores the provider's window position for offset 0 in the receiver state. Its
                // measured size, wrapped as PackedIntSize, goes into the argument state.
                val menuItemsProvider = value as MenuItemsProvider
                StateUtils.setPosition(receiver as MutableState<Any?>, menuItemsProvider.toWindowPosition(0L))
                val sizeState = argument as MutableState<Any?>
                sizeState.value = PackedIntSize(menuItemsProvider.measuredSize())
            }

            22 -> {
                // Returns only the captured descriptor when its name matches. Otherwise the
                // results of both member lookups on the argument are concatenated, with the first
                // lookup's results first.
                val accessorName = value as AccessorName
                argument as ClassMembers
                val namedDescriptor = receiver as NamedDescriptor
                return if (namedDescriptor.name == accessorName) listOf(namedDescriptor) else ClassMembers.lookupFirst(argument, accessorName) + ClassMembers.lookupSecond(argument, accessorName)
            }

            23 -> {
                // Resolves a nested class or a field by name, trying three sources in a fixed
                // order: Java nested classes, then generated nested classes, then Java fields.
                // Returns null when none of them match.
                val name = value as AccessorName
                val context = argument as MixedHelper
                val classMembers = receiver as ClassMembers
                val nestedNames = classMembers.nestedNames
                val owner = classMembers.containingFile
                // For a nested Java class, the nested ClassId is derived from the owner's id,
                // which must be non-null or a NullPointerException is thrown. The found class is
                // recorded in the resolver cache before it is returned.
                if ((nestedNames.invoke() as Set<*>).contains(name)) {
                    val finder = (context.components as PgContext).finder
                    val outerClassId = DescriptorUtils.classIdOf(owner)!!
                    val classId = outerClassId.createNestedClassId(name)
                    val outerJavaClass = classMembers.javaClassRef
                    val javaClass = finder.findClass(ClassRequest(classId, outerJavaClass, 2))
                    if (javaClass != null) {
                        val resolvedClass = ResolvedClass(context, owner, javaClass, null)
                        (context.components as PgContext).resolverCache.record(resolvedClass)
                        return resolvedClass
                    }
                } else if ((classMembers.nestedSet.invoke() as Set<*>).contains(name)) {
                    // Generated classes are collected into a fresh list. None falls through to
                    // return null, exactly one is returned, and more than one throws
                    // IllegalStateException.
                    val descriptors = buildList {
                        ((context.components as PgContext).classGenerator as ClassGenerator).generateNestedClasses(context, owner, name, this)
                    }
                    when (descriptors.size) {
                        0 -> {}
                        1 -> return descriptors.single()
                        else -> throw IllegalStateException("Multiple classes with same name are generated: $descriptors")
                    }
                } else {
                    // Reached only when the name is in neither nested set. The field's member
                    // values are wrapped in a lazy value from the storage manager rather than
                    // computed during the lookup.
                    val javaField = (classMembers.javaFields.invoke() as Map<*, *>)[name] as JavaFieldRef?
                    if (javaField != null) {
                        val pgContext = context.components as PgContext
                        val storageManager = pgContext.storageManager
                        val memberValues = MemberValuesLambda(classMembers, 2)
                        val lazyValue = (storageManager as LockBasedStorage).createLazyValue(memberValues)
                        return EntryDescriptor.create(
                            pgContext.storageManager,
                            classMembers.containingFile,
                            name,
                            lazyValue,
                            AppUtils.resolveAnnotations(context, javaField),
                            pgContext.sourceFactory.source(javaField)
                        )
                    }
                }
                return null
            }

            24 -> {
                // Resolves a top-level class for an import request in the receiver's package. It
                // tries Kotlin class metadata first and falls back to a Java class lookup.
                val request = value as ImportRequest
                val context = argument as MixedHelper
                val components = context.components as PgContext
                val packageMembers = receiver as PackageMembers
                val outerContext = packageMembers.context
                val packageFragment = packageMembers.packageFragment
                val classId = ClassId(packageFragment.fqName, request.name)
                var javaClassRef = request.javaClassRef
                val found: FetchArticleDetailByDeeplinkUrlUseCase?
                if (javaClassRef != null) {
                    val classFinder = components.classFinder
                    MetadataVersions.jvmVersionOf((outerContext.components as PgContext).deserializer.components().configuration as DeserializationConfig)
                    val className = javaClassRef.fqName().asString()
                    val loaded = ClassLoading.tryLoadClass(classFinder.classLoader as ClassLoader, className)
                    if (loaded != null) {
                        val loadedClass = com.bumptech.glide.c_2.p(loaded)
                        found = if (loadedClass != null) FetchArticleDetailByDeeplinkUrlUseCase(loadedClass) else null
                    } else {
                        found = null
                    }
                } else {
                    val version = MetadataVersions.jvmVersionOf((outerContext.components as PgContext).deserializer.components().configuration as DeserializationConfig)
                    found = components.classFinder.findKotlinClass(classId, version)
                }
                val kotlinClass = if (found != null) found.content as KotlinClassRef else null
                val resolvedId = if (kotlinClass != null) ReflectClassUtils.classId(kotlinClass.klass) else null
                // Only top-level, non-local classes are looked up here.
                if (resolvedId == null || resolvedId.relativeName.parent().isRoot() && !resolvedId.isLocal) {
                    // Starts as LookupMissed. A metadata kind other than CLASS gives
                    // LookupSkipped, which ends with null. A miss falls through to the Java
                    // lookup.
                    var result: LookupResult = LookupMissed
                    if (kotlinClass != null) {
                        if ((kotlinClass.header.kind as HeaderKind) == HeaderKind.CLASS) {
                            val deserializer = (outerContext.components as PgContext).deserializer
                            // A descriptor is produced only when class data was read and then
                            // deserialized; otherwise the result stays LookupMissed.
                            val classData = deserializer.readClassData(kotlinClass)
                            val descriptor = if (classData == null) {
                                null
                            } else {
                                (deserializer.components().classDeserializer as ClassDeserializer).deserializeClass(ReflectClassUtils.classId(kotlinClass.klass), classData)
                            }
                            if (descriptor != null) {
                                result = LookupFound(descriptor)
                            }
                        } else {
                            result = LookupSkipped
                        }
                    }
                    if (result is LookupFound) {
                        return result.descriptor
                    } else if (result !is LookupSkipped) {
                        if (result !is LookupMissed) throw NoWhenBranchMatchedException()
                        // When the request carried no Java reference, one is searched for by
                        // ClassId before the Java fallback is tried.
                        if (javaClassRef == null) {
                            javaClassRef = components.finder.findClass(ClassRequest(classId, null, 4))
                        }
                        if (javaClassRef != null) {
                            val fqName = javaClassRef.fqName()
                            // Accepts the Java class only when it sits directly in this package.
                            // For package a.b, the name a.b.C is accepted, but a.b.c.D and a root
                            // name are rejected.
                            if (!fqName.isRoot() && fqName.parent() == packageFragment.fqName) {
                                val resolved = ResolvedClass(context, packageFragment, javaClassRef, null)
                                components.resolverCache.record(resolved)
                                return resolved
                            }
                        }
                    }
                }
                return null
            }

            25 -> {
                val str = value as String
                // Sets the content description on every call. Unless the owner's settings flag is
                // exactly true (null counts as not true), importantForAccessibility is also set to
                // 1.
                val view = receiver as LabelView
                view.setContentDescription(str)
                if (((argument as BookmarkToggleLambda).owner as CollectionItemLambda).settings.flag != true) {
                    view.setImportantForAccessibility(1)
                }
            }

            26 -> {
                // Same steps as kind 25, applied to a LabelView2.
                val str2 = value as String
                val view2 = receiver as LabelView2
                view2.setContentDescription(str2)
                if (((argument as BookmarkToggleLambda).owner as CollectionItemLambda).settings.flag != true) {
                    view2.setImportantForAccessibility(1)
                }
            }

            27 -> {
                // Looks up entry data by name and returns null for an unknown name. When the data
                // is found, it builds an entry descriptor whose value is produced by a callback
                // over that entry data.
                val accessorName2 = value as AccessorName
                receiver as AdParamsBuilder
                val entryData = (receiver.entries as LinkedHashMap<*, *>)[accessorName2] as EntryData?
                if (entryData != null) {
                    argument as FormsRange
                    val contextHolder = argument.contextHolder
                    return EntryDescriptor.create(
                        (contextHolder.component as rb0_2).a as LockBasedStorage,
                        argument,
                        accessorName2,
                        receiver.entryNames as LazyValue,
                        ModuleCallbackFactory(
                            (contextHolder.component as rb0_2).a as LockBasedStorage,
                            DescriptorLambda(22, argument, entryData)
                        ),
                        ForYouYourTopicsHeaderUpdater.NONE
                    )
                }
                return null
            }

            // Places the captured Placeable at (0, 0). The holder's value is read at call time,
            // not when this lambda was built.
            28 -> (value as ItemCallback).place(receiver as Placeable, 0, 0, (argument as ModifierHolder).value)
            else -> {
                // Default for every kind not listed above. Chains the argument modifier after
                // value and applies the combined modifier to the captured node.
                val modifier = value as Modifier
                (receiver as LayoutNode).applyModifier(modifier.then(argument as Modifier))
            }
        }
        // Every branch that does not return explicitly yields Unit here.
        return Unit
    }
}
