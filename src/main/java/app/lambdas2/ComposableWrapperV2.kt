/*
 * Routes a two-argument call to one of many targets, chosen by the id fixed at construction, so
 * one class can stand in for many different two-argument functions. Most ids treat the arguments
 * as a Composer and an Int and forward them to a content function. A few ids build a
 * RecordsForKeys, combine coroutine contexts or compare player states. Every branch casts its
 * arguments, so arguments whose types do not match the id throw ClassCastException.
 */
package app.lambdas2

import androidx.compose.runtime.Composer

import common.CommonComposableLambdas
import common.CommonComposableSingletons

import kotlin.coroutines.CoroutineContext

import app.player.state.LargePlayerPreviewsKt
import app.player.state.PlayerState

import media.MediaComposableLambdas
import media.MediaComposableSingletons

import player.PresenterHost

import cache.RecordsForKeys

import solvetia.compose.SolvetiaEngagementContentSingleColumnLambdas
import solvetia.compose.SolvetiaEngagementTopBarLambdas
import solvetia.SolvetiaEngagementTopBarLambdas2
import solvetia.SolvetiaEngagementTopBarLambdas3
import solvetia.SolvetiaEngagementTopBarLambdas4
import solvetia.compose.SolvetiaOnboardingLoginPromptLambdas

import app.viewmodel.SolvetiaEngagementSingletons

import settings.SettingsPrivacyLambdas

import webview.WebViewComposableWrapper

class ComposableWrapperV2(val id: Int) : Function2<Any, Any, Any> {
    override fun invoke(composable: Any, frequency: Any): Any {
        // Ids 0 to 10, 12, 13, 17 to 24 and 26 to 28 forward the Composer and Int. Any other id,
        // including negative ones and those above 28, falls to the else branch, which does the
        // same.
        return when (id) {
            0 -> RestoreState.content(composable as Composer, (frequency as Int))
            1 -> PlayerLayoutLambdas.content(composable as Composer, (frequency as Int))
            2 -> SolvetiaEngagementContentSingleColumnLambdas.content(
                composable as Composer,
                (frequency as Int)
            )
            3 -> SolvetiaEngagementTopBarLambdas.contentThird(composable as Composer, (frequency as Int))
            4 -> SolvetiaEngagementTopBarLambdas.content(composable as Composer, (frequency as Int))
            5 -> SolvetiaEngagementTopBarLambdas.contentSecond(composable as Composer, (frequency as Int))
            6 -> SolvetiaEngagementTopBarLambdas2.content(
                composable as Composer,
                (frequency as Int)
            )
            7 -> SolvetiaEngagementTopBarLambdas3.content(composable as Composer, (frequency as Int))
            8 -> SolvetiaEngagementTopBarLambdas4.content(composable as Composer, (frequency as Int))
            9 -> SolvetiaOnboardingLoginPromptLambdas.content(
                composable as Composer,
                (frequency as Int)
            )
            10 -> WebViewComposableWrapper.content(composable as Composer, (frequency as Int))
            // Id 11 reads both arguments as Strings and returns a new RecordsForKeys.
            11 -> RecordsForKeys(composable as String, frequency as String)
            12 -> CommonComposableLambdas.contentSecond(composable as Composer, (frequency as Int))
            13 -> CommonComposableSingletons.content(composable as Composer, (frequency as Int))
            // Id 14 returns the Boolean unchanged. The second argument is only cast, so a value
            // that is not an Element still throws.
            14 -> {
                val p1 = composable as Boolean
                (frequency as CoroutineContext.Element)
                p1
            }
            // Ids 15 and 16 behave the same: CoroutineContext.plus returns a context in which the
            // element replaces any existing element with the same key.
            15 -> {
                val p2 = composable as CoroutineContext
                p2.plus(frequency as CoroutineContext.Element)
            }
            16 -> {
                val p3 = composable as CoroutineContext
                p3.plus(frequency as CoroutineContext.Element)
            }
            17 -> MediaComposableLambdas.contentSecond(composable as Composer, (frequency as Int))
            18 -> MediaComposableSingletons.content(composable as Composer, (frequency as Int))
            19 -> LargePlayerPreviewsKt.content(composable as Composer, (frequency as Int))
            20 -> LargePlayerPreviewsKt.contentFifth(composable as Composer, (frequency as Int))
            21 -> LargePlayerPreviewsKt.contentFourth(composable as Composer, (frequency as Int))
            22 -> LargePlayerPreviewsKt.contentSecond(composable as Composer, (frequency as Int))
            23 -> LargePlayerPreviewsKt.contentSixth(composable as Composer, (frequency as Int))
            24 -> LargePlayerPreviewsKt.contentThird(composable as Composer, (frequency as Int))
            // Id 25 is true when both values are PresenterHost or neither is; one PresenterHost
            // against any other value gives false.
            25 -> {
                val p6 = composable as PlayerState
                val p7 = frequency as PlayerState
                (p6.value is PresenterHost) == (p7.value is PresenterHost)
            }
            26 -> return SolvetiaEngagementSingletons.content(
                composable as Composer,
                (frequency as Int)
            )
            27 -> SettingsPrivacyLambdas.content(composable as Composer, (frequency as Int))
            28 -> SettingsPrivacyLambdas.contentThird(composable as Composer, (frequency as Int))
            else -> SettingsPrivacyLambdas.contentSecond(composable as Composer, (frequency as Int))
        }
    }
}
