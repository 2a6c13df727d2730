/*
 * Accessibility delegate for one chat list row that sets the row's spoken description. It looks up
 * the conversation at a fixed position in the adapter's items and uses a localized "conversation
 * with name" text when a sender name exists, and a generic conversation text otherwise.
 */
package chat.ui;

import accessibility.AudioPlayerAction;

import android.content.Context;
import android.view.View;

import app.chat.ChatConversation;

import app.ui.helpers.BelmetorListAdapter;

import com.priraro.lamarr.R;

import core.util.CoreUtils;

import java.util.List;

import locale.LocaleProvider;

import nodeinfo.AccessibilityNodeInfoWrapper;

public final class ChatItemAccessibilityDelegate extends AudioPlayerAction {
    public final View itemView;
    public final BelmetorListAdapter chatsAdapter;
    public final int position;

    public ChatItemAccessibilityDelegate(BelmetorListAdapter belmetorListAdapter, int i, View view) {
        this.chatsAdapter = belmetorListAdapter;
        this.position = i;
        this.itemView = view;
    }

    /**
     * The position is fixed at construction, so the adapter's items must still hold that index
     * when node info is built; a shorter list makes get throw IndexOutOfBoundsException.
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoWrapper accessibilityNodeInfoWrapper) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoWrapper);
        BelmetorListAdapter belmetorListAdapter = this.chatsAdapter;
        int i = this.position;
        String name = ((ChatConversation) ((List) belmetorListAdapter.items).get(i)).getSenderName();
        View view2 = this.itemView;
        if (name != null) {
            Context context = view2.getContext();
            // The localized string is used as a format pattern, and the sender name, read again
            // from the list, is substituted into it.
            accessibilityNodeInfoWrapper.setContentDescription(String.format(CoreUtils.getLocalizedString(LocaleProvider.getLocale(context), R.string.ibg_chat_conversation_with_name_content_description, context, (String) null), ((ChatConversation) ((List) belmetorListAdapter.items).get(i)).getSenderName()));
            return;
        }
        // With no sender name the row gets the generic description, which takes no arguments.
        Context context = view2.getContext();
        accessibilityNodeInfoWrapper.setContentDescription(CoreUtils.getLocalizedString(LocaleProvider.getLocale(context), R.string.ibg_chat_conversation_content_description, context, (String) null));
    }
}
