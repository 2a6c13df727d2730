/*
 * Holds the article demo screen's state and builds the ad views and ad requests placed between its
 * paragraphs. State starts as loading with no items. LoadArticleAdsAction later replaces it with
 * the finished list, and the UI observes the read-only uiState. Banners and the interscroller
 * request share the fixed targeting from buildAdRequest. onCleared destroys the banner views held
 * in the last published state, so a banner is released here only if it reached state.items.
 */
package app.article.ads

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ArticleAdViewModel : ViewModel() {

    /**
     * Writable state that LoadArticleAdsAction assigns directly through state.value; it keeps
     * isLoading true and an empty list until that assignment happens.
     */
    val state = MutableStateFlow(
        ArticleAdDemoState(
            isLoading = true,
            items = emptyList()
        )
    )
    /**
     * Read-only view for observers, so UI code can collect the state but cannot replace it.
     */
    val uiState = state.asStateFlow()

    /**
     * Creates a banner view that starts its request at once, before it is placed in any list.
     * Width and height become the single ad size and are repeated in the returned BannerAd so the
     * layout can reserve that space. For example, pos 2 with 320 by 180 sends targeting pos "2"
     * and asks only for a 320 by 180 ad.
     */
    fun createBannerAd(context: Context, pos: Int, width: Int, height: Int): BannerAd {
        val adView = AdManagerAdView(context).apply {
            setAdSizes(AdSize(width, height))
            setAdUnitId("/00000000/example-app/article")
            // isFirst is false here, so banner requests carry only the shared targeting keys and
            // never the account, user, product or content URL values.
            loadAd(
                buildAdRequest(
                    pos = pos.toString(),
                    isFirst = false
                )
            )
        }
        return BannerAd(adView = adView, adWidth = width, adHeight = height)
    }

    /**
     * Builds the targeting shared by every request on this screen; it is internal so
     * LoadArticleAdsAction can reuse it for the interscroller request. pos arrives as text, so
     * each caller decides its exact value.
     */
    internal fun buildAdRequest(pos: String, isFirst: Boolean): AdManagerAdRequest {
        return AdManagerAdRequest.Builder().apply {
            // Each entry becomes one custom targeting key. List values are sent as multi-value
            // targeting after non-string elements are dropped, and every other value is sent as
            // its toString. So article_tags yields two values, while support_in_scroll yields the
            // single text true.
            mapOf(
                "page_type" to "article",
                "user_status" to "logged_in",
                "pos" to pos,
                "article_tags" to listOf("technology", "artificial-intelligence"),
                "aid" to "demo-article-teg-id-001",
                "article_fly" to "Science & Technology",
                "date_modified" to "2026-06-10",
                "date_published" to "2026-06-10",
                "appname" to "liskov",
                "support_in_scroll" to "true"
            ).forEach { (key, value) ->
                when (value) {
                    is List<*> -> addCustomTargeting(key, value.filterIsInstance<String>())
                    else -> addCustomTargeting(key, value.toString())
                }
            }
            // Only a request built with isFirst true (the interscroller in LoadArticleAdsAction)
            // adds these account, user, product and content URL values on top of the shared ones.
            if (isFirst) {
                addCustomTargeting("account_type", "B2C")
                addCustomTargeting("user_type", listOf("DIGI"))
                addCustomTargeting("products", listOf("LISKOV_STANDARD"))
                setContentUrl("https://news.example/technology/2026/06/10/the-ai-revolution")
            }
        }.build()
    }

    /**
     * Reads the current state when the ViewModel is cleared, so only BannerAd entries present in
     * state.items have their views destroyed; items of other kinds, such as InterscrollerAd, are
     * left as they are.
     */
    override fun onCleared() {
        val items = state.value.items
        items.filterIsInstance<BannerAd>().forEach { it.adView.destroy() }
    }

    companion object {
        /**
         * Fixed article text of twelve paragraphs ordered 1 to 12; LoadArticleAdsAction slices it
         * into groups of three and places an ad after each of the first three groups.
         */
        val articles: List<Paragraph> = listOf(
            Paragraph(
                order = 1,
                text = "Artificial intelligence has rapidly transformed from a niche academic " +
                    "pursuit into one of the most consequential forces shaping modern economies. " +
                    "In less than a decade, systems that once struggled to recognise a cat in a " +
                    "photograph can now write code, compose music and hold sophisticated " +
                    "conversations with humans."
            ),
            Paragraph(
                order = 2,
                text = "The economic implications are staggering. McKinsey estimates that generative " +
                    "AI alone could add between $2.6 trillion and $4.4 trillion annually to the " +
                    "global economy. Yet this optimism is tempered by fears that the same technology " +
                    "will hollow out white-collar professions as thoroughly as automation once did manufacturing."
            ),
            Paragraph(
                order = 3,
                text = "At the heart of the debate lies a familiar tension between productivity gains " +
                    "and distributional consequences. History suggests that transformative technologies " +
                    "ultimately create more jobs than they destroy, but the transition periods can be " +
                    "brutally disruptive for those whose skills become redundant overnight."
            ),
            Paragraph(
                order = 4,
                text = "Nowhere is this tension more visible than in the legal profession. Large language " +
                    "models can now review contracts, conduct due diligence and draft boilerplate agreements " +
                    "at a fraction of the cost of a junior associate. Several major law firms have already " +
                    "begun cutting entry-level positions, citing AI as a primary driver."
            ),
            Paragraph(
                order = 5,
                text = "The medical field presents a more nuanced picture. AI diagnostic tools have demonstrated " +
                    "superhuman accuracy in detecting certain cancers from imaging scans, yet few expect the " +
                    "technology to replace physicians wholesale. Bedside manner, clinical judgment and ethical " +
                    "responsibility remain stubbornly human domains."
            ),
            Paragraph(
                order = 6,
                text = "Policymakers are scrambling to respond. The European Union's AI Act, which came into " +
                    "force this year, represents the world's most comprehensive attempt to regulate artificial " +
                    "intelligence by risk category. Critics argue that its compliance burden will stifle innovation; " +
                    "proponents counter that unchecked AI poses existential risks to democracy itself."
            ),
            Paragraph(
                order = 7,
                text = "The geopolitical dimension adds another layer of complexity. The United States and China " +
                    "are engaged in a fierce contest for AI supremacy, with semiconductors serving as both the " +
                    "prize and the battlefield. American export controls have slowed China's access to cutting-edge " +
                    "chips, but Beijing has responded by pouring resources into domestic alternatives."
            ),
            Paragraph(
                order = 8,
                text = "Meanwhile, the energy demands of training and running large AI models have emerged as " +
                    "an unexpected constraint. Data centres now consume roughly two percent of global electricity, " +
                    "and that figure is projected to double by the end of the decade. Some AI labs have quietly " +
                    "begun exploring nuclear power as the only energy source capable of meeting their requirements at scale."
            ),
            Paragraph(
                order = 9,
                text = "The philosophical questions may prove even harder to resolve than the practical ones. " +
                    "As AI systems grow more capable, the boundaries between tool and agent become increasingly " +
                    "blurred. When an AI makes a consequential decision — in a courtroom, on a battlefield or " +
                    "in a hospital — who bears moral responsibility for the outcome?"
            ),
            Paragraph(
                order = 10,
                text = "One thing is certain: the pace of change shows no sign of slowing. Each successive " +
                    "generation of AI models has arrived sooner and proved more capable than its predecessor. " +
                    "The challenge for institutions built over centuries is to adapt to a technology that evolves " +
                    "over months."
            ),
            Paragraph(
                order = 11,
                text = "The question is not whether AI will reshape the world — it already has — but whether " +
                    "humanity will manage that reshaping wisely. That task will require not just technical " +
                    "ingenuity but political will, international co-operation and a willingness to confront " +
                    "uncomfortable truths about the societies we are building."
            ),
            Paragraph(
                order = 12,
                text = "Those who dismiss such concerns as science fiction have not been paying attention. " +
                    "The future, it turns out, has already arrived — unevenly distributed, as always, " +
                    "but unmistakably present for anyone who cares to look."
            ),
        )

    }
}
