/*
 * Acts as a descriptor filter that adds no synthetic members and decides for each function whether
 * it passes, with the behaviour chosen by an integer kind. The companion holds one shared instance
 * per kind.
 */
package selvarex

import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.PropertyDescriptor
import descriptors.SimpleFunctionDescriptor
import functions.FunctionDescriptor
import names.Name

class DescriptorFilterAdapter(@JvmField val kind: Int) :
    DescriptorFilter,
    SyntheticScopeFilter {
    /**
     * All four lookups return empty lists for every kind, so this filter never contributes
     * functions, constructors, nested classes or properties.
     */
    override fun getContributedFunctions(
        name: Name,
        classDescriptor: ClassDescriptor,
    ): Collection<SimpleFunctionDescriptor> = emptyList()

    override fun getConstructorsFor(
        classDescriptor: ClassDescriptor,
    ): Collection<ConstructorDescriptor> = emptyList()

    override fun getNestedClassesFor(
        classDescriptor: ClassDescriptor,
    ): Collection<ClassDescriptor> = emptyList()

    override fun getPropertiesFor(
        classDescriptor: ClassDescriptor,
    ): Collection<PropertyDescriptor> = emptyList()

    /**
     * Kind 1 accepts every function. Every other value rejects functions carrying
     * FILTER_ANNOTATION_NAME, so kinds 0 and 2 behave the same here.
     */
    override fun accept(
        classDescriptor: ClassDescriptor,
        functionDescriptor: FunctionDescriptor,
    ): Boolean = when (kind) {
        1 -> true
        else -> !functionDescriptor.annotations.hasAnnotation(FILTER_ANNOTATION_NAME)
    }

    companion object {
        @JvmField
        val unannotatedOnly = DescriptorFilterAdapter(0)

        @JvmField
        val acceptAll = DescriptorFilterAdapter(1)

        @JvmField
        val unannotatedFallback = DescriptorFilterAdapter(2)
    }
}
