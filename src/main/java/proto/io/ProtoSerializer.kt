/*
 * Adapts ArticleLambda to the v0 contract: a supplies the default instance, b parses a stream and
 * c writes a value to the given output.
 */
package proto.io

import androidx.glance.appwidget.protobuf.InvalidProtocolBufferException
import app.datahub.y
import app.sync.tasks.b_2
import app.sync.tasks.v0
import java.io.FileInputStream

object ProtoSerializer : v0 {
    @JvmField
    val defaultValue: ArticleLambda = ArticleLambda.getDefaultInstance()

    override fun a(): Any = defaultValue

    override fun b(stream: FileInputStream): Any {
        try {
            return ArticleLambda.parseFrom(stream)
        } catch (exception: InvalidProtocolBufferException) {
            // Malformed bytes surface as b_2, which carries the parse exception along with its
            // message.
            throw b_2("Cannot read proto.", exception)
        }
    }

    override fun c(o: Any, output: y) {
        (o as ArticleLambda).writeTo(output)
    }
}
