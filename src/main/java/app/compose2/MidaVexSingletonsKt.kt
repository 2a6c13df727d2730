/*
 * Creates four composable lambdas once, in the companion, each through composableLambdaInstance
 * with a fixed key: two lazy-list header items and two previews. The public invoke methods forward
 * to private composable bodies that share one pattern. Each body runs its content only when the
 * changed flags rule out skipping, and otherwise calls skipToGroupEnd. While tracing is active,
 * the content is wrapped in a trace section. Both preview bodies render the same screen content
 * with the preview state.
 */
package app.compose2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composer.gapbuffer.changelist.a_2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.FunctionKeyMeta
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.compose.LambdaDispatcher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.text.TextStyle
import app.textoptions.TextOptions
import app.theme.Dimens
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1Two
import app.typography.Tier3Seven
import app.ui.liskov.LiskovTextKt
import com.priraro.lamarr.R

/**
 * Composable lambda singletons of the follow-shows onboarding screen: the list header items
 * and the preview content.
 */
abstract class MidaVexSingletons {

    companion object {

        /**
         * Created once when the companion initializes, so every use shares this instance; the
         * false argument marks it as untracked.
         */
        @JvmField
        val titleItem: ComposableLambda = composableLambdaInstance(-701123174, false, a_2(2))

        @JvmField
        val descriptionItem: ComposableLambda = composableLambdaInstance(-1889802415, false, a_2(3))

        /**
         * The keys of preview and secondPreview match those declared on previewContent and
         * secondPreviewContent below, just as the two item keys match their bodies.
         */
        @JvmField
        val preview: ComposableLambda = composableLambdaInstance(-504250993, false, LambdaDispatcher(6))

        @JvmField
        val secondPreview: ComposableLambda = composableLambdaInstance(416157569, false, LambdaDispatcher(7))

        /**
         * Static entry points that pass their arguments unchanged to the matching private body.
         */
        @JvmStatic
        fun invokeDescriptionItem(itemScope: LazyItemScope, composer: Composer, changed: Int): Unit {
            return descriptionItemContent(itemScope, composer, changed)
        }

        @JvmStatic
        fun invokePreview(composer: Composer, changed: Int): Unit {
            return previewContent(composer, changed)
        }

        @JvmStatic
        fun invokeSecondPreview(composer: Composer, changed: Int): Unit {
            return secondPreviewContent(composer, changed)
        }

        @JvmStatic
        fun invokeTitleItem(itemScope: LazyItemScope, composer: Composer, changed: Int): Unit {
            return titleItemContent(itemScope, composer, changed)
        }

        @Composable
        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
        @FunctionKeyMeta(endOffset = 16340, key = 416157569, startOffset = 16175)
        @JvmStatic
        private fun secondPreviewContent(composer: Composer, changed: Int): Unit {
            // The body runs unless the low two bits of changed equal 2, with bit 0 passed as the
            // force flag; a skipped call keeps its previous output through skipToGroupEnd.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // The trace section opens only while tracing is active and closes after the
                // content under the same check, so every start is paired with an end.
                if (isTraceInProgress()) {
                    traceEventStart(416157569, changed, -1, "com.priraro.liskov.feature.insider.onboarding.midavex.compose.ComposableSingletons\$MidaVexScreenKt.lambda\$416157569.<anonymous> (MidaVexScreen.kt:430)")
                }
                // Draws the screen with the preview state and a fresh list state at item 0, offset
                // 0, filling all available space; previewContent does exactly the same.
                MidaVexScreen.MidaVexContent(MidaVexScreen.previewUiState, LazyListState(0, 0), Modifier.fillMaxSize(1.0f), composer, 384, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }

        @Composable
        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
        @FunctionKeyMeta(endOffset = 6563, key = -1889802415, startOffset = 6120)
        @JvmStatic
        private fun descriptionItemContent(itemScope: LazyItemScope, composer: Composer, changed: Int): Unit {
            // Item bodies also receive a LazyItemScope, so the skip test masks changed with 0x11
            // and compares it with 16 instead of using the two-bit test of the previews.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1889802415, changed, -1, "com.priraro.liskov.feature.insider.onboarding.midavex.compose.ComposableSingletons\$MidaVexScreenKt.lambda$-1889802415.<anonymous> (MidaVexScreen.kt:141)")
                }
                // Wraps the localized description string as annotated text with no added styling.
                val description = AnnotatedText(stringResource(R.string.insider_onboarding_follow_shows_description, composer, 0))
                val color = ThemeAccessor.getColors(composer, 0).text.primary
                val style: TextStyle = TextStyles.body
                // Draws the description with Tier1Two, the body text style, the theme's primary
                // text color and TextOptions(3).
                LiskovTextKt.LiskovText(description, Tier1Two, null, style, color, null, null, null, 0L, null, TextOptions(3), 0, false, 0, 0, null, null, null, null, composer, 0, 0, 523236)
                // A medium spacer separates the description from the list content that follows.
                Spacer(Modifier.height(Dimens.spacingMedium), composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }

        @Composable
        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
        @FunctionKeyMeta(endOffset = 16046, key = -504250993, startOffset = 15881)
        @JvmStatic
        private fun previewContent(composer: Composer, changed: Int): Unit {
            // Same skip test as secondPreviewContent: the body runs unless the low two bits of
            // changed equal 2.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-504250993, changed, -1, "com.priraro.liskov.feature.insider.onboarding.midavex.compose.ComposableSingletons\$MidaVexScreenKt.lambda$-504250993.<anonymous> (MidaVexScreen.kt:418)")
                }
                MidaVexScreen.MidaVexContent(MidaVexScreen.previewUiState, LazyListState(0, 0), Modifier.fillMaxSize(1.0f), composer, 384, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }

        @Composable
        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
        @FunctionKeyMeta(endOffset = 6106, key = -701123174, startOffset = 5667)
        @JvmStatic
        private fun titleItemContent(itemScope: LazyItemScope, composer: Composer, changed: Int): Unit {
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-701123174, changed, -1, "com.priraro.liskov.feature.insider.onboarding.midavex.compose.ComposableSingletons\$MidaVexScreenKt.lambda$-701123174.<anonymous> (MidaVexScreen.kt:132)")
                }
                // The title uses Tier3Seven with the headline style of the secondary serif display
                // typography, unlike the description's body style.
                val title = AnnotatedText(stringResource(R.string.insider_onboarding_follow_shows_title, composer, 0))
                val role = Tier3Seven
                val style: TextStyle = TypographyTheme.getSecondarySerifDisplayLf(composer, 0).headline
                val theme = ThemeAccessor
                LiskovTextKt.LiskovText(title, role, null, style, theme.getColors(composer, 0).text.primary, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composer, 0, 0, 524260)
                // Unlike the description's fixed Dimens.spacingMedium, the gap below the title is
                // read from the theme's dimensions during composition.
                val spacing = theme.getDimen(composer, 0).spacing.value
                Spacer(Modifier.height(spacing), composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // A skipped call keeps the previously emitted title and spacer.
                composer.skipToGroupEnd()
            }
            return Unit
        }
    }
}
