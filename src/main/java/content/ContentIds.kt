/*
 * Whether two ids name the same content: a track id is the content id, optionally followed by
 * ":" and the media it plays (for example "abc:video"), so only the part before ":" is compared.
 */
package content

fun isSameContentId(first: String?, second: String?): Boolean {
    if (first == null || second == null) return false
    return first.substringBefore(':') == second.substringBefore(':')
}
