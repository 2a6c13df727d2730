/*
 * Handles clicks on the chat reply notification, and mode picks the button. Mode 0 is reply: it
 * clears the controller's use case, hides the notification with false, and may open a chat screen.
 * Any other mode is dismiss: it clears the use case the same way, hides with true, and tells the
 * controller's response that it was dismissed. Both paths read controller state, so each click
 * acts on whatever response the controller holds at that moment.
 */
package app.notifications;

import app.ads4.ResponseHolder;
import app.bugs.AppUtilsKt;
import app.core.AppContextHolder;
import app.core.ReplyStateHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ai.belmetor.core.ChatController;

import chatintents.ChatIntents;

import java.util.List;

import replies.ReplyMessage;

public final class ChatClickListener implements View.OnClickListener {

    public final int mode;

    public final ChatController controller;

    public ChatClickListener(ChatController chatController, int i) {
        this.mode = i;
        this.controller = chatController;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                {
                    ChatController chatController = this.controller;
                    chatController.useCaseHost = null;
                    chatController.hideNotification(false);
                    ResponseHolder response = (ResponseHolder) chatController.response;
                    // Nothing opens unless a response exists and the REPLIES feature is on; the
                    // notification is hidden either way.
                    if (response != null && AppUtilsKt.isFeatureEnabled("REPLIES")) {
                        NotificationData data = (NotificationData) response.state;
                        Context context = AppContextHolder.getAppContext();
                        // Type 1 opens the chats list. Any other type opens the chat of the last
                        // message, which needs a non-empty messages list, since get(size - 1) on
                        // an empty list throws IndexOutOfBoundsException.
                        if (data.type != 1) {
                            List messages = (List) data.messages;
                            ReplyMessage lastMessage = (ReplyMessage) messages.get(messages.size() - 1);
                            // With no app context no activity starts, but the showing flag below
                            // is still reset.
                            if (context != null) {
                                Intent intent = ChatIntents.createChatIntent(context, lastMessage.chatId);
                                // FLAG_ACTIVITY_NEW_TASK, needed when starting from a non-activity context
                                intent.addFlags(268435456);
                                context.startActivity(intent);
                            }
                        } else if (context != null) {
                            context.startActivity(ChatIntents.createChatsListIntent(context));
                        }
                        // Reset only inside the response and feature check, so it is left
                        // unchanged when that check fails.
                        ReplyStateHolder.getInstance().showing = false;
                    }
                    return;
                }
            default:
                {
                    ChatController chatController = this.controller;
                    chatController.useCaseHost = null;
                    chatController.hideNotification(true);
                    ResponseHolder response = (ResponseHolder) chatController.response;
                    if (response != null) {
                        response.onDismiss();
                    }
                    return;
                }
        }
    }
}
