/*
 * Click handler with two modes chosen by $r8$classId. Both modes clear the tracker's payload and
 * change its visibility. Mode 0 passes false and then, when the REPLIES feature is on, opens a
 * chat screen. Any other mode passes true and calls initAnalytics on the holder.
 */
package app.notification;

import app.bridge3.VisibilityTracker;
import app.chat.ChatMessage;
import app.dispatch2.PaywallDebugViewModel;
import common.TypedDelegate;
import app.error2.CoreUtils;
import app.holder3.TaggedHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.List;

public final class ReplyClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final VisibilityTracker owner;

    public ReplyClickListener(VisibilityTracker visibilityTracker, int i) {
        this.$r8$classId = i;
        this.owner = visibilityTracker;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$r8$classId;
        VisibilityTracker visibilityTracker = this.owner;
        switch (i) {
            case 0:
                // The payload is cleared before the visibility change, so a later mode-0
                // ChatNotificationTask finds it null and binds nothing.
                visibilityTracker.payload = null;
                visibilityTracker.updateVisibility(false);
                TaggedHolder taggedHolder = (TaggedHolder) visibilityTracker.holder;
                if (taggedHolder != null && CoreUtils.isFeatureEnabled("REPLIES")) {
                    AirshipDebugState airshipDebugState = (AirshipDebugState) taggedHolder.secondary;
                    Context appContext = TypedDelegate.getAppContext();
                    // Debug-state mode 1 opens the general chat screen; any other mode opens a
                    // chat for the number of the last message.
                    if (airshipDebugState.mode != 1) {
                        List list = (List) airshipDebugState.messages;
                        // Requires a non-empty list, since index size-1 is read.
                        ChatMessage chatMessage = (ChatMessage) list.get(list.size() - 1);
                        if (appContext != null) {
                            Intent createChatIntentWithNumber = CoreUtils.createChatIntentWithNumber(appContext, chatMessage.number);
                            // FLAG_ACTIVITY_NEW_TASK, needed when starting from the application context
                            createChatIntentWithNumber.addFlags(268435456);
                            appContext.startActivity(createChatIntentWithNumber);
                        }
                    } else if (appContext != null) {
                        appContext.startActivity(CoreUtils.createChatIntent(appContext));
                    }
                    // Runs after either launch branch, and also when appContext is null.
                    PaywallDebugViewModel.getInstance().enabled = false;
                }
                return;
            default:
                visibilityTracker.payload = null;
                // Same clearing as mode 0, but with visibility true and no feature check.
                visibilityTracker.updateVisibility(true);
                TaggedHolder taggedHolder2 = (TaggedHolder) visibilityTracker.holder;
                if (taggedHolder2 != null) {
                    taggedHolder2.initAnalytics();
                }
                return;
        }
    }
}
