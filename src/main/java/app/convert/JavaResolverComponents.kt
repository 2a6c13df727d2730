/*
 * Bundles every service that Java declaration resolution needs into one holder of read-only
 * properties, so a single object can be passed around in place of many parameters. The class has
 * no logic of its own beyond two fixed defaults. LazyJavaPackageFragmentProvider wraps the whole
 * holder in a ComponentHost. It reads storageManager to build its cache and module for its string
 * form, and LazyJavaAnnotations reaches storageManager through that host.
 */
package app.convert

import ai.belmetor.apm.f_2
import app.builtins.ReflectionTypes
import app.checker.NewKotlinTypeChecker
import app.components.SignaturePropagator
import app.deserialization.DeserializedDescriptorResolver
import app.deserialization.PackagePartProvider
import app.descriptors.ModuleDescriptor
import app.descriptors.SupertypeLoopChecker
import app.enhancement.AnnotationTypeQualifierResolver
import app.enhancement.JavaClassesTracker
import app.enhancement.JavaTypeEnhancementState
import app.errors.ErrorReporter
import app.incremental.LookupTracker
import app.resolver.KotlinClassFinder
import app.resolver.ModuleClassResolver
import app.resolver.SamConversionResolver
import app.signature.SignatureEnhancement
import app.source.SourceElementFactory
import app.storage.StorageManager
import app.synthetic.JavaSyntheticPartsProvider

/**
 * All twenty-two constructor arguments are required, since none has a default, and none is checked
 * here. storageManager must be a LockBasedStorageManager, because LazyJavaAnnotations and
 * LazyJavaPackageFragmentProvider cast it to that type and would throw ClassCastException
 * otherwise.
 */
class JavaResolverComponents(
    val storageManager: StorageManager,
    val finder: f_2,
    val kotlinClassFinder: KotlinClassFinder,
    val deserializedDescriptorResolver: DeserializedDescriptorResolver,
    val signaturePropagator: SignaturePropagator,
    val errorReporter: ErrorReporter,
    val javaPropertyInitializerEvaluator: SignaturePropagator,
    val samConversionResolver: SamConversionResolver,
    val sourceElementFactory: SourceElementFactory,
    val moduleClassResolver: ModuleClassResolver,
    val packagePartProvider: PackagePartProvider,
    val supertypeLoopChecker: SupertypeLoopChecker,
    val lookupTracker: LookupTracker,
    val module: ModuleDescriptor,
    val reflectionTypes: ReflectionTypes,
    val annotationTypeQualifierResolver: AnnotationTypeQualifierResolver,
    val signatureEnhancement: SignatureEnhancement,
    val javaClassesTracker: JavaClassesTracker,
    val settings: NullTypeParameterResolver,
    val kotlinTypeChecker: NewKotlinTypeChecker,
    val javaTypeEnhancementState: JavaTypeEnhancementState,
    val javaModuleResolver: PackagePartProvider
) {
    // Fixed defaults, not supplied by callers.
    val javaResolverCache: SignaturePropagator = SignaturePropagator.DEFAULT
    val syntheticPartsProvider: JavaSyntheticPartsProvider = JavaSyntheticPartsProvider.DEFAULT
}
