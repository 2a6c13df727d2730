/*
 * Reaches a record component's accessor method and its type through methods looked up by name at
 * runtime, treating the component as a plain object. Both methods share one cached holder of the
 * getType and getAccessor lookups, which is filled by whichever call comes first.
 */
package app.reflect

import com.google.android.gms.internal.measurement.i5_2
import app.ads4.TaggedHolder
import java.lang.reflect.Member
import java.lang.reflect.Method
import structure.AnnotatedType

class RecordComponentReflection(val recordComponent: Any) : ReflectMember() {

    override fun getMember(): Member {
        // The record component's getType/getAccessor methods are looked up once and cached.
        var cache = i5_2.c
        if (cache == null) {
            val componentClass = recordComponent.javaClass
            cache = try {
                TaggedHolder(16, componentClass.getMethod("getType"), false, componentClass.getMethod("getAccessor"))
            } catch (e: NoSuchMethodException) {
                // If either lookup fails, a holder with no methods is cached, so every later call
                // throws NoSuchMethodError without looking again.
                TaggedHolder(16, null, false, null)
            }
            i5_2.c = cache
        }
        val getAccessor = cache.second as Method?
        val method = if (getAccessor != null) getAccessor.invoke(recordComponent) as Method else null
        return method ?: throw NoSuchMethodError("Can't find `getAccessor` method")
    }

    fun getType(): AnnotatedType {
        var cache = i5_2.c
        if (cache == null) {
            val componentClass = recordComponent.javaClass
            cache = try {
                TaggedHolder(16, componentClass.getMethod("getType"), false, componentClass.getMethod("getAccessor"))
            } catch (e: NoSuchMethodException) {
                TaggedHolder(16, null, false, null)
            }
            i5_2.c = cache
        }
        // The error below is thrown only when the getType lookup failed; otherwise the returned
        // Class is wrapped as an element.
        val getTypeMethod = cache.first as Method?
        val type = if (getTypeMethod != null) getTypeMethod.invoke(recordComponent) as Class<*> else null
            ?: throw NoSuchMethodError("Can't find `getType` method")

        return ClassTypeElement(type)
    }
}
