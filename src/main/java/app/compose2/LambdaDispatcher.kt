/*
 * Routes a two-argument call to one of several behaviours chosen by kind. Kinds 0 and 2 to 4, and
 * every unmatched kind, render composable content by passing flag, the typed target, and the
 * Composer and changed-flags int that Compose supplies to a composable lambda. Kind 1 copies an
 * analytics key/value pair into a sync manager's settings. The constructors only fix kind, flag
 * and target; invoke casts target and both arguments to the types its kind expects, so a
 * mismatched pairing throws ClassCastException when the lambda is called.
 */
package app.compose2

import androidx.compose.runtime.Composer
import analytics.info.ContentInfo2
import analytics.info.MediaInfo
import analytics.info.ScreenInfo
import app.analytics.media.MediaEvent
import app.analytics.source.AnalyticsSource
import app.article.ads.BannerAdItem
import app.article.ads.ui.invokeDummyBannerAdItemLambda
import app.caption.CaptionIcon
import app.insider.ui.MidaVexUiModel
import app.insider.ui.previewContentLambda
import app.player.ui.PlayerUiModel
import app.player.ui.playerScreenContent
import app.bridge.ContentSyncManager
import app.renderable.RenderableArticle
import com.urbanairship.json.JsonValue
import ui.compose.button.captionStaticIconPrimaryOuterContent

// Shared body for several two-argument lambdas; kind picks which one runs.
internal class LambdaDispatcher : Function2<Any, Any?, Any?> {
    /**
     * Selects the branch in invoke; 0 to 4 have their own branch and every other value falls to
     * the banner ad branch.
     */
    val kind: Int
    val flag: Boolean
    val target: Any

    // Always the analytics key filter; source is not used.
    constructor(source: AnalyticsSource, flag: Boolean, syncManager: ContentSyncManager) {
        kind = 1
        this.flag = flag
        target = syncManager
    }

    constructor(target: Any, flag: Boolean, kind: Int) {
        this.kind = kind
        this.target = target
        this.flag = flag
    }

    constructor(flag: Boolean, target: Any, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.target = target
    }

    override fun invoke(p1: Any, p2: Any?): Any? = when (kind) {
        0 -> callCollectionItemContent(
            flag,
            target as MidaVexUiModel.CollectionItem,
            p1 as Composer,
            p2 as Int,
        )

        1 -> {
            val syncManager = target as ContentSyncManager
            val key = p1 as String

            // A key is kept if it is a known media, content or screen key or starts with "utm_";
            // media event keys count only when flag is true. For example "utm_campaign" is always
            // kept, while a key found only in MediaEvent.mediaKeys is dropped when flag is false.
            if (key in MediaInfo.MEDIA_KEYS ||
                (flag && key in MediaEvent.mediaKeys) ||
                key in ContentInfo2.contentKeys ||
                key in ScreenInfo.SCREEN_KEYS ||
                key.startsWith("utm_")
            ) {
                // The raw value is stored wrapped as a JsonValue; unmatched keys leave settings
                // untouched.
                syncManager.settings[key] = JsonValue.wrapOpt(p2)
            }
            Unit
        }

        2 -> playerScreenContent(
            target as PlayerUiModel,
            flag,
            p1 as Composer,
            p2 as Int,
        )

        3 -> captionStaticIconPrimaryOuterContent(
            flag,
            target as CaptionIcon,
            p1 as Composer,
            p2 as Int,
        )

        4 -> previewContentLambda(
            target as RenderableArticle,
            flag,
            p1 as Composer,
            p2 as Int,
        )

        else -> invokeDummyBannerAdItemLambda(
            flag,
            target as BannerAdItem,
            p1 as Composer,
            p2 as Int,
        )
    }
}
