package app.feed

/** The add-job-title sheet is closed (the modal state a feed starts with). */
object BookmarkIconContent : FeedCollectionBase()

/** The job titles are loading: the sheet shows a spinner. */
object HomeIconContent : FeedCollectionBase()

/** The job titles are in: the sheet shows the picker with its search field focused. */
object SearchIconContent : FeedCollectionBase()

/** A chosen title is being saved: the sheet keeps the picker, its search field not focused. */
object PlayheadTimeUpdater : FeedCollectionBase()
