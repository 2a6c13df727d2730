/*
 * Describes a function backed by a ProtoBuf message whose operator, external, inline and suspend
 * checks all return false. Both copy hooks delegate to createCopy, which builds a new descriptor
 * around the same proto, resolver, tables and container source and then carries extraInfo over.
 */
package app.deserialization

import app.descriptors.Annotations
import app.descriptors.CallableMemberDescriptor
import app.descriptors.ClassDescriptor
import app.descriptors.ContentParams
import app.descriptors.DeclarationDescriptor
import app.descriptors.FunctionDescriptor
import app.descriptors.FunctionDescriptorBase
import app.descriptors.FunctionDescriptorImpl
import app.descriptors.Name
import app.descriptors.SimpleFunctionDescriptor
import app.protobuf.ProtoBuf

/**
 * A null source becomes ContentParams.NO_SOURCE before reaching the superclass, so the base never
 * receives null.
 */
class DeserializedFunctionDescriptor(containingDeclaration: ClassDescriptor, original: SimpleFunctionDescriptor?, annotations: Annotations, suspendFunction: Boolean, kind: CallableMemberDescriptor.Kind, override val proto: ProtoBuf, override val nameResolver: NameResolver, override val typeTable: TypeTable, private val versionRequirementTable: VersionRequirementTable, override val containerSource: CarouselCollectionItems?, source: ContentParams?) : FunctionDescriptorImpl(containingDeclaration, original, annotations, suspendFunction, kind, if (source != null) source else ContentParams.NO_SOURCE), DeserializedCallable {
    override fun isOperator(): Boolean {
        return false
    }

    override fun isExternal(): Boolean {
        return false
    }

    override fun isInline(): Boolean {
        return false
    }

    override fun isSuspend(): Boolean {
        return false
    }

    /**
     * The name argument is not passed on; createCopy takes only owner, original, kind, annotations
     * and source.
     */
    override fun newCopyForSubtype(name: Name, kind: CallableMemberDescriptor.Kind, newOwner: DeclarationDescriptor, original: FunctionDescriptor?, source: ContentParams, annotations: Annotations): FunctionDescriptorImpl {
        return createCopy(newOwner, original, kind, annotations, source)
    }

    /**
     * Same delegation as newCopyForSubtype, returned as FunctionDescriptorBase.
     */
    override fun newCopy(name: Name, kind: CallableMemberDescriptor.Kind, newOwner: DeclarationDescriptor, original: FunctionDescriptor?, source: ContentParams, annotations: Annotations): FunctionDescriptorBase {
        return createCopy(newOwner, original, kind, annotations, source)
    }

    fun createCopy(newOwner: DeclarationDescriptor, original: FunctionDescriptor?, kind: CallableMemberDescriptor.Kind, annotations: Annotations, source: ContentParams): DeserializedFunctionDescriptor {
        // Casts newOwner to ClassDescriptor, so any other owner kind throws ClassCastException;
        // suspendFunction is read from inherited state.
        val descriptor = DeserializedFunctionDescriptor(newOwner as ClassDescriptor, original as SimpleFunctionDescriptor?, annotations, suspendFunction, kind, proto, nameResolver, typeTable, versionRequirementTable, containerSource, source)
        // Set after construction because the constructor has no extraInfo parameter.
        descriptor.extraInfo = extraInfo
        return descriptor
    }
}
