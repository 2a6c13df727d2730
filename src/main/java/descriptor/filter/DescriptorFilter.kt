/*
 * Acts as a filter and member provider that always reports no constructors, nested classes,
 * functions by name or supertypes, so only shouldIncludeFunction varies between instances; the
 * three companion instances differ solely in mode.
 */
package descriptor.filter

import descriptors.AirshipDebugState
import functions.AppComponent
import names.Name

class DescriptorFilter(val mode: Int) : ClassMembersProvider, FunctionDeclarationFilter {

    companion object Companion {
        /**
         * ANNOTATION_CHECK and EMPTY (modes 0 and 2) behave the same, since shouldIncludeFunction
         * treats every mode except 1 alike.
         */
        public val ANNOTATION_CHECK: DescriptorFilter = DescriptorFilter(0)
        public val ALWAYS_TRUE: DescriptorFilter = DescriptorFilter(1)
        public val EMPTY: DescriptorFilter = DescriptorFilter(2)
    }

    override fun getConstructors(classDescriptor: AirshipDebugState): Collection<*> =
        emptyList()

    // Mode 1 accepts every function; the other modes reject functions carrying the marker annotation
    override fun shouldIncludeFunction(
        classDescriptor: AirshipDebugState,
        functionDescriptor: AppComponent,
    ): Boolean =
        when (this.mode) {
            1 -> true
            else -> !functionDescriptor.getAnnotations().hasAnnotation(AdTracker.EXCLUDED_ANNOTATION)
        }

    override fun getNestedClasses(classDescriptor: AirshipDebugState): Collection<*> =
        emptyList()

    override fun getFunctionsByName(
        name: Name,
        classDescriptor: AirshipDebugState,
    ): Collection<*> =
        emptyList()

    override fun getSupertypes(classDescriptor: AirshipDebugState): Collection<*> =
        emptyList()
}
