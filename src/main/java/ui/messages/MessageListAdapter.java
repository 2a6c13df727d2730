/*
 * Binds a list of chat-style messages into a ListView, choosing one of eight row layouts from each
 * message's kind and whether it is the user's own. getItemViewType maps a message to a type 0-7.
 * getView inflates the matching layout once and caches its subviews in a MessageViewHolder stored
 * as the view's tag. bindMessage refills those subviews on every call, since rows are recycled.
 * Images, avatars and attachments are loaded by tasks handed to BackgroundExecutor, and audio rows
 * also record themselves in audioState's pendingMessages map, keyed by URL.
 */
package ui.messages;

import ai.belmetor.bug.s;
import ai.belmetor.coreui.custom.CircularImageView;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.priraro.lamarr.R;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;

import app.host.HostActivity;

import app.sync3.AppRepository;
import app.belmetor.core.AppUtils;
import app.bugs.AppUtilsKt;
import app.airship.AttachmentLoadTask;
import app.apm.DispatchTask;
import app.apm.ImageDownloadTask;
import app.callbacks.HolderCallback;
import app.model.MessageAttachment;
import app.model.MessageItem;
import app.notifications.PlayerCompletionListener;
import app.threading.BackgroundExecutor;
import app.time.TimeFormatter;
import ui.clicks.ActionClickListener;
import ai.belmetor.bug.j_2;

public final class MessageListAdapter extends BaseAdapter {
    public final Context context;
    public final ListView listView;
    public final j_2 theme;
    public final ActionHandler actionHandler;
    /**
     * Held by reference, not copied, so edits made through the caller's list appear here; ListView
     * only re-reads counts and rows after notifyDataSetChanged.
     */
    public ArrayList<MessageItem> messages;
    /**
     * SRC_IN keeps each icon's shape and alpha but replaces its colour, so play icons on the
     * user's own audio and video rows take the configured colour.
     */
    public final PorterDuffColorFilter tintFilter;
    /**
     * One instance serves every audio row this adapter binds: its pendingMessages map,
     * completionListener and mediaPlayer are read and written in the audio case of bindMessage.
     */
    public final AppRepository audioState;
    public boolean autoScroll = true;

    public MessageListAdapter(ArrayList<MessageItem> items,
                              HostActivity context, ListView listView,
                              ActionHandler bugReportingActionHandler,
                              j_2 theme) {
        messages = items;
        this.listView = listView;
        this.context = context;
        this.actionHandler = bugReportingActionHandler;
        this.theme = theme;
        audioState = new AppRepository(18);
        // The colour is read only here, whereas bubble backgrounds call getIntConfig() on each
        // bind, so a colour that changes later reaches bubbles but not this filter.
        tintFilter = new PorterDuffColorFilter(AppUtilsKt.getIntConfig(), PorterDuff.Mode.SRC_IN);

    }

    /**
     * Branches on the same case index getItemViewType uses, so the holder always comes from a
     * layout of the matching kind. Every view reference is null-checked because findViewById
     * leaves a holder field null when its layout lacks that view. Images and attachments are
     * handed to background tasks and appear later.
     */
    public void bindMessage(final MessageViewHolder convertView, final MessageItem message) {
        // A null holder binds nothing, not even the time label styling at the end.
        if (convertView == null)
            return;

        final View audioProgressBar;
        final ViewGroup actionsContainer = convertView.actionsContainer;
        final TextView bodyText = convertView.bodyText;
        final ImageView attachmentImage = convertView.attachmentImage;
        final ImageView playAudioButton = convertView.playAudioButton;
        final View audioAttachment = convertView.audioAttachment;
        final View videoAttachmentImage = convertView.videoAttachmentImage;
        final ImageView playVideoButton = convertView.playVideoButton;
        final CircularImageView avatar = convertView.avatar;
        final TextView timeText = convertView.timeText;

        // Kind 0, or a case index outside 1-4, leaves every view untouched; only the time label
        // styling after the switch runs.
        if (message.kind != 0)
            // Maps the message type to its layout case
            switch (MessageTypeMapping.cases[s.e(message.kind)]) {
                // Text rows: own messages get a tinted bubble, others get their action buttons
                // rebuilt; both then get time, body and avatar.
                case 1:
                    if (message.isMine) {
                        if (bodyText != null) {
                            // Mutates the background drawable the view already holds, so the
                            // filter stays on a recycled row until replaced; clearing first drops
                            // any earlier filter before the SRC_IN colour is set.
                            int intConfig = AppUtilsKt.getIntConfig();
                            final Drawable drawable = bodyText.getBackground();
                            drawable.clearColorFilter();
                            drawable.setColorFilter(intConfig, PorterDuff.Mode.SRC_IN);
                            bodyText.setBackground(drawable);
                        }
                    } else {
                        // clear the actions container, to avoid duplication as it could be a reused view
                        if (actionsContainer != null)
                            actionsContainer.removeAllViews();
                        // Buttons are added only for a non-empty actions list; with null or zero
                        // actions the container stays empty after the clear above.
                        if (!(message.actions == null || message.actions.size() <= 0)) {
                            if (message.actions != null && message.actions.size() > 0) {
                                for (int i = 0; i < message.actions.size(); i++) {
                                    // Each element is cast to MessageAttachment, so any other
                                    // element type throws ClassCastException, which getView's
                                    // catch absorbs, leaving the row partly bound.
                                    MessageAttachment attachment = (MessageAttachment) message.actions.get(i);
                                    final Button actionButton = new Button(context);
                                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    actionButton.setLayoutParams(layoutParams);
                                    actionButton.setPadding(AppUtils.dpToPx(context, 8.0f), 0, AppUtils.dpToPx(context, 8.0f), 0);
                                    actionButton.setText(attachment.label);

                                    actionButton.setBackgroundColor(AppUtilsKt.getIntConfig());
                                    // setMaxEms(30) caps the button at 30 ems wide and
                                    // setMaxLines(1) keeps the label on one line, so long labels
                                    // are cut off instead of growing the row.
                                    int maxLabelLines = 30;
                                    actionButton.setMaxEms(maxLabelLines);
                                    actionButton.setMaxLines(1);
                                    // The id is the action's index within this message, so ids
                                    // repeat across rows and only tell buttons apart inside one
                                    // container.
                                    actionButton.setId(i);
                                    actionButton.setOnClickListener(new ActionClickListener(1, this, attachment));
                                    if (actionsContainer != null)
                                        actionsContainer.addView(actionButton);
                                    AppUtils.styleButton(actionButton, theme);
                                    // Set after styleButton so white is the final text colour,
                                    // whatever that helper applies.
                                    actionButton.setTextColor(context.getColor(android.R.color.white));
                                }
                            }
                        }
                    }
                    if (timeText != null)
                        timeText.setText(TimeFormatter.formatTimestamp(context, message.timestamp));
                    // A null text leaves whatever body a recycled row already shows.
                    if (message.text != null && bodyText != null)
                        bodyText.setText(message.text);
                    if (avatar != null) {
                        if (message.avatarUrl != null)
                            BackgroundExecutor.submit(new ImageLoadTask(this, message.avatarUrl, avatar, false));
                    }
                    AppUtils.boldTextIfSet(bodyText, theme);
                    break;
                case 2:
                    if (message.isMine && attachmentImage != null) {
                        int intConfig = AppUtilsKt.getIntConfig();
                        final Drawable drawable = attachmentImage.getBackground();
                        drawable.clearColorFilter();
                        drawable.setColorFilter(intConfig, PorterDuff.Mode.SRC_IN);
                        attachmentImage.setBackground(drawable);
                    }

                    if (timeText != null)
                        timeText.setText(TimeFormatter.formatTimestamp(context, message.timestamp));

                    // secondaryUrl wins when both are set: it goes through ImageDownloadTask via
                    // AsyncTaskInstrumentation.execute, while primaryUrl alone uses ImageLoadTask
                    // on BackgroundExecutor; with neither, the image view is left as it was.
                    if (message.secondaryUrl != null && attachmentImage != null) {
                        AsyncTaskInstrumentation.execute(new ImageDownloadTask(attachmentImage), message.secondaryUrl);
                    } else if (message.primaryUrl != null && attachmentImage != null) {
                        BackgroundExecutor.submit(new ImageLoadTask(this, message.primaryUrl, attachmentImage, true));
                    }

                    if (attachmentImage != null) {
                        // A fresh listener per bind ties clicks to the current message, replacing
                        // the one set for any earlier message on this recycled view.
                        attachmentImage.setOnClickListener(new MessageClickListener(0, this, message));
                    }

                    if (avatar != null && message.avatarUrl != null) {
                        BackgroundExecutor.submit(new ImageLoadTask(this, message.avatarUrl, avatar, false));
                    }
                    break;
                case 3:
                    if (message.isMine) {
                        if (audioAttachment != null) {
                            int intConfig = AppUtilsKt.getIntConfig();
                            final Drawable drawable = audioAttachment.getBackground();
                            drawable.clearColorFilter();
                            drawable.setColorFilter(intConfig, PorterDuff.Mode.SRC_IN);
                            audioAttachment.setBackground(drawable);
                        }
                        if (playAudioButton != null)
                            playAudioButton.setColorFilter(tintFilter);
                    }

                    audioProgressBar = convertView.audioProgressBar;

                    if (timeText != null)
                        timeText.setText(TimeFormatter.formatTimestamp(context, message.timestamp));

                    // primaryUrl is preferred; if both are null audioUrl is null, which HashMap
                    // still accepts as a key below.
                    final String audioUrl = message.primaryUrl != null ? message.primaryUrl : message.secondaryUrl;

                    // In case the view holder is reused.
                    if (audioProgressBar != null && audioProgressBar.getVisibility() == View.VISIBLE) {
                        audioProgressBar.setVisibility(View.GONE);
                    }
                    // Together with the step above, this returns a recycled holder to progress
                    // hidden and play shown, whatever state the earlier message left.
                    if (playAudioButton != null && playAudioButton.getVisibility() == View.GONE) {
                        playAudioButton.setVisibility(View.VISIBLE);
                    }

                    if (audioAttachment != null) {
                        // The listener receives the resolved audioUrl and this holder, so a click
                        // acts on the URL chosen above rather than re-reading the message.
                        audioAttachment.setOnClickListener(new MessageActionListener(this, message, audioUrl, convertView, 0));
                    }

                    // HashMap.put replaces any entry under the same key, so two rows with one
                    // audio URL leave only the last-bound holder in pendingMessages; the map gains
                    // one key per distinct URL bound.
                    PendingMessage pendingMessage = new PendingMessage(audioUrl, message, convertView);
                    ((HashMap) audioState.pendingMessages).put(audioUrl, pendingMessage);

                    // The completion listener is made once per audioState and reused for all later
                    // audio rows.
                    if (audioState.completionListener == null) {
                        PlayerCompletionListener completionListener = new PlayerCompletionListener(audioState, 1);
                        audioState.completionListener = completionListener;
                        MediaPlayer mediaPlayer = (MediaPlayer) audioState.mediaPlayer;
                        // If no MediaPlayer exists yet, the listener is stored but not attached,
                        // and this block does not run again once completionListener is set.
                        if (mediaPlayer != null) {
                            mediaPlayer.setOnCompletionListener(completionListener);
                        }
                    }

                    if (avatar != null && message.avatarUrl != null)
                        BackgroundExecutor.submit(new ImageLoadTask(this, message.avatarUrl, avatar, false));

                    break;
                case 4:
                    if (message.isMine) {
                        if (videoAttachmentImage != null) {
                            int intConfig = AppUtilsKt.getIntConfig();
                            Drawable drawable = videoAttachmentImage.getBackground();
                            drawable.clearColorFilter();
                            drawable.setColorFilter(intConfig, PorterDuff.Mode.SRC_IN);
                            videoAttachmentImage.setBackground(drawable);
                        }
                        if (playVideoButton != null) {
                            playVideoButton.setColorFilter(tintFilter);
                        }
                    }

                    if (timeText != null) {
                        timeText.setText(TimeFormatter.formatTimestamp(context, message.timestamp));
                    }

                    // With secondaryUrl the row is shown ready to play at once, and DispatchTask
                    // gets the URL plus a HolderCallback on this holder. With only primaryUrl,
                    // AttachmentLoadTask gets the message and holder instead. With neither,
                    // nothing loads.
                    if (message.secondaryUrl != null) {
                        final View videoProgressBar = convertView.videoProgressBar;
                        if (videoProgressBar != null) {
                            videoProgressBar.setVisibility(View.GONE);
                        }

                        if (playVideoButton != null) {
                            playVideoButton.setVisibility(View.VISIBLE);
                        }

                        if (convertView.videoAttachment != null) {
                            convertView.videoAttachment.setOnClickListener(new MessageClickListener(1, this, message));
                        }

                        if (message.secondaryUrl != null) {
                            HolderCallback handler = new HolderCallback(convertView, 3);
                            BackgroundExecutor.submit(new DispatchTask(0, message.secondaryUrl, handler));
                        }

                    } else if (message.primaryUrl != null) {
                        BackgroundExecutor.submit(new AttachmentLoadTask(1, this, message, convertView));
                    }

                    if (avatar != null && message.avatarUrl != null) {
                        BackgroundExecutor.submit(new ImageLoadTask(this, message.avatarUrl, avatar, false));
                    }

                    break;
            }

        // Runs after the switch for every message, including kind 0, applying the theme's bold
        // setting to the time label.
        AppUtils.boldLabelIfSet(timeText, theme);

    }

    @Override
    public int getViewTypeCount() {
        // Must exceed every value getItemViewType returns; ListView keeps a separate recycle pool
        // for each type 0-7.
        return 8;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids are not stable when messages are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        MessageItem message = messages.get(position);
        // Each of the four cases yields an own/received pair. For example, a received message in
        // case 3 gives 2×(3−1)+1 = 5, which getView maps to the received voice layout.
        if (message.kind != 0)
            switch (MessageTypeMapping.cases[s.e(message.kind)]) {
                case 1:
                    return message.isMine ? 0 : 1;
                case 2:
                    return message.isMine ? 2 : 3;
                case 3:
                    return message.isMine ? 4 : 5;
                case 4:
                    return message.isMine ? 6 : 7;
            }
        // -1 equals Adapter.IGNORE_ITEM_VIEW_TYPE, so ListView keeps such rows out of its recycle
        // pools; getView then inflates the default own-text layout.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Without a parent no layout is inflated, so the given view, possibly null, is returned
        // unbound.
        if (parent == null)
            return convertView;
        int type = getItemViewType(position);
        MessageViewHolder messageViewHolder;
        // A non-null convertView comes from ListView's pool for this same type, so its tagged
        // holder already fits the layout.
        if (convertView == null) {
            int view;
            switch (type) {
                case 1:
                    view = R.layout.instabug_message_list_item;
                    break;
                case 2:
                    view = R.layout.instabug_message_list_item_img_me;
                    break;
                case 3:
                    view = R.layout.instabug_message_list_item_img;
                    break;
                case 4:
                    view = R.layout.instabug_message_list_item_voice_me;
                    break;
                case 5:
                    view = R.layout.instabug_message_list_item_voice;
                    break;
                case 6:
                    view = R.layout.instabug_message_list_item_video_me;
                    break;
                case 7:
                    view = R.layout.instabug_message_list_item_video;
                    break;
                default:
                    // 0
                    view = R.layout.instabug_message_list_item_me;
                    break;
            }

            // attachToRoot is false because ListView adds the row itself; parent only supplies
            // layout params.
            convertView = LayoutInflater.from(parent.getContext()).inflate(view, parent, false);
            messageViewHolder = new MessageViewHolder();
            // Each lookup runs once per inflated row; an id missing from a layout leaves that
            // holder field null, which bindMessage checks.
            messageViewHolder.avatar = convertView.findViewById(R.id.instabug_img_message_sender);
            messageViewHolder.timeText = convertView.findViewById(R.id.instabug_txt_message_time);
            messageViewHolder.bodyText = convertView.findViewById(R.id.instabug_txt_message_body);
            messageViewHolder.attachmentImage = convertView.findViewById(R.id.instabug_img_attachment);
            messageViewHolder.playAudioButton = convertView.findViewById(R.id.instabug_btn_play_audio);
            messageViewHolder.audioAttachment = (FrameLayout) convertView.findViewById(R.id.instabug_audio_attachment);
            messageViewHolder.audioProgressBar = convertView.findViewById(R.id.instabug_audio_attachment_progress_bar);
            messageViewHolder.videoAttachmentImage = convertView.findViewById(R.id.instabug_img_video_attachment);
            messageViewHolder.playVideoButton = convertView.findViewById(R.id.instabug_btn_play_video);
            messageViewHolder.videoAttachment = (FrameLayout) convertView.findViewById(R.id.instabug_video_attachment);
            messageViewHolder.videoProgressBar = convertView.findViewById(R.id.instabug_video_attachment_progress_bar);
            messageViewHolder.actionsContainer = (LinearLayout) convertView.findViewById(R.id.instabug_message_actions_container);
            LinearLayout bubbleContainer = convertView.findViewById(R.id.bubble_received_container);
            // The holder rides on the view's tag so the recycled-view branch below can recover it
            // without new lookups.
            convertView.setTag(messageViewHolder);

        } else
            messageViewHolder = (MessageViewHolder) convertView.getTag();

        // Any exception while binding is caught and dropped, so the row is still returned,
        // possibly only partly filled.
        try {
            MessageItem message = messages.get(position);
            bindMessage(messageViewHolder, message);
        } catch (Exception e) {
        }

        return convertView;
    }

}
