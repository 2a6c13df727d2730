/*
 * Packs several unrelated functions into one Function1 and picks among them by the constructor's
 * int. Codes 0, 3 and 5 pass an Int argument to ResourceLookup, and 1, 2 and 4 pass it to
 * ResourceResolver. Code 6 builds an ActionCallback that opens MainActivity for an ArticleItem.
 * Any other code restores a new navigation controller from a Bundle. The argument must match the
 * chosen branch, or the cast throws ClassCastException.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.common.AppHelpers
import app.launch.ActionCallback
import app.playback.PlaybackCaption
import app.resources.ResourceLookup
import app.resources.ResourceResolver
import com.priraro.liskov.feature.main.MainActivity
import widget.model.ArticleItem

class RouteFunction(
    private val context: Context,
    private val upDirectionDrawableRes: Int
) : Function1<Any?, Any?> {
    override fun invoke(
        p1: Any?
    ): Any? {
        // The constructor's int selects which of the grouped functions runs.
        return when (upDirectionDrawableRes) {
            0, 3, 5 -> ResourceLookup.lookup(context, p1 as Int)

            1, 2, 4 -> ResourceResolver.resolve(context, p1 as Int)

            6 -> {
                val article = p1 as ArticleItem
                ActionCallback(
                    Intent(context, MainActivity::class.java).apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(
                            "com.priraro.lamarr://article" + "?articleId=${article.tegId}"
                        )
                        putExtra("article_teg_id", article.tegId)
                        // Assignment replaces any earlier flags, so CLEAR_TASK is the only flag
                        // set.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    },
                    AppHelpers.buildActionMap()
                )
            }

            else -> {
                // The nullable cast lets a null argument reach restoreState.
                val bundle = p1 as Bundle?
                val navController = PlaybackCaption.createNavController(context)
                navController.restoreState(bundle)
                navController
            }
        }
    }
}
