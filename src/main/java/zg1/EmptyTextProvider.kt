/*
 * Maps any declaration, including null, to the empty string.
 */
package zg1

import bg1.Declaration

/**
 * Empty text provider.
 */
internal object EmptyTextProvider : (Declaration?) -> String {
    override fun invoke(declaration: Declaration?): String = ""
}
