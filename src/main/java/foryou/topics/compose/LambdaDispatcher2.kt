/*
 * The kind fixed at construction selects one branch of invoke. Kinds 0 to 21 ignore the first
 * argument: most call a composable body, 9 returns Unit, and 8 returns the id of the second
 * argument. Every other kind acts as a Saver save step. The first argument is the SaverScope, the
 * second is the value, and the result is its saveable form, with nested parts passed through
 * Savers.save.
 */
package foryou.topics.compose

import androidx.compose.runtime.saveable.SaverScope
import app.identity.ManageTopicsUiModel
import app.brush.TextDecorationValues
import app.brush.FloatPairValues
import app.brush.LongPairValues
import app.brush.BrushValue
import app.density.PackedValue
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.text.LinkAnnotation
import app.text.Savers
import app.text.TextSpanEntry
import font.BannerStyle
import insider.createaccount.compose.InsiderCreateAccountLoginPromptSingletons
import app.paywall5.PaywallDebugSingletons
import app.environment2.EnvironmentSingletons
import app.ui.collection.CollectionHeaderSingletons
import tooltip.TooltipComposables
import tooltip.TooltipAnchorComposables
import kotlin.jvm.functions.Function2

// One Function2 shared by several lambdas; kind picks the body that runs.
class LambdaDispatcher2(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Only else covers kinds outside 0 to 28, so a negative or larger kind falls into the
     * span-list branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> chapterBodyContent()
        1 -> chapterBodyDivider()
        2 -> ComposableSingletonsAllTopicsScreen.emptyScreenContent()
        3 -> ComposableSingletonsAllTopicsScreen.dividerContent()
        4 -> ButtonComposables.textButton()
        5 -> ButtonComposables.filledButton()
        6 -> ButtonComposables.outlinedButton()
        7 -> ItemsSource.itemsSourceContent()
        // A second argument that is not a ManageTopicsUiModel throws ClassCastException.
        8 -> (p2 as ManageTopicsUiModel).id
        9 -> Unit
        10 -> InsiderCreateAccountLoginPromptSingletons.loginPromptContent()
        11 -> PaywallDebugSingletons.debugScreenContent()
        12 -> EnvironmentSingletons.environmentContent()
        13 -> CollectionHeaderSingletons.playPauseButton()
        14 -> CollectionHeaderSingletons.standardHeader()
        15 -> CollectionHeaderSingletons.playPauseIcon()
        16 -> CollectionHeaderSingletons.centredTitle()
        17 -> CollectionHeaderSingletons.iconOnly()
        18 -> CollectionHeaderSingletons.centredHeader()
        19 -> TooltipComposables.titleContent()
        20 -> TooltipComposables.bodyContent()
        21 -> TooltipAnchorComposables.anchorContent()
        // The let only casts p1 to SaverScope before casting p2. The result is a two-item list:
        // tag, then content saved with the text saver.
        22 -> with((p1 as SaverScope).let { p2 as AnnotatedText }) {
            arrayListOf<Any?>(
                tag,
                Savers.save(
                    content,
                    Savers.textSaver,
                    p1 as androidx.compose.runtime.saveable.SaverScope
                )
            )
        }
        23 -> with((p1 as SaverScope).let { p2 as TextDecorationValues }) { value }
        24 -> with((p1 as SaverScope).let { p2 as FloatPairValues }) { arrayListOf<Any?>(first, second) }
        // Each long is wrapped in PackedValue and saved on its own, so the list holds first and
        // then second.
        25 -> with((p1 as SaverScope).let { p2 as LongPairValues }) {
            arrayListOf<Any?>(
                Savers.save(
                    PackedValue(first),
                    Savers.packedSaver,
                    p1 as androidx.compose.runtime.saveable.SaverScope
                ), Savers.save(
                    PackedValue(second),
                    Savers.packedSaver,
                    p1 as androidx.compose.runtime.saveable.SaverScope
                )
            )
        }
        26 -> with((p1 as SaverScope).let { p2 as BannerStyle }) { value }
        // Saved as the url, followed by styles passed through the link saver.
        27 -> with((p1 as SaverScope).let { p2 as LinkAnnotation }) {
            arrayListOf<Any?>(
                url,
                Savers.save(styles, Savers.linkSaver, p1 as androidx.compose.runtime.saveable.SaverScope)
            )
        }
        28 -> with((p1 as SaverScope).let { p2 as BrushValue }) { value }
        else -> with((p1 as SaverScope).let { p2 as List<TextSpanEntry> }) {
            // Builds a list of the same size, saving each span by index. An empty list gives an
            // empty list.
            List(size) {
                Savers.save(
                    get(it),
                    Savers.spanSaver,
                    p1 as androidx.compose.runtime.saveable.SaverScope
                )
            }
        }
    }
}
