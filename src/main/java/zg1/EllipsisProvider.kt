/*
 * Gives every declaration the same placeholder text of three dots.
 */
package zg1

import bg1.Declaration

internal object EllipsisProvider : (Declaration) -> String {
    override fun invoke(declaration: Declaration): String = "..."
}
