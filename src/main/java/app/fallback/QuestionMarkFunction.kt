/*
 * Function object that maps any input, including null, to the string "?".
 */
package app.fallback

object QuestionMarkFunction: (Any?) -> String {
    override operator fun invoke(p1: Any?): String = "?";
}
