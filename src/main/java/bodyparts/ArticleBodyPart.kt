package bodyparts

/**
 * One part of an article body (text, image, quote, advert, ...); [type] is the part's type name in
 * the body JSON, by which the parts are told apart.
 */
interface ArticleBodyPart {
    val type: String
}
