/*
 * Wraps rating dialog data so it can be passed along as a SessionEvent.
 */
package app.session.metrics

import rating.detection.RatingDialogData

class RatingDialogWrapper(val ratingDialogData: RatingDialogData) : SessionEvent()
