/*
 * Holds a context and a LazyFactory component built around a TaskRunner.
 */
package app.media2

import android.content.Context
import app.carousel.TaskRunner
import app.lazyinit.LazyFactory

class MediaHelper (val context: Context) {

  val lazyComponent = LazyFactory.create(TaskRunner(this, 23))

}
