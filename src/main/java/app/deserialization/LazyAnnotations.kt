/*
 * Holds an annotation list computed once, on first read, through the storage manager's lazy value;
 * the find and has lookups pass this instance to CollectionsState helpers.
 */
package app.deserialization

import app.cache2.CollectionsState
import app.descriptors.AnnotationDescriptor
import app.descriptors.Annotations
import app.descriptors.ClassName
import app.lazy.StorageManager

open class LazyAnnotations(storageManager: StorageManager, compute: () -> List<AnnotationDescriptor>) : Annotations {
    /**
     * compute is deferred until isEmpty or iterator first reads the list.
     */
    private val annotations: List<AnnotationDescriptor> by storageManager.createLazyValue(compute)
    final override fun findAnnotation(fqName: ClassName): AnnotationDescriptor? {
        return CollectionsState.findAnnotation(this, fqName)
    }

    final override fun hasAnnotation(fqName: ClassName): Boolean {
        return CollectionsState.hasAnnotation(this, fqName)
    }

    /**
     * Left open, so subclasses may answer emptiness without forcing compute.
     */
    override fun isEmpty(): Boolean {
        return annotations.isEmpty()
    }

    final override fun iterator(): Iterator<AnnotationDescriptor> {
        return annotations.iterator()
    }
}
