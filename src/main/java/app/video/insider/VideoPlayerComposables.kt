/*
 * Holds three composable lambda instances, each wrapping an indexed function object under a fixed
 * integer key, plus three composable extensions on k0_2 whose bodies are empty, so calling them
 * emits nothing.
 */
package app.video.insider

import androidx.compose.foundation.layout.k0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.article.ui2.MultiLambda5
import app.settings.remoteconfig.LambdaAdapter

object VideoPlayerComposables {
    /**
     * Each key must stay distinct so the runtime can tell these lambdas apart.
     */
    val insiderLambda = composableLambdaInstance(456164610, false, MultiLambda5(2))
    val playerLambda = composableLambdaInstance(580058905, false, MultiLambda5(3))
    val emptyLambda = composableLambdaInstance(-219340395, false, LambdaAdapter(17))

    @Composable
    fun k0_2.renderMain(
        error: app.error.DisplayError,
        overlay: app.prilevel.PrileVelOverlay,
    ) {
    }

    @Composable
    fun k0_2.renderControls(
        controls: app.prilevel.PrileVelControls,
        overlay: app.prilevel.PrileVelOverlay,
    ) {
    }

    @Composable
    fun k0_2.renderEmpty() {
    }
}
