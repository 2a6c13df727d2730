/*
 * Wraps the descriptor as a selection whose type is read from it on each call; equality and
 * hashing depend on the descriptor alone.
 */
package app.classdescriptor

import oh1.KotlinType
import yf1.f_2

class ClassDescriptorType(val classDescriptor: f_2) : ArticleSelections {

    override fun getType(): KotlinType = classDescriptor.l()

    override fun equals(other: Any?): Boolean {
        if (other !is ClassDescriptorType) return false
        return classDescriptor == other.classDescriptor
    }

    override fun hashCode(): Int = classDescriptor.hashCode()
    override fun toString(): String = "Class{${getType()}}"
}
