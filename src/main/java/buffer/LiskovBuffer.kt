package buffer

/**
 * The home view model's teaser buffer. The view model only creates it: no member of it is called
 * anywhere in the tree, so it holds nothing yet.
 */
class LiskovBuffer
