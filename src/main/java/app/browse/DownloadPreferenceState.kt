/*
 * The download preferences page's state, the selected network kind (0 is Wi-Fi only, 1 allows
 * mobile data too), and the action that picks one.
 */
package app.browse

data class DownloadPreferenceState(val kind: Int)

data class DownloadPreferenceAction(val kind: Int)
