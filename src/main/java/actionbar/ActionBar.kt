package actionbar

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

/** Hides the activity's action bar, the support one where the activity has it. */
fun Activity.hideActionBar() {
    val supportActionBar = (this as? AppCompatActivity)?.supportActionBar
    if (supportActionBar != null) supportActionBar.hide() else actionBar?.hide()
}
