/*
 * Routes one two-argument call to one of many preview functions, choosing the branch by the
 * caseIndex fixed at construction. Cases 0, 1, 11 to 28 and the else branch read the arguments as
 * a Composer and an Int and pass them to a preview render method. Cases 2 to 5 read them as an
 * index and a body part. They return a PreviewComponent whose id ends with that index and whose
 * content renders the matching body item preview. Cases 6 to 10 only cast their arguments and
 * return Unit. If the arguments do not match the chosen case, the call fails with
 * ClassCastException.
 */
package app.article.qna

import androidx.compose.runtime.Composer
import buttons.text.samples.LondonStyledTextButtonSingletons
import buttons.text.samples.NavigationBarTextButtonSingletons
import app.buttons.TextButtonSingletons
import buttons.text.samples.TextOnlyPreviewSingletons
import app.model.article.Article
import app.model.article.FeaturedVideoData
import player.chapters.ChapterPanelPreviews
import app.player.PlayerComponentSingletons
import app.player.PlayerLayoutSingletons
import player.chapters.PlayerMetadataSingletons
import player.chapters.PlayerModeButtonSingletons
import player.chapters.PlayerNavBarSingletons
import app.preview.PreviewComponent
import app.ui.UiPreviewSingletons
import com.priraro.liskov.core.model.articlebody.part.BulletListBodyPart
import com.priraro.liskov.core.model.articlebody.part.InfoBoxBodyPart
import com.priraro.liskov.core.model.articlebody.part.PullquoteBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import kotlin.jvm.functions.Function2

/**
 * caseIndex never changes, so a given instance always takes the same branch. Any value above 28,
 * and any negative value, falls to the else branch.
 */
class PreviewDispatcher(private val caseIndex: Int) : Function2<Any?, Any?, Any?> {
  /**
   * The return type is Any? because the branches give back different kinds of value: a
   * PreviewComponent, whatever a render method returns, or Unit.
   */
  override fun invoke(o: Any?, o1: Any?): Any? = when (caseIndex) {
        0 -> DefaultSearchState.renderContent(o as Composer, o1 as Int)
        1 -> DefaultSearchState.renderAlternateContent(o as Composer, o1 as Int)
        // For example, PreviewDispatcher(2).invoke(3, part) returns a component whose id ends in
        // "_3", filed under "Article Detail" and "InfoBox", which renders
        // InfoBoxBodyItemPreview(part).
        2 -> {
            val index = o as Int
            val part = o1 as InfoBoxBodyPart
            PreviewComponent(
                "com.priraro.liskov.feature.article_detail.compose.components.body.item_InfoBoxBodyItemPreview_null_ArticleDetail_InfoBox_0_null_" + index,
                "Article Detail",
                "InfoBox",
            ) { InfoBoxBodyItemPreview(part) }
        }
        // This case follows the same index-then-part order as case 2. Passing the part first
        // throws, because the first argument is cast to Int.
        3 -> {
            val index = o as Int
            val part = o1 as BulletListBodyPart
            PreviewComponent(
                "com.priraro.liskov.feature.article_detail.compose.components.body.item_ListBodyItemPreview_null_ArticleDetail_List_0_null_" + index,
                "Article Detail",
                "List",
            ) { ListBodyItemPreview(part) }
        }
        4 -> {
            val index = o as Int
            val part = o1 as PullquoteBodyPart
            PreviewComponent(
                "com.priraro.liskov.feature.article_detail.compose.components.body.item_PullQuoteBodyItemPreview_null_ArticleDetail_PullQuote_0_null_" + index,
                "Article Detail",
                "PullQuote",
            ) { PullQuoteBodyItemPreview(part) }
        }
        5 -> {
            val index = o as Int
            val part = o1 as TextBodyPart
            PreviewComponent(
                "com.priraro.liskov.feature.article_detail.compose.components.body.item_TextBodyItemPreview_null_ArticleDetail_Text_0_null_" + index,
                "Article Detail",
                "Text",
            ) { TextBodyItemPreview(part) }
        }
        // These casts check types only and their results are unused. A mismatched argument still
        // throws before Unit is returned.
        6 -> {
            o as FeaturedVideoData
            o1 as Int
            Unit
        }
        // Cases 7 to 10 do the same thing, each expecting an Article and an Int.
        7 -> {
            o as Article
            o1 as Int
            Unit
        }
        8 -> {
            o as Article
            o1 as Int
            Unit
        }
        9 -> {
            o as Article
            o1 as Int
            Unit
        }
        10 -> {
            o as Article
            o1 as Int
            Unit
        }
        // The Int is passed through unchanged to the render method, next to the Composer.
        11 -> UiPreviewSingletons.renderAlternateContent(o as Composer, o1 as Int)
        12 -> UiPreviewSingletons.renderContent(o as Composer, o1 as Int)
        13 -> ChapterPanelPreviews.renderContent(o as Composer, o1 as Int)
        14 -> ChapterPanelPreviews.renderAlternateContent(o as Composer, o1 as Int)
        15 -> PlayerComponentSingletons.renderContent(o as Composer, o1 as Int)
        16 -> PlayerLayoutSingletons.renderContent(o as Composer, o1 as Int)
        17 -> PlayerLayoutSingletons.renderAlternateContent(o as Composer, o1 as Int)
        18 -> PlayerMetadataSingletons.renderNonInsider(o as Composer, o1 as Int)
        19 -> PlayerMetadataSingletons.renderDefault(o as Composer, o1 as Int)
        20 -> PlayerMetadataSingletons.renderInsider(o as Composer, o1 as Int)
        21 -> PlayerModeButtonSingletons.renderVideoButton(o as Composer, o1 as Int)
        22 -> PlayerModeButtonSingletons.renderAudioButton(o as Composer, o1 as Int)
        23 -> PlayerNavBarSingletons.renderEmptyNavBar(o as Composer, o1 as Int)
        24 -> PlayerNavBarSingletons.renderNavBar(o as Composer, o1 as Int)
        25 -> PlayerNavBarSingletons.renderSelectedNavBar(o as Composer, o1 as Int)
        // Cases 26 to 28 and the else branch all call invokePreview, each on a different holder
        // object.
        26 -> TextButtonSingletons.invokePreview(o as Composer, o1 as Int)
        27 -> LondonStyledTextButtonSingletons.invokePreview(o as Composer, o1 as Int)
        28 -> NavigationBarTextButtonSingletons.invokePreview(o as Composer, o1 as Int)
        else -> TextOnlyPreviewSingletons.invokePreview(o as Composer, o1 as Int)
    }
}
