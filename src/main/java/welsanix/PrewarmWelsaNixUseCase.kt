package welsanix

/** Fetches a page's ad targeting values ahead of its first screen, into the cache. */
class PrewarmWelsaNixUseCase(val repository: WelsaNixPrewarmer)
