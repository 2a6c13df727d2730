/*
 * Combines a list of ScopeMember implementations into one, forwarding each call to every inner
 * member in list order. The collect methods pass along the caller's result list, so each member
 * appends to it and can see what earlier members added. The get methods build a fresh list and
 * concatenate each member's output. decorateProperty instead threads the descriptor through the
 * members, so each one receives the previous member's output. With an empty list, result is left
 * untouched, the getters return empty lists and the property comes back unchanged.
 */
package app.scope

import app.dispatch11.ComponentHost
import descriptors.ClassDescriptor
import names.Name
import properties.PropertyDescriptor

/**
 * The order of inner fixes both the order of collected and listed items and the order in which
 * properties are decorated.
 */
class ScopeComposite(private val inner: List<ScopeMember>) : ScopeMember {

    override fun collectPackageParts(
        context: ComponentHost,
        thisDescriptor: ClassDescriptor,
        result: ArrayList<PackageFragmentDescriptor>
    ) {
        // Nothing is filtered or deduplicated here; whatever each member adds stays in result.
        inner.forEach { it.collectPackageParts(context, thisDescriptor, result) }
    }

    override fun collectFunctions(
        context: ComponentHost,
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: ArrayList<SimpleFunctionDescriptor>
    ) {
        inner.forEach {
            it.collectFunctions(
                context,
                thisDescriptor,
                name,
                result
            )
        }
    }

    override fun collectProperties(
        context: ComponentHost,
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableList<PropertyDescriptor>
    ) {
        inner.forEach {
            it.collectProperties(
                context,
                thisDescriptor,
                name,
                result
            )
        }
    }

    override fun collectSecondaryFunctions(
        context: ComponentHost,
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: ArrayList<SimpleFunctionDescriptor>
    ) {
        inner.forEach {
            it.collectSecondaryFunctions(
                context,
                thisDescriptor,
                name,
                result
            )
        }
    }

    override fun getFunctionNames(
        context: ComponentHost,
        thisDescriptor: ClassDescriptor
    ): ArrayList<Name> {
        // A new list is created on every call, so the returned list is not shared with the members
        // or with earlier calls.
        val result = ArrayList<Name>()
        inner.forEach {
            // Duplicates across members are kept. For example, two members that each return [foo]
            // yield [foo, foo].
            result.addAll(
                it.getFunctionNames(
                    context,
                    thisDescriptor
                )
            )
        }
        return result
    }

    override fun getNestedClassNames(
        context: ComponentHost,
        thisDescriptor: ClassDescriptor
    ): ArrayList<Name> {
        val result = ArrayList<Name>()
        inner.forEach {
            result.addAll(
                it.getNestedClassNames(
                    context,
                    thisDescriptor
                )
            )
        }
        return result
    }

    override fun getSupertypes(
        context: ComponentHost,
        thisDescriptor: ClassDescriptor
    ): ArrayList<KotlinType> {
        val result = ArrayList<KotlinType>()
        // Supertypes follow the member order, so a type from the first member comes before one
        // from the second.
        inner.forEach {
            result.addAll(
                it.getSupertypes(
                    context,
                    thisDescriptor
                )
            )
        }
        return result
    }

    override fun decorateProperty(
        context: ComponentHost,
        thisDescriptor: ClassDescriptor,
        propertyDescriptor: PropertyDescriptor
    ): PropertyDescriptor {var property = propertyDescriptor
        // For example, members A then B produce B(A(propertyDescriptor)); only B's output is
        // returned.
        inner.forEach {
            property =
                it.decorateProperty(context, thisDescriptor, property)
        }
        return property
    }
}
