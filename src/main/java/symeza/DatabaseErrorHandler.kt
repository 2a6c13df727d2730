/*
 * A function object whose behaviour depends on kind. With 0, the argument must be a Throwable, and
 * it is rethrown as the cause of an IllegalStateException that names the database that could not
 * be opened. With 1 or any other value, the argument is cast to a SemanticsScope, properties from
 * name are set on it, and clear is called. Both semantics branches return Unit.
 */
package symeza

import app.articles.ArticleUtils
import app.lambdas2.ComponentProvider
import app.semantics.SemanticsClearHelper
import app.semantics.SemanticsHelper
import app.semantics.SemanticsScope

class DatabaseErrorHandler(private val name: String?, private val kind: Int) : (Any) -> Any {

    override operator fun invoke(p1: Any): Any {
        val keyAssignments = Unit
        when (kind) {
            0 -> {
                throw IllegalStateException(ArticleUtils.appendTwo(StringBuilder("Unable to open database '"), this.name, "'. Was a proper path / name used in Room's database builder?"), p1 as Throwable)
            }
            1 -> {
                (p1 as SemanticsScope).also {
                    SemanticsHelper.setTraversalIndex(it, -3f)
                    SemanticsHelper.setContentDescription(it, this.name, ComponentProvider)
                    SemanticsClearHelper.clear(it)
                }
                return keyAssignments
            }
            else -> {
                (p1 as SemanticsScope).also {
                    SemanticsHelper.setUserGroupId(it, this.name)
                    SemanticsClearHelper.clear(it)
                }
                return keyAssignments
            }
        }
    }
}
