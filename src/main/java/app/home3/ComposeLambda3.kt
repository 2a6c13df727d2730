/*
 * Packs many three-argument functions into one class, with caseIndex selecting the branch that
 * invoke runs on each call. Most branches cast the arguments to a receiver, a Composer and an Int
 * and forward them to a composable content function. These serve as slot content for buttons,
 * snackbars, dialogs and list spacers. Two branches differ: case 1 measures and places a child
 * with a reduced height, and case 14 logs a failed retry attempt. Every argument is cast with as,
 * so a wrong type throws ClassCastException.
 */
package app.home3

import airship.debug.AirshipDebugComposables
import androidx.compose.foundation.l2_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.k0_2
import androidx.compose.runtime.Composer
import app.feed.events.SnackbarComposables
import app.insider.event.renderLiveDot
import app.insider.event.renderRoute
import app.logging.Logger2
import app.player.composables.ComposableSingletons
import app.podcasts.ui.PodcastDetailComposables
import app.settings.about.AboutScreenComposables
import app.webview.cookies.NewsletterWebViewComposables
import buttons.rounded.RoundedButtonComposables
import buttons.text.samples.LondonStyledTextButtonSingletons
import buttons.text.samples.NavigationBarTextButtonSingletons
import buttons.text.samples.StyledTextButtonSingletons
import lannerix.compose.LanneRixLoginPromptLambdas
import feed.compose.addJobTitleCta
import hl.n_2
import app.compose.kf_2
import app.bugs2.b_2
import pf1.c_2
import player.chapters.renderContent
import pn.a1
import pn.d1_2
import pn.z1_2
import signin.tokenexchange.dialog.TokenExchangeDialogComposables
import snackbar.compose.GlobalSnackBarSingletons
import tf1.t

class ComposeLambda3(
    val caseIndex: Int,
) : Function3<Any, Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any =
        when (caseIndex) {
            0 -> AudioClickLambda.content(p1 as n_2, p2 as Composer, p3 as Int)
            1 -> {
                val measureScope = p1 as d1_2
                val measurable = p2 as a1
                val constraints = p3 as b_2
                // Both height and, below, minHeight come from the child queried with b_2.h of the
                // packed constraints; every bound after that is read from the same packed value
                // through b_2 accessors.
                val height = measurable.E(b_2.h(constraints.a))
                val packed = constraints.a
                // Scale the height to 60%, not below the minimum, clamped to the constraints
                val targetHeight: Int = if (height <= b_2.i(packed)) {
                    val minHeight = measurable.A(b_2.h(packed))
                    // Worked example: a height of 200 gives 200 * 0.6 = 120f before c_2.b. If
                    // minHeight is 150, the larger value, 150, goes to t.e together with b_2.k and
                    // b_2.i of packed.
                    val scaled = c_2.b(height * 0.6f)
                    t.e(if (scaled >= minHeight) scaled else minHeight, b_2.k(packed), b_2.i(packed))
                } else {
                    // When height is above b_2.i(packed), that bound is used as is and no scaling
                    // happens.
                    b_2.i(packed)
                }
                // The child is measured against a constraint rebuilt from the original by b_2.b,
                // with targetHeight as its third argument. d1_2.J's result, built from
                // placeable.a, placeable.b and the l2_2 wrapper, becomes invoke's return value.
                val placeable: z1_2 = measurable.I(b_2.b(constraints.a, 0, targetHeight, 0, 0, 13))
                d1_2.J(measureScope, placeable.a, placeable.b, l2_2(placeable, 28))
            }
            2 -> {
                val line = p1 as RowScope
                // Cases 2, 5 to 8, 11 to 13, 15 to 18 and 20 to 26 expect an RowScope receiver; cases
                // 3, 9 and 19 expect kf_2, and case 4 expects k0_2.
                RoundedButtonComposables.buttonContent(line, p2 as Composer, p3 as Int)
            }
            3 -> {
                val line = p1 as kf_2
                SnackbarComposables.content(line, p2 as Composer, p3 as Int)
            }
            4 -> {
                val line = p1 as k0_2
                renderContent(line, p2 as Composer, p3 as Int)
            }
            5 -> {
                val line = p1 as RowScope
                StyledTextButtonSingletons.content(line, p2 as Composer, p3 as Int)
            }
            6 -> {
                val line = p1 as RowScope
                LondonStyledTextButtonSingletons.content(line, p2 as Composer, p3 as Int)
            }
            7 -> {
                val line = p1 as RowScope
                NavigationBarTextButtonSingletons.content(line, p2 as Composer, p3 as Int)
            }
            8 -> addJobTitleCta(p1 as RowScope, p2 as Composer, p3 as Int)
            9 -> {
                val line = p1 as kf_2
                renderRoute(line, p2 as Composer, p3 as Int)
            }
            10 -> {
                val text = p1 as String
                // Argument order differs here, because renderLiveDot takes the String last, after
                // the Composer and the Int.
                renderLiveDot(p2 as Composer, p3 as Int, text)
            }
            11 -> {
                val line = p1 as RowScope
                ComposableSingletons.removeFromQueueButtonContent(line, p2 as Composer, p3 as Int)
            }
            12 -> {
                val line = p1 as RowScope
                AboutScreenComposables.cancelButtonContent(line, p2 as Composer, p3 as Int)
            }
            13 -> {
                val line = p1 as RowScope
                AboutScreenComposables.confirmButtonContent(line, p2 as Composer, p3 as Int)
            }
            14 -> {
                val exception = p1 as Exception
                val attempt = p2 as Int
                val delayMillis = p3 as Long
                // A null exception message prints as null through the string template. The tag is
                // fixed, so every caller of this case logs under the same name.
                Logger2.info(
                    message = "Retry attempt $attempt failed with exception ${exception.message}. Retrying in $delayMillis ms...",
                    tag = "DirectEntitlementsRepositoryImpl",
                )
                Unit
            }
            15 -> {
                val line = p1 as RowScope
                TokenExchangeDialogComposables.titleContent(line, p2 as Composer, p3 as Int)
            }
            16 -> {
                val line = p1 as RowScope
                TokenExchangeDialogComposables.textContent(line, p2 as Composer, p3 as Int)
            }
            17 -> {
                val line = p1 as RowScope
                TokenExchangeDialogComposables.buttonContent(line, p2 as Composer, p3 as Int)
            }
            18 -> {
                val line = p1 as RowScope
                TokenExchangeDialogComposables.dismissContent(line, p2 as Composer, p3 as Int)
            }
            19 -> {
                val line = p1 as kf_2
                GlobalSnackBarSingletons.renderSnackBar(line, p2 as Composer, p3 as Int)
            }
            20 -> {
                val line = p1 as RowScope
                LanneRixLoginPromptLambdas.buttonContent(line, p2 as Composer, p3 as Int)
            }
            21 -> {
                val line = p1 as RowScope
                LanneRixLoginPromptLambdas.textButtonContent(line, p2 as Composer, p3 as Int)
            }
            22 -> {
                val line = p1 as RowScope
                NewsletterWebViewComposables.primaryButtonContent(line, p2 as Composer, p3 as Int)
            }
            23 -> {
                val line = p1 as RowScope
                AirshipDebugComposables.copyButtonAtLine117(line, p2 as Composer, p3 as Int)
            }
            24 -> {
                val line = p1 as RowScope
                AirshipDebugComposables.prefCentreText(line, p2 as Composer, p3 as Int)
            }
            25 -> {
                val line = p1 as RowScope
                AirshipDebugComposables.copyButtonAtLine196(line, p2 as Composer, p3 as Int)
            }
            26 -> {
                val line = p1 as RowScope
                AirshipDebugComposables.copyButtonAtLine218(line, p2 as Composer, p3 as Int)
            }
            // Cases 27, 28 and else all take an n_2 receiver, like case 0; any index above 28 or
            // below 0 renders the bottom spacer.
            27 -> PodcastDetailComposables.spacerMidItem(p1 as n_2, p2 as Composer, p3 as Int)
            28 -> PodcastDetailComposables.spacerTopItem(p1 as n_2, p2 as Composer, p3 as Int)
            else -> PodcastDetailComposables.spacerBottomItem(p1 as n_2, p2 as Composer, p3 as Int)
        }
}
