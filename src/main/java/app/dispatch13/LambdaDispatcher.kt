/*
 * Runs one of many unrelated one-argument bodies, chosen by caseIndex, with captured holding the
 * single value that body closes over. Each body casts captured and the argument to the types it
 * expects, so an instance built with a given index must get the matching captured object and
 * argument type, or a ClassCastException follows. The bodies include materializing serialized
 * class descriptors, erasing type parameters, filtering reflected methods, gathering a loaded
 * class's annotations, setting view content descriptions, resuming continuations and collecting
 * alignment lines. Any index not listed appends the argument to a MutableVector and returns true.
 */
package app.dispatch13

import ai.belmetor.bug.BugGestureListener
import alignment.AlignmentLine
import app.config7.TealiumBuilder
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.platform.InspectorInfo
import app.liveupdate.ContentDispatcher
import cache.AppUtilsCache
import app.reflect.AnnotationSource
import app.reflect.ClassFileEntry
import classnames.ClassNameAppender
import com.google.android.gms.internal.ads.pl_2
import app.core3.FlexibleHolder
import app.metadata.ConstantKey
import app.metadata.ConstantsHolder
import coroutines.CoroutineLauncher
import crashes.CrashConfig
import app.crash.jvm.JvmFatalCrashDelegate
import descriptorimpl.ValueParameterDeclaration
import descriptors.ClassDescriptorHolder
import descriptors.PackageFragment
import descriptors.PackageProvider
import descriptors.PreferenceKeyHolder
import descriptors.Response2
import descriptorutil.DescriptorHelpers
import deserialized.SerializedClassDescriptor
import deserialized.SerializedMemberScope
import app.layout3.LayoutTriple
import erasure.TypeEraser
import events.EventProcessor
import experience.ExperienceEvent
import inapp.display.ExperienceEventLambda
import factories.ClassFactory
import fragments.SerializedPackageFragment
import gestures.GestureEvent
import java.io.OutputStream
import java.lang.reflect.Method
import javatypes.ClassicTypeArgs
import javatypes.RawTypeRef
import javatypes.TypeContext
import kotlin.jvm.internal.Lambda
import layout.AlignmentLines
import layout.AlignmentOwner
import layout.TraversalAction
import lazyjava.ClassSignatureHolder
import lazyjava.ReflectionBridge
import lazyjava.TypeKeyHolder
import logs.HeaderSplitter
import metadata.TypeTableReader
import modifier.ModifierElement
import naming.ClassName
import naming.SimpleName
import naming.SpecialSimpleNames
import nodes.ContinuationHolder
import nodes.MatchNode
import panels.PanelView
import providers.FragmentProvider
import recipients.RecipientHolder
import reflection.ReflectionUtils
import refinement.TypeRefiner
import reporting.AppUtilsDebug
import app.dispatch11.ComponentHost
import screens.FinishableActivity
import app.belmetor.core.SdkUtils
import structure.ReflectClass
import structure.ReflectClassifierType
import structure.ReflectMethod
import structure.ReflectSignatures
import structure.ReflectValueParameter
import app.coroutines10.DispatchingSuspendLambda
import text.Strings
import app.storage3.ContextHelper
import typeenhancement.Dispatcher2
import typeparams.TypeParameterCollector
import types.ErasureKey
import types.IntersectionConstructor
import types.MapSubstitution
import types.SimpleTypeRef
import types.StarProjections
import types.Substitutor
import types.TypeArgument
import types.TypeRef
import app.attachments.AttachmentUtils
import views.ActionButtonView
import views.GestureView
import views.LabeledView
import views.NavigationView
import views.StatusView
import views.TitleView
import views.ToolbarView
import widgets.AvatarWidget
import widgets.InfoWidget

// One class carries the bodies of many single-argument lambdas; caseIndex selects the body.
class LambdaDispatcher(
   @JvmField val captured: Any?,
   @JvmField val caseIndex: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

   /**
    * Binds the descriptor as captured with index 16. The type context, type and attributes
    * arguments are accepted but not stored, so case 16 sees only the descriptor.
    */
   constructor(descriptor: yf1.f_2?, typeContext: TypeContext, type: SimpleTypeRef, attributes: ClassicTypeArgs) : this(descriptor, 16)

   /**
    * Side-effect-only branches return Unit and the others return a computed value or null, so a
    * caller must know which index it built to read the result. The else branch takes every index
    * outside 0 to 28, negative ones included.
    */
   override fun invoke(p1: Any?): Any? {
      return when (caseIndex) {
         // Looks up the package fragment for the qualified name and initializes a found fragment
         // with the provider's components before returning it. A missing package gives null, and
         // nothing is initialized.
         0 -> {
            val fqName = p1 as ClassName
            val provider = captured as FragmentProvider
            val fragment = provider.findPackage(fqName)
            fragment?.initialize(provider.components)
            fragment
         }
         // Materializes a class descriptor for a lookup key in this order: class factories, the
         // exclusion set, the class record (from the key or the finder), and then a context taken
         // from the package fragment or from the outer class.
         1 -> {
            val key = p1 as ClassLookupKey
            val materializer = captured as ClassMaterializer
            val classId = key.classId
            val components = materializer.components
            // The first factory that returns non-null wins and skips the rest, so factory order
            // decides which one builds an id that several can build.
            for (factory in components.k as Iterable<ClassFactory>) {
               val created = factory.createClass(classId)
               if (created != null) {
                  return created
               }
            }
            // This check comes after the factories, so a factory can still build an excluded id.
            if (ClassMaterializer.excludedClassIds.contains(classId)) {
               return null
            }
            // A record carried on the key skips the finder lookup. If neither gives a record, the
            // class is unknown and null is returned.
            val classRecord = key.classRecord
               ?: (components.d as ClassRecordFinder).findClassRecord(classId)
               ?: return null
            val nameResolver = classRecord.nameResolver
            val classProto = classRecord.classProto
            val metadataVersion = classRecord.metadataVersion
            val source = classRecord.source
            // A null outer id marks a top-level class, whose context is built from its package. A
            // nested class reuses the context of its outer class.
            val outerClassId = classId.outerClassIdentifier()
            val context: pl_2
            if (outerClassId == null) {
               // Fragments that are not serialized are taken as they are; serialized ones must list the class.
               val fragment = (AttachmentUtils.packageFragments(components.f as PackageProvider, classId.packageFqName())
                  .firstOrNull { candidate ->
                     val descriptor = candidate as PackageFragment
                     if (descriptor !is SerializedPackageFragment) {
                        true
                     } else {
                        val scope = descriptor.memberScopeOrNull()
                        scope != null && (scope as SerializedMemberScope).classNames().contains(classId.shortClassName())
                     }
                  } ?: return null) as PackageFragment
               // Builds the context for a top-level class from the chosen fragment, the record's
               // name resolver, a reader over the proto's type table, its version requirements and
               // the metadata version.
               context = components.a(
                  fragment,
                  nameResolver,
                  TypeTableReader(classProto.typeTable),
                  SdkUtils.versionRequirements(classProto.versionRequirementTable),
                  metadataVersion,
                  null
               )
            } else {
               // Materializes the outer class through the same materializer, which can recurse
               // through several levels of nesting. If the outer class cannot be built or is not a
               // serialized descriptor, the nested class is not built either.
               val outerClass = materializer.materialize(outerClassId, null) as? SerializedClassDescriptor ?: return null
               // A record whose short name is absent from the outer class's member scope gives
               // null, not a descriptor.
               if (!outerClass.memberScope().classNames().contains(classId.shortClassName())) {
                  return null
               }
               context = outerClass.context
            }
            // Every nested class shares its outer class's context object. Only the proto,
            // resolver, version and source come from the record.
            SerializedClassDescriptor(context, classProto, nameResolver, metadataVersion, source)
         }
         // Fills the inspector info with the fixed name tabIndicatorOffset and the captured value
         // as its value.
         2 -> {
            val info = p1 as InspectorInfo
            info.name = "tabIndicatorOffset"
            info.value = captured as km.zg
            Unit
         }
         // Filters reflected methods. The captured bridge's member filter must accept the method
         // first. After that, toString(), hashCode() and equals(Object) declared on an interface
         // are rejected, and everything else is kept.
         3 -> {
            val method = p1 as ReflectMethod
            if ((captured as ReflectionBridge).memberFilter.invoke(method) as Boolean) {
               // Only the declaring class is checked, so an Object-style method declared on a
               // class rather than an interface passes.
               val declaringClass = (method.member() as Method).declaringClass
               // Methods of java.lang.Object seen through an interface are filtered out.
               val isObjectMethod = if (declaringClass.isInterface) {
                  when (method.name().asString()) {
                     "toString" -> method.valueParameters().isEmpty()
                     "equals" -> {
                        // singleOrNull makes an equals with zero or several parameters count as
                        // not the Object method. A parameter type that is not a classifier type
                        // does the same.
                        val parameterType = (method.valueParameters().singleOrNull() as ReflectValueParameter?)?.type
                        val classifierType = parameterType as? ReflectClassifierType
                        if (classifierType == null) {
                           false
                        } else {
                           val classifier = classifierType.classifier
                           // Only a parameter whose classifier is a reflected class named
                           // java.lang.Object matches. For example, equals(String) on an interface
                           // is kept.
                           classifier is ReflectClass && classifier.qualifiedName().asString() == "java.lang.Object"
                        }
                     }
                     "hashCode" -> method.valueParameters().isEmpty()
                     else -> false
                  }
               } else {
                  false
               }
               // True keeps the method, so the matched Object methods are the ones dropped.
               !isObjectMethod
            } else {
               false
            }
         }
         // The refiner is only cast, not used. The holder is built from the class signature, and
         // the boolean passed is whether the class has an enclosing class.
         4 -> {
            p1 as TypeRefiner
            val classSignature = captured as ClassSignatureHolder
            TypeKeyHolder(
               classSignature.context,
               classSignature,
               classSignature.reflectClass,
               classSignature.enclosingClass != null,
               classSignature.memberScope
            )
         }
         // Traversal visitor. A matched node sets field a of the captured object to false and
         // cancels the traversal, so later nodes are not visited. Unmatched nodes let it continue.
         5 -> {
            if ((p1 as MatchNode).matched) {
               (captured as kotlin.jvm.internal.t0_2).a = false
               TraversalAction.CancelTraversal
            } else {
               TraversalAction.ContinueTraversal
            }
         }
         // Passes the error, which may be null, to the held continuation through e, then clears
         // the holder.
         6 -> {
            val error = p1 as Throwable?
            val holder = captured as ContinuationHolder
            holder.continuation?.e(error)
            // Because the holder is cleared after the call, a second invocation finds no
            // continuation and does nothing, so the continuation is reached at most once through
            // this holder.
            holder.continuation = null
            Unit
         }
         // Cases 7 to 11, 13, 15 and 17 each set the captured view's or widget's content
         // description to the string argument. Case 14 sets it on an inner view instead.
         7 -> {
            (captured as ActionButtonView).setContentDescription(p1 as String)
            Unit
         }
         8 -> {
            (captured as NavigationView).setContentDescription(p1 as String)
            Unit
         }
         9 -> {
            (captured as InfoWidget).setContentDescription(p1 as String)
            Unit
         }
         10 -> {
            (captured as StatusView).setContentDescription(p1 as String)
            Unit
         }
         11 -> {
            (captured as PanelView).setContentDescription(p1 as String)
            Unit
         }
         // Forwards the gesture event to the event processor behind the view's gesture listener.
         // With no listener set, the event is dropped.
         12 -> {
            val event = p1 as GestureEvent
            val gestureListener = (captured as GestureView).gestureListener
            if (gestureListener != null) {
               ((gestureListener as BugGestureListener).handler as EventProcessor).handle(event)
            }
            Unit
         }
         13 -> {
            (captured as ToolbarView).setContentDescription(p1 as String)
            Unit
         }
         14 -> {
            // The description goes to the view returned by LabeledView.innerView, not to the
            // labeled view itself.
            LabeledView.innerView(captured as LabeledView).setContentDescription(p1 as String)
            Unit
         }
         15 -> {
            (captured as TitleView).setContentDescription(p1 as String)
            Unit
         }
         // Returns null for every refiner. The class id is computed only when the captured
         // descriptor is non-null.
         16 -> {
            p1 as TypeRefiner
            val descriptor = captured as yf1.f_2?
            if (descriptor != null) {
               // The class id is looked up, but the refiner finds no class for it.
               DescriptorHelpers.classIdentifier(descriptor)
            }
            null
         }
         17 -> {
            (captured as AvatarWidget).setContentDescription(p1 as String)
            Unit
         }
         // If the activity has an action queue, posts an ExperienceEventLambda built with index 2
         // to it. The activity is finished in both cases, after the post.
         18 -> {
            p1 as fk.t
            val activity = captured as FinishableActivity
            val queue = activity.actionQueue
            if (queue != null) {
               queue.post(ExperienceEventLambda(queue, 2))
            }
            activity.finish()
            Unit
         }
         // Refines an intersection constructor. Each member type is refined against the refiner,
         // and a new constructor is built over the refined types, carrying over the refined
         // alternative.
         19 -> {
            val refiner = p1 as TypeRefiner
            val intersection = captured as IntersectionConstructor
            // changed is set once per mapped element, so it is true whenever the intersection
            // holds at least one type. Only an empty intersection reuses the original constructor.
            var changed = false
            val refinedTypes = intersection.types.map { type ->
               changed = true
               type.refine(refiner)
            }
            // createType is called on whichever constructor is chosen, so the result is always a
            // type, never null.
            val refined = if (changed) {
               val alternative = intersection.alternative?.refine(refiner)
               // LinkedHashSet keeps the refined types in their original order and merges any that
               // refine to equal types.
               val result = IntersectionConstructor(LinkedHashSet(refinedTypes))
               result.alternative = alternative
               result
            } else {
               null
            }
            (refined ?: intersection).createType()
         }
         // Erases a type parameter to a single type. A parameter whose original is already in the
         // visited set takes the eraser's fallback type, which stops a walk that came back to the
         // same parameter.
         20 -> {
            val key = p1 as ErasureKey
            val eraser = captured as TypeEraser
            val typeParameter = key.typeParameter
            val attributes = key.attributes
            val visited = attributes.visited
            if (visited != null && visited.contains(typeParameter.original())) {
               eraser.fallbackType(attributes)
            } else {
               val defaultType = typeParameter.defaultType()
               // Collects the type parameters found in the default type into an insertion-ordered
               // set, passing the visited set along.
               val typeParameters = LinkedHashSet<Response2>()
               TypeParameterCollector.collect(defaultType, defaultType, typeParameters, visited)
               // Maps each collected parameter's type constructor to a projection. Parameters
               // already visited become star projections. The rest are built from their erased
               // upper bound.
               val substitutionMap = typeParameters.associate { parameter ->
                  val projection = if (visited != null && visited.contains(parameter)) {
                     StarProjections.makeStarProjection(parameter, attributes)
                  } else {
                     // The nested erasure gets attributes whose visited set includes
                     // typeParameter, so any inner erasure that reaches typeParameter again takes
                     // the fallback branch.
                     val visitedParameters = attributes.visited
                     io.talbelia.internal.functions.a_2.c(
                        parameter,
                        attributes,
                        eraser,
                        eraser.erasedUpperBound(
                           parameter,
                           ClassicTypeArgs.copy(
                              attributes,
                              null,
                              false,
                              visitedParameters?.plus(typeParameter) ?: setOf(typeParameter),
                              null,
                              47
                           )
                        )
                     )
                  }
                  parameter.typeConstructor() to projection
               }
               // The substitutor swaps the collected parameters inside the upper bounds for their
               // projections before the bounds are erased.
               val substitutor = Substitutor.create(MapSubstitution(substitutionMap, 1))
               val upperBounds = typeParameter.upperBounds
               val erasedUpperBounds = eraser.substituteUpperBounds(substitutor, upperBounds, attributes)
               // Exactly one erased bound is expected. An empty result falls back to the eraser's
               // fallback type, and two or more throw IllegalArgumentException.
               if (!erasedUpperBounds.isEmpty()) {
                  if (erasedUpperBounds.size != 1) {
                     throw IllegalArgumentException("Should only be one computed upper bound if no need to intersect all bounds")
                  }
                  erasedUpperBounds.single()
               } else {
                  eraser.fallbackType(attributes)
               }
            }
         }
         // Writes the whole captured byte array to the stream. An IOException from write reaches
         // the caller, and the stream is neither flushed nor closed here.
         21 -> {
            (p1 as OutputStream).write(captured as ByteArray)
            Unit
         }
         22 -> {
            val text = p1 as String
            val builder = captured as TealiumBuilder
            // Launches a coroutine in the builder's scope that runs a DispatchingSuspendLambda
            // built with 28, the builder and the text. The call returns at once, without waiting
            // for the coroutine.
            CoroutineLauncher.launch(builder.scope, null, null, DispatchingSuspendLambda(28, builder, text, null), 3)
            Unit
         }
         // Reconfigures the crash delegate. It stores the new config, then reinstalls with the
         // current settings when a handler exists. Before start there is no handler, so it only
         // logs a debug note.
         23 -> {
            val delegate = p1 as JvmFatalCrashDelegate
            val resolved = captured as FlexibleHolder
            val logger = delegate.logger
            val configStore = delegate.configStore
            // runCatching catches any Throwable from update or install. A failed reconfiguration
            // is logged as a warning and reported to the error reporter instead of being thrown to
            // the caller.
            val failure = runCatching {
               configStore.update(resolved)
               val handler = delegate.handler
               if (handler == null) {
                  HeaderSplitter.debug(logger, "LCQ-CR", "crashes", "reconfigure before start \u2014 no-op")
               } else {
                  // Settings are read back from the store after the update, so install uses
                  // whatever the store now holds as current.
                  delegate.install((configStore.current as CrashConfig).settings, handler)
               }
            }.exceptionOrNull()
            if (failure != null) {
               HeaderSplitter.warn(logger, "LCQ-CR", "crashes", "JvmFatalCrashDelegate.reconfigure failed")
               AppUtilsDebug.report(delegate.errorReporter, failure, "crashes", "reconfigure", 0)
            }
            Unit
         }
         // Builds one triple per type argument of the triple's type. Each triple pairs a
         // constructor parameter with the argument's type and computed qualifiers, and a star
         // projection gets a null type with the outer qualifiers.
         24 -> {
            val triple = p1 as LayoutTriple
            val enhancer = captured as Dispatcher2
            // With skipRawTypes set, a raw type gives null, so its arguments are not visited. A
            // value that is not a TypeRef fails with IllegalArgumentException, whose message names
            // its class.
            if (enhancer.skipRawTypes) {
               val checkedType = triple.type
               if (checkedType != null) {
                  if (checkedType !is TypeRef) {
                     val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                        .append(checkedType).append(", ")
                     val message = ClassNameAppender.append(kotlin.jvm.internal.y0_2.a, checkedType.javaClass, builder).toString()
                     throw IllegalArgumentException(message)
                  }
                  if (checkedType is RawTypeRef) {
                     return null
                  }
               }
            }
            val type = triple.type
            val qualifiers = triple.qualifiers
            if (type == null) {
               return null
            }
            // Uses the type itself if it is simple, otherwise the lower bound of a flexible type.
            // The !! calls throw when neither path gives a simple type.
            var simpleType = ContextHelper.asSimpleType(type)
            if (simpleType == null) {
               val flexibleType = ContextHelper.asFlexibleType(type)
               if (flexibleType != null) {
                  simpleType = ContextHelper.lowerBound(flexibleType)
                  if (simpleType == null) {
                     simpleType = ContextHelper.asSimpleType(type)!!
                  }
               } else {
                  simpleType = ContextHelper.asSimpleType(type)!!
               }
            }
            // A simple type without a type constructor has no parameters to pair, so null is
            // returned.
            val typeConstructor = ContextHelper.typeConstructor(simpleType) ?: return null
            val parameters = typeConstructor.parameters
            if (type !is TypeRef) {
               val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                  .append(type).append(", ")
               val message = ClassNameAppender.append(kotlin.jvm.internal.y0_2.a, type.javaClass, builder).toString()
               throw IllegalArgumentException(message)
            }
            val arguments = type.arguments()
            // zip stops at the shorter list. For example, two parameters and one argument give a
            // single triple for the first parameter.
            parameters.zip(arguments) { parameter, argument ->
               val typeParameter = parameter as Response2
               val projection = argument as TypeArgument
               if (ContextHelper.isStarProjection(projection)) {
                  LayoutTriple(null, qualifiers, typeParameter)
               } else {
                  val argumentType = ContextHelper.typeOf(projection)
                  // For a concrete argument, the outer qualifiers are combined with the argument
                  // type's own annotations by a provider reached through the enhancer's context
                  // components.
                  val provider = ((enhancer.context as ComponentHost).components as kg1.a_2).q
                  LayoutTriple(argumentType, provider.computeQualifiers(qualifiers, argumentType.annotations), typeParameter)
               }
            }
         }
         // Returns the type of the parameter at the captured declaration's index in the given
         // descriptor's value parameters. An index past the list's end makes get throw.
         25 -> {
            val descriptor: PreferenceKeyHolder = p1 as ClassDescriptorHolder
            val parameter = descriptor.valueParameters().get((captured as ValueParameterDeclaration).index) as ValueParameterDeclaration
            parameter.type
         }
         // Reads the annotations of a loaded class by reflection, going through methods, then
         // constructors, then fields. It returns a ConstantsHolder built from the three maps.
         26 -> {
            val kotlinClass = p1 as ClassFileEntry
            val dispatcher = captured as ContentDispatcher
            // The visitor is given the first two maps to fill. annotationDefaults is not written
            // in this body.
            val memberAnnotations = HashMap<ConstantKey, List<Any>>()
            val propertyConstants = HashMap<ConstantKey, List<Any>>()
            val annotationDefaults = HashMap<ConstantKey, Any>()
            val visitor = ConfigHolder(dispatcher, memberAnnotations, propertyConstants)
            val klass = kotlinClass.klass
            for (method in klass.declaredMethods) {
               val methodName = SimpleName.identifier(method.name)
               // Writes the descriptor in JVM layout: parameter descriptors between parentheses,
               // followed by the return type's descriptor.
               val builder = StringBuilder("(")
               for (parameterType in method.parameterTypes) {
                  builder.append(ReflectSignatures.descriptor(parameterType))
               }
               val desc = builder.append(")").append(ReflectSignatures.descriptor(method.returnType)).toString()
               val methodVisitor = visitor.visitMethod(methodName, desc)
               for (annotation in method.declaredAnnotations) {
                  AppUtilsCache.processAnnotation(methodVisitor, annotation)
               }
               val parameterAnnotations = method.parameterAnnotations
               // Method parameter annotations keep their reflection index unchanged, unlike the
               // constructor loop below.
               for (index in parameterAnnotations.indices) {
                  for (annotation in parameterAnnotations[index]) {
                     val annotationClass = ReflectionUtils.javaClassOf(ReflectionUtils.annotationClassOf(annotation))
                     val annotationClassId = ReflectSignatures.classIdentifier(annotationClass)
                     val argumentVisitor = methodVisitor.visitParameterAnnotation(index, annotationClassId, AnnotationSource(annotation))
                     if (argumentVisitor != null) {
                        AppUtilsCache.processArguments(argumentVisitor, annotation, annotationClass)
                     }
                  }
               }
               methodVisitor.visitEnd()
            }
            // Constructors are visited under the special constructor name with a V return, since
            // reflection gives them no return type.
            for (declaredConstructor in klass.declaredConstructors) {
               val constructorName = SpecialSimpleNames.CONSTRUCTOR
               val builder = StringBuilder("(")
               for (parameterType in declaredConstructor.parameterTypes) {
                  builder.append(ReflectSignatures.descriptor(parameterType))
               }
               val desc = builder.append(")V").toString()
               val constructorVisitor = visitor.visitMethod(constructorName, desc)
               for (annotation in declaredConstructor.declaredAnnotations) {
                  AppUtilsCache.processAnnotation(constructorVisitor, annotation)
               }
               val parameterAnnotations = declaredConstructor.parameterAnnotations
               if (parameterAnnotations.isNotEmpty()) {
                  // Synthetic leading parameters carry no annotations, so indices are shifted.
                  val offset = declaredConstructor.parameterTypes.size - parameterAnnotations.size
                  for (index in parameterAnnotations.indices) {
                     for (annotation in parameterAnnotations[index]) {
                        val annotationClass = ReflectionUtils.javaClassOf(ReflectionUtils.annotationClassOf(annotation))
                        val annotationClassId = ReflectSignatures.classIdentifier(annotationClass)
                        val argumentVisitor = constructorVisitor.visitParameterAnnotation(index + offset, annotationClassId, AnnotationSource(annotation))
                        if (argumentVisitor != null) {
                           AppUtilsCache.processArguments(argumentVisitor, annotation, annotationClass)
                        }
                     }
                  }
               }
               constructorVisitor.visitEnd()
            }
            for (declaredField in klass.declaredFields) {
               val fieldName = SimpleName.identifier(declaredField.name)
               val desc = ReflectSignatures.descriptor(declaredField.type)
               val signature = ConstantKey(Strings.join('#', fieldName.asString(), desc))
               val annotations = ArrayList<Any>()
               for (annotation in declaredField.declaredAnnotations) {
                  val annotationClass = ReflectionUtils.javaClassOf(ReflectionUtils.annotationClassOf(annotation))
                  val annotationClassId = ReflectSignatures.classIdentifier(annotationClass)
                  val source = AnnotationSource(annotation)
                  // Field annotations go straight to the dispatcher and are appended to the local
                  // list, with no method visitor and no visitEnd.
                  val argumentVisitor = (visitor.dispatcher as ContentDispatcher).visitAnnotation(annotationClassId, source, annotations)
                  if (argumentVisitor != null) {
                     AppUtilsCache.processArguments(argumentVisitor, annotation, annotationClass)
                  }
               }
               // A field with no annotations adds no entry, so the map holds only annotated
               // fields.
               if (!annotations.isEmpty()) {
                  (visitor.fieldAnnotations as HashMap<ConstantKey, List<Any>>).put(signature, annotations)
               }
            }
            ConstantsHolder(memberAnnotations, propertyConstants, annotationDefaults)
         }
         27 -> {
            // Resumes the held continuation with the event as a success. The holder is not
            // cleared, unlike case 6, and without a continuation the event is ignored.
            val event = p1 as ExperienceEvent
            val continuation = (captured as RecipientHolder).continuation
            if (continuation != null) {
               continuation.resumeWith(Result.success(event))
            }
            Unit
         }
         // Merges a child owner's alignment lines into the captured lines. The child's own values
         // come first. Then come the lines recorded on each coordinator, from the one wrapping the
         // child's inner coordinator up to the parent owner's inner coordinator.
         28 -> {
            val owner = p1 as AlignmentOwner
            val alignmentLines = captured as AlignmentLines
            // An alignment position of Int.MAX_VALUE skips the owner entirely, adding no lines.
            if (owner.alignmentPosition() != Int.MAX_VALUE) {
               // A dirty alignment state is refreshed first, so the values read below are current.
               if (owner.alignmentState().dirty) {
                  owner.refreshAlignment()
               }
               for (entry in owner.alignmentState().lineValues.entries) {
                  AlignmentLines.addLine(alignmentLines, entry.key as AlignmentLine, (entry.value as Number).toInt(), owner.innerCoordinator())
               }
               // Walks outward through wrappedBy until the parent's inner coordinator is reached.
               // A !! throws if the chain ends first.
               var coordinator = owner.innerCoordinator().wrappedBy!!
               while (coordinator != (alignmentLines.owner as AlignmentOwner).innerCoordinator()) {
                  for (line in alignmentLines.linesOf(coordinator).keys) {
                     AlignmentLines.addLine(alignmentLines, line as AlignmentLine, alignmentLines.positionOf(coordinator, line), coordinator)
                  }
                  coordinator = coordinator.wrappedBy!!
               }
            }
            Unit
         }
         else -> {
            (captured as MutableVector<ModifierElement>).add(p1 as ModifierElement)
            // Indices with no branch of their own add the element to the captured vector and
            // always return true.
            true
         }
      }
   }
}
