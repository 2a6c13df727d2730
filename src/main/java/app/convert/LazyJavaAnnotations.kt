/*
 * Presents a Java owner's annotations as annotation descriptors, converting each one through
 * AnnotationMapper only when it is first needed and caching the result in a memoized function
 * built from the shared storage manager. findAnnotation tries the owner's own annotation before
 * falling back to a mapped lookup. Iteration yields the converted descriptors, then one mapped
 * annotation, with nulls dropped.
 */
package app.convert

import app.annotations.AnnotationDescriptor
import app.convert.Annotations
import app.builtins.BuiltinFqNames
import app.components.AnnotationMapper
import app.dispatch11.ComponentHost
import app.cache2.CollectionsState
import app.names.FqName
import app.owner.JavaAnnotationOwner
import app.storage.LockBasedStorageManager
import app.structure.JavaAnnotation

class LazyJavaAnnotations(
    val c: ComponentHost,
    val annotationOwner: JavaAnnotationOwner,
    val isTopLevel: Boolean
) : Annotations {
    // Descriptors are resolved once per Java annotation and cached.
    val annotationDescriptors =
        (c.components.storageManager as LockBasedStorageManager).createNullableMemoizedFunction { annotation: JavaAnnotation ->
            AnnotationMapper.mapAnnotation(annotation, c, isTopLevel)
        }

    /**
     * If the owner has the annotation but mapping it yields null, the call still falls through to
     * findMappedAnnotation for the same name rather than returning null.
     */
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        val annotation = annotationOwner.findAnnotation(fqName)
        if (annotation != null) {
            val descriptor = annotationDescriptors(annotation)
            if (descriptor != null) {
                return descriptor
            }
        }
        return AnnotationMapper.findMappedAnnotation(fqName, annotationOwner, c)
    }

    override fun hasAnnotation(fqName: FqName): Boolean {
        return CollectionsState.hasAnnotation(this, fqName)
    }

    override fun isEmpty(): Boolean {
        // Looks only at the owner's raw annotations, not at the mapped annotation that iterator()
        // appends or at mappings that come back null.
        return annotationOwner.annotations.isEmpty()
    }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        // Converted descriptors come from the memoized function, so repeated iteration reuses
        // them. The mapped annotation for BuiltinFqNames.mappedAnnotationName is looked up again
        // on each call, appended last, and dropped like any other null.
        return annotationOwner.annotations.asSequence()
            .map(annotationDescriptors)
            .plus(AnnotationMapper.findMappedAnnotation(BuiltinFqNames.mappedAnnotationName, annotationOwner, c))
            .filterNotNull()
            .iterator()
    }
}
