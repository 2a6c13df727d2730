package teaser

/** Whether a page's teaser status has come: DEFAULT before, LOADED once it has. */
enum class TeaserStatus { DEFAULT, LOADED }
