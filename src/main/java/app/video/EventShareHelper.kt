package app.video

import android.content.Context
import android.content.Intent
import com.priraro.lamarr.R

/**
 * Shares an Insider event's link, as the featured event container's share callback asks
 * (EventShareHelper.shareEvent(context, title, url)). Written from that caller: a plain-text
 * ACTION_SEND in a chooser titled with the event, its text formatted like the event page's share
 * (app.insider.event.EventDetailCollector: article_detail_share_link_format of title and link).
 */
object EventShareHelper {
    fun shareEvent(context: Context, title: String, url: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.article_detail_share_link_format, title, url))
        context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
