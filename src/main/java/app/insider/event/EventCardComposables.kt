/*
 * Holds the three slot lambdas for a subcomposed async image: loading shows the app's loading
 * indicator, and success draws the loaded image cropped to fill its bounds.
 */
package app.insider.event

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import app.eldania.AsyncImageErrorState
import app.eldania.AsyncImageScope
import app.eldania.AsyncImageState
import app.eldania.AsyncImageSuccessState
import app.eldania.SubcomposeAsyncImageContent

object EventCardComposables {
    val loadingLambda: @Composable AsyncImageScope.(AsyncImageState) -> Unit = {
        AppComponent.loadingIndicator()
    }

    val imageLambda: @Composable AsyncImageScope.(AsyncImageSuccessState) -> Unit = {
        SubcomposeAsyncImageContent(contentScale = ContentScale.Crop)
    }

    /**
     * Errors reuse the loading indicator, so a failed load looks the same as one still in
     * progress.
     */
    val errorLambda: @Composable AsyncImageScope.(AsyncImageErrorState) -> Unit = {
        AppComponent.loadingIndicator()
    }
}
