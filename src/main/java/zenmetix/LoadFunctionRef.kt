/*
 * Function reference object for loadFunction on ChapterBodyItemsKt. getName, getOwner and
 * getSignature describe the reference for reflection. invoke casts its two arguments to the
 * receiver and an ItemsSource and forwards the call, throwing ClassCastException on wrong types.
 */
package zenmetix

import app.deserialization.ChapterBodyItemsKt
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.y0_2
import metadata.ItemsSource
import reflect.DeclarationContainer

object LoadFunctionRef : FunctionReference(2), Function2<Any?, Any?, Any?> {
    override fun getName(): String = "loadFunction"
    override fun getOwner(): DeclarationContainer = y0_2.a.b(ChapterBodyItemsKt::class.java)
    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val deserializer = p1 as ChapterBodyItemsKt
        val proto = p2 as ItemsSource
        return deserializer.loadFunction(proto)
    }
}
