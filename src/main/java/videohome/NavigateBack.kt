/*
 * The top bar's back arrow, shown with a bouncing navigation bar, was tapped: the host goes back.
 */
package videohome

object NavigateBack : VideoHomeAction()
