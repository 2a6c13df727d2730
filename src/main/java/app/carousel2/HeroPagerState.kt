package app.carousel2

// Pager callbacks and whether the user has interacted with the hero carousel
data class HeroPagerState(
    val callback: () -> Unit,
    val resetUserInteraction: () -> Unit,
    val userInteraction: Boolean
)
