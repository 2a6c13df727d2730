/*
 * The browse screens' view model, shared in the activity (the editions list takes it from the
 * activity's store). The built screens read none of its members yet.
 */
package browse

import androidx.lifecycle.ViewModel

class BrowseViewModel : ViewModel()
