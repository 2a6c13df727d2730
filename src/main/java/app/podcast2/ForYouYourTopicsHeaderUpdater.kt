/*
 * A request for one podcast show: by its id (ById) or by its slug (BySlug), each saying whether the
 * show is to be fetched afresh.
 */
package app.podcast2

sealed class ForYouYourTopicsHeaderUpdater
