/*
 * The kind of an article as its content identity gives it: a column, an in-brief piece, a leader,
 * or any other article. value is the string the API and the stored JSON use.
 */
package article

enum class ContentIdentityArticleType(val value: String) {
    COLUMN("COLUMN"),
    IN_BRIEF("IN_BRIEF"),
    LEADER("LEADER"),
    OTHER("OTHER"),
}
