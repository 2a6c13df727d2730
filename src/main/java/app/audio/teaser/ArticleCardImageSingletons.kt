/*
 * Shared slot lambdas for an async image: on error the inverse fallback is drawn, and on success
 * the loaded image content is drawn.
 */
package app.audio.teaser

import androidx.compose.runtime.Composable
import app.graphql.builder.SubcomposeAsyncImageContent
import app.graphql.builder.SubcomposeImageErrorState
import app.graphql.builder.SubcomposeImageScope
import app.graphql.builder.SubcomposeImageSuccessState

/**
 * Each val is created once, so every caller gets the same lambda instances.
 */
object ArticleCardImageSingletons {
    val errorContent: @Composable SubcomposeImageScope.(SubcomposeImageErrorState) -> Unit = {
        showInverseFallback()
    }

    val successContent: @Composable SubcomposeImageScope.(SubcomposeImageSuccessState) -> Unit = {
        SubcomposeAsyncImageContent()
    }
}
