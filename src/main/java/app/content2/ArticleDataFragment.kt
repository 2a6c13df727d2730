/*
 * Holds one article's fields as an Apollo fragment result and gives it value semantics by hand.
 * equals compares all thirty properties in declaration order, hashCode folds the same thirty with
 * a multiplier of 31, and toString prints each of them. Only id and section are non-null. Every
 * other property may be null, and the four date properties are untyped values that compare through
 * their own equals.
 */
package app.content2

import app.schema.BrandType

/**
 * Plain class rather than a data class, so equality, hashing and printing come only from the three
 * overrides below; a new property has to be added to each of them by hand.
 */
class ArticleDataFragment(
  val id: String,
  val url: String?,
  val brand: BrandType?,
  val byline: String?,
  val rubric: String?,
  val headline: String?,
  val layout: Layout2?,
  val contentIdentity: ContentIdentity2?,
  val dateline: String?,
  val dateFirstPublished: Any?,
  val dateModified: Any?,
  val datePublished: Any?,
  val dateRevised: Any?,
  val estimatedReadTime: Double?,
  val narration: Narration2?,
  val printFlyTitle: String?,
  val printHeadline: String?,
  val printRubric: String?,
  val flyTitle: String?,
  val wordCount: Int?,
  val section: Section2,
  val teaserImage: TypedTeaserImage?,
  val tegId: String?,
  val leadComponent: LeadComponent?,
  val body: List<ArticleBody>?,
  val footer: List<Footer>?,
  val tags: List<Tag3?>?,
  val ads: AdData?,
  val podcast: PodcastHolder?,
  val aiSummary: List<AiSummary>?,
) : com.apollographql.apollo.api.Fragment.Data {
  /**
   * Returns false at the first differing property, checked in declaration order. Lists such as
   * body, footer, tags and aiSummary compare element by element in order, so the same items in a
   * different order make two fragments unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ArticleDataFragment) return false
    if (id != other.id) return false
    if (url != other.url) return false
    if (brand != other.brand) return false
    if (byline != other.byline) return false
    if (rubric != other.rubric) return false
    if (headline != other.headline) return false
    if (layout != other.layout) return false
    if (contentIdentity != other.contentIdentity) return false
    if (dateline != other.dateline) return false
    if (dateFirstPublished != other.dateFirstPublished) return false
    if (dateModified != other.dateModified) return false
    if (datePublished != other.datePublished) return false
    if (dateRevised != other.dateRevised) return false
    // Casting to Any? makes Kotlin compare the doubles with equals() rather than IEEE rules. Two
    // NaN read times therefore count as equal, while 0.0 and -0.0 differ, which matches how
    // Double.hashCode treats those values below.
    if ((estimatedReadTime as Any?) != other.estimatedReadTime) return false
    if (narration != other.narration) return false
    if (printFlyTitle != other.printFlyTitle) return false
    if (printHeadline != other.printHeadline) return false
    if (printRubric != other.printRubric) return false
    if (flyTitle != other.flyTitle) return false
    if (wordCount != other.wordCount) return false
    if (section != other.section) return false
    if (teaserImage != other.teaserImage) return false
    if (tegId != other.tegId) return false
    if (leadComponent != other.leadComponent) return false
    if (body != other.body) return false
    if (footer != other.footer) return false
    if (tags != other.tags) return false
    if (ads != other.ads) return false
    if (podcast != other.podcast) return false
    if (aiSummary != other.aiSummary) return false
    return true
  }

  /**
   * Each step multiplies the running value by 31 and adds the next property's hash, with a null
   * property adding 0. For example, if id hashes to 5 and url is null, the value after the url
   * step is 31 * 5 + 0 = 155. The properties here must stay the same set as in equals, so that
   * equal fragments hash alike.
   */
  override fun hashCode(): Int {
    var __result = id.hashCode()
    __result = 31 * __result + url.hashCode()
    __result = 31 * __result + brand.hashCode()
    __result = 31 * __result + byline.hashCode()
    __result = 31 * __result + rubric.hashCode()
    __result = 31 * __result + headline.hashCode()
    __result = 31 * __result + layout.hashCode()
    __result = 31 * __result + contentIdentity.hashCode()
    __result = 31 * __result + dateline.hashCode()
    __result = 31 * __result + dateFirstPublished.hashCode()
    __result = 31 * __result + dateModified.hashCode()
    __result = 31 * __result + datePublished.hashCode()
    __result = 31 * __result + dateRevised.hashCode()
    __result = 31 * __result + estimatedReadTime.hashCode()
    __result = 31 * __result + narration.hashCode()
    __result = 31 * __result + printFlyTitle.hashCode()
    __result = 31 * __result + printHeadline.hashCode()
    __result = 31 * __result + printRubric.hashCode()
    __result = 31 * __result + flyTitle.hashCode()
    __result = 31 * __result + wordCount.hashCode()
    __result = 31 * __result + section.hashCode()
    __result = 31 * __result + teaserImage.hashCode()
    __result = 31 * __result + tegId.hashCode()
    __result = 31 * __result + leadComponent.hashCode()
    __result = 31 * __result + body.hashCode()
    __result = 31 * __result + footer.hashCode()
    __result = 31 * __result + tags.hashCode()
    __result = 31 * __result + ads.hashCode()
    __result = 31 * __result + podcast.hashCode()
    __result = 31 * __result + aiSummary.hashCode()
    return __result
  }

  /**
   * Prints every property, including nested objects and whole lists through their own toString, so
   * a long body list makes for a long string.
   */
  override fun toString(): String =
      "ArticleDataFragment(id=$id, url=$url, brand=$brand, byline=$byline, rubric=$rubric, " +
      "headline=$headline, layout=$layout, contentIdentity=$contentIdentity, dateline=$dateline, " +
      "dateFirstPublished=$dateFirstPublished, dateModified=$dateModified, " +
      "datePublished=$datePublished, dateRevised=$dateRevised, estimatedReadTime=$estimatedReadTime, " +
      "narration=$narration, printFlyTitle=$printFlyTitle, printHeadline=$printHeadline, " +
      "printRubric=$printRubric, flyTitle=$flyTitle, wordCount=$wordCount, section=$section, " +
      "teaserImage=$teaserImage, tegId=$tegId, leadComponent=$leadComponent, body=$body, " +
      "footer=$footer, tags=$tags, ads=$ads, podcast=$podcast, aiSummary=$aiSummary)"
}
