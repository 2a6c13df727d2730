/*
 * Builds an image request from the UI arguments and hands it to the content slot. Fetching,
 * decoding and transforming all run on the IO dispatcher. The URL keys both the memory and disk
 * caches, and both caches are enabled.
 */
package app.ui.helper

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import dispatch.CoroutineDispatchers
import imagecache.CacheKey
import imagerequest.CachePolicy
import imagerequest.ImageRequest
import imagerequest.ImageRequestBuilder
import imagestate.ImageRequestArgs

@Composable
fun CachedImageRequest(
    uiState: ImageRequestArgs,
    content: @Composable (ImageRequest) -> Unit,
) {
    val builder = ImageRequestBuilder(LocalContext.current)
    builder.data = uiState.url
    val dispatcher = CoroutineDispatchers.io
    builder.fetcherDispatcher = dispatcher
    builder.decoderDispatcher = dispatcher
    builder.transformationDispatcher = dispatcher
    // A null URL leaves the request without a memory cache key.
    builder.memoryCacheKey = uiState.url?.let { CacheKey(it) }
    builder.diskCacheKey = uiState.url
    // A null width, height or radius leaves the builder's own default in place.
    uiState.width?.let { builder.width = it }
    uiState.height?.let { builder.height = it }
    uiState.cornerRadius?.let { builder.cornerRadius = it }
    builder.memoryCachePolicy = CachePolicy.ENABLED
    builder.diskCachePolicy = CachePolicy.ENABLED
    builder.prepare()
    content(builder.build())
}
