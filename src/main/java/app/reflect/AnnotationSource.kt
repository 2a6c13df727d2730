/*
 * Adapts a java.lang.annotation.Annotation to the SourceElement interface so it can be handled
 * like other source elements.
 */
package app.reflect

import java.lang.annotation.Annotation

import source.SourceElement
import source.SourceFile

/**
 * 注釈の情報源要素。
 */
class AnnotationSource(val annotation: Annotation) : SourceElement {
    /**
     * 情報源ファイルは持たない。
     */
    override fun getSource() {
        SourceFile.NO_SOURCE_FILE
    }
}
