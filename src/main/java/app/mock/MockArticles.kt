/*
 * Builds ten randomized ArticleDetail fixtures from fixed word pools, drawing kicker, section,
 * author, dateline, image size, credit and lead format independently for each article.
 * createArticles builds an Image and wraps it in an ArticleImage, adds an Audio, then passes these
 * into ArticleCoreData and ArticleDetail. randomTimestamp supplies the three date fields as
 * ISO-8601 strings. Nothing is seeded, so every call returns different ids, URLs and choices.
 */
package app.mock

import app.article2.ArticleCoreData
import app.article2.ArticleDetail
import app.fenvovio.ArticleType
import app.entitlement.ui.LeadFormat
import com.priraro.liskov.core.model.ArticleImage
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.Image
import com.priraro.liskov.core.model.ImageType
import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType
import com.uber.rxdogtag.p
import java.time.Instant
import java.util.UUID
import kotlin.random.Random

object MockArticles {
    val headlines = listOf(
        "Breaking: Major Climate Summit Reaches Historic Agreement",
        "Tech Giants Face New Regulatory Challenges",
        "Economic Outlook: Markets Show Signs of Recovery",
        "Scientists Discover Revolutionary Cancer Treatment",
        "Space Exploration Enters New Era with Private Missions",
        "Global Food Security Crisis Demands Urgent Action",
        "Artificial Intelligence Transforms Healthcare Industry",
        "Renewable Energy Costs Hit Record Lows",
        "Political Tensions Rise in Eastern Europe",
        "Cultural Renaissance Sweeps Through Major Cities"
    )
    
    val kickers = listOf(
        "BREAKING NEWS",
        "WORLD AFFAIRS",
        "BUSINESS",
        "SCIENCE & TECH",
        "CULTURE",
        "OPINION",
        "ANALYSIS",
        "EXCLUSIVE"
    )
    
    val sections = listOf(
        "International",
        "Technology",
        "Business",
        "Science",
        "Politics",
        "Culture",
        "Opinion",
        "Finance",
        "Health",
        "Environment"
    )
    
    val authors = listOf(
        "Sarah Johnson",
        "Michael Chen",
        "Dr. Emily Rodriguez",
        "James Thompson",
        "Maria Gonzalez",
        "Robert Kim",
        "Lisa Wang",
        "David Anderson",
        "Jennifer Martinez",
        "Alex Taylor"
    )
    
    val datelines = listOf(
        "NEW YORK",
        "LONDON",
        "SINGAPORE",
        "TOKYO",
        "BERLIN",
        "PARIS",
        "SYDNEY",
        "HONG KONG",
        "TORONTO",
        "MUMBAI"
    )
    
    fun createArticles(): ArrayList<ArticleDetail> {
        // Each of the ten indices produces one element in a list pre-sized to 10; the element
        // stored is the result of p.I(detail), the lambda's last expression.
        return (1..10).mapTo(ArrayList<ArticleDetail>(10)) { index ->
            val id = UUID.randomUUID().toString()
            // nextInt excludes its upper bound, so the number runs from 100000 to 999998 and
            // always has six digits; two articles can still draw the same number.
            val articleId = "teg_${Random.Default.nextInt(100000, 999999)}"
            val kicker = kickers.random(Random.Default)
            val section = sections.random(Random.Default)
            // Width and height come from one picked pair, so the image dimensions and the picsum
            // URL path always agree, e.g. the pair 1200 to 800 gives width 1200, height 800 and a
            // URL path of 1200/800.
            val imageSize = listOf(800 to 600, 1200 to 800, 400 to 300, 1600 to 900, 600 to 400).random(Random.Default)
            
            // Create a sample image
            val testImage = Image(
                id = "img_${UUID.randomUUID()}_main",
                alternativeText = listOf(
                    "Key moment captured in historic summit",
                    "Technology transforms daily operations",
                    "Global leaders address pressing concerns",
                    "Innovation drives industry forward",
                    "Cultural celebration draws thousands",
                    "Scientific breakthrough changes perspectives"
                ).random(Random.Default),
                alternativeUrl = "https://picsum.photos/${imageSize.first}/${imageSize.second}?random=${Random.Default.nextInt(1000)}",
                crops = emptyList(),
                type = ImageType.entries.random(Random.Default),
                width = imageSize.first,
                height = imageSize.second,
                credit = listOf("Reuters", "Getty Images", "AP Photo", "Bloomberg", "AFP", "Editorial Staff", "Contributor").random(Random.Default),
                null,
                imageCreditType = ImageCreditType.UNKNOWN
            )
            
            val articleImage = ArticleImage(
                image = testImage,
                imageDescription = null,
                additionalImages = emptyList()
            )
            
            // Duration is drawn from 300 to 3599, since the upper bound of nextInt is exclusive.
            val audio = Audio(
                id = UUID.randomUUID().toString(),
                url = "https://example.com/audio/${UUID.randomUUID()}.mp3",
                duration = Random.Default.nextInt(300, 3600).toLong()
            )
            
            val author = authors.random(Random.Default)
            val dataline = datelines.random(Random.Default)
            // The three timestamps are drawn independently, so lastUpdated may fall before
            // datePublished or firstPublished.
            val publishedDate = randomTimestamp()
            val lastUpdated = randomTimestamp()
            val firstPublished = randomTimestamp()
            
            val core = ArticleCoreData(
                id = id,
                capiId = articleId,
                headline = "Feature Story with Rich Media",
                kicker = kicker,
                section = section,
                type = ArticleType.TWIB_CHUNK,
                brand = ContentBrand.ECONOMIST,
                starRating = emptyList(),
                ereaderMessage = null,
                leadFormat = LeadFormat.entries.random(Random.Default),
                isReview = false,
                lead = articleImage,
                audio = audio,
                hierarchy = null,
                articleFormatters = emptyList(),
                otherAvailableFormatters = emptyList(),
                isLive = null,
                shortKicker = null,
                author = author,
                dataline = dataline,
                datePublished = publishedDate,
                lastUpdated = lastUpdated,
                firstPublished = firstPublished,
                signOff = null,
                wordCount = 1200,
                url = "https://example.com/articles/$id",
                paywall = null,
                hasStoryTooLong = null
            )
            
            val detail = ArticleDetail(core = core)
            p.I(detail)
        }
    }
    
    fun randomTimestamp(): String {
        // daysAgo lies in 0 to 29, so every timestamp falls within the last thirty days, today
        // included.
        val daysAgo = Random.Default.nextInt(0, 30)
        // The 24L literal makes the whole product a Long; with Int arithmetic, 29 days, which is
        // 2,505,600,000 ms, would overflow past 2,147,483,647. For daysAgo 2 the offset is
        // 172,800,000 ms.
        val instant = Instant.ofEpochMilli(System.currentTimeMillis() - daysAgo * 24L * 60L * 60L * 1000L)
        // Instant.toString gives ISO-8601 in UTC, with a trailing Z.
        return instant.toString()
    }
}
