package pip

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon

/**
 * A picture-in-picture control that broadcasts "liskov.player.pip.ACTION_MEDIA_CONTROL" with
 * [actionType] as its "action_type" extra to this app only; the title doubles as the content
 * description. The pending intent is immutable.
 */
fun Context.createPipRemoteAction(iconRes: Int, titleRes: Int, actionType: Int): RemoteAction {
    val intent = Intent(ACTION_MEDIA_CONTROL)
        .setPackage(packageName)
        .putExtra(EXTRA_ACTION_TYPE, actionType)
    // One request code per action type, so each action keeps its own extras.
    val pendingIntent = PendingIntent.getBroadcast(
        this, REQUEST_CODE + actionType, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    val title = getString(titleRes)
    return RemoteAction(Icon.createWithResource(this, iconRes), title, title, pendingIntent)
}

private const val ACTION_MEDIA_CONTROL = "liskov.player.pip.ACTION_MEDIA_CONTROL"
private const val EXTRA_ACTION_TYPE = "action_type"
private const val REQUEST_CODE = 200
