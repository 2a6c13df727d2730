package zg1

import app.core.lazy.AnnotationCatalog

/**
 * Adds two special annotation names to the excluded set.
 */
internal object ExcludeSpecialAnnotations : (RenderOptionsBuilder) -> Unit {
    override fun invoke(builder: RenderOptionsBuilder) {
        // Appends to the existing exclusions rather than replacing them, so earlier entries
        // remain.
        builder.setExcludedAnnotations(builder.getExcludedAnnotations() + listOf(AnnotationCatalog.HIDDEN_TYPE_ANNOTATION, AnnotationCatalog.HIDDEN_PARAMETER_ANNOTATION))
    }
}
