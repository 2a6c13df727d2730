/*
 * Caches the five child views of a chat list row, each looked up once by id from the inflated row
 * so the adapter can fill them without repeated lookups.
 */
package chat.ui;

import ai.belmetor.coreui.custom.CircularImageView;

import android.view.View;
import android.widget.TextView;

import com.priraro.lamarr.R;

public final class ChatItemViewHolder {
    public final TextView messageTime;
    public final TextView senderName;
    public final CircularImageView senderAvatar;
    public final TextView snippet;
    public final TextView unreadCount;

    /**
     * An id missing from the given layout leaves its field null; each cast assumes the id belongs
     * to that widget type.
     */
    public ChatItemViewHolder(View view) {
        this.senderName = (TextView) view.findViewById(R.id.instabug_txt_message_sender);
        this.senderAvatar = (CircularImageView) view.findViewById(R.id.instabug_message_sender_avatar);
        this.messageTime = (TextView) view.findViewById(R.id.instabug_txt_message_time);
        this.unreadCount = (TextView) view.findViewById(R.id.instabug_unread_messages_count);
        this.snippet = (TextView) view.findViewById(R.id.instabug_txt_message_snippet);
    }
}
