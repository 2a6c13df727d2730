/*
 * Adapts a structure.JavaElement to the SourceElement interface, and its text form lets
 * FieldFactory.appendHeader fill a StringBuilder with the ": " separator before the element is
 * appended.
 */
package app.reflect

import app.dispatch2.FieldFactory
import source.SourceElement
import source.SourceFile
import structure.JavaElement

/**
 * JAVA要素を情報源要素として包む。
 */
class JavaElementSource(
    /**
     * JAVA要素
     */
    val javaElement: JavaElement
) : SourceElement {
    /**
     * 情報源ファイルは持たない。
     */
    override fun getSource() {
        SourceFile.NO_SOURCE_FILE
    }

    override fun toString(): String {
        val builder = StringBuilder()
        FieldFactory.appendHeader(JavaElementSource::class.java, builder, ": ")
        return builder.append(javaElement).toString()
    }
}
