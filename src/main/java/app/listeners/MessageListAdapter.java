/*
 * Shows a list of chat messages (PlaybackState2) in a ListView, picking one of eight row layouts
 * from the message kind and whether the message is the user's own. getView inflates a row only
 * when it is given no recycled view, keeps the row's child views in an ArticleFragment stored as
 * the view tag, and then hands that holder to bindMessage. bindMessage fills text, time, images,
 * audio or video for the kind and routes clicks to ActionCallback. Image and avatar loads are
 * started through AppComponent.execute or an AsyncTask rather than run inline. Audio rows also
 * record themselves in the shared audioState, keyed by audio URL.
 */
package app.listeners;

import ai.belmetor.bug.j_2;
import ai.belmetor.bug.s_2;
import ai.belmetor.coreui.custom.CircularImageView;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.bridge2.TaggedDelegate;
import app.chat.ChatOption;
import app.chat.PlaybackState2;
import app.core3.CoreTaskDispatcher;
import app.error2.CoreUtils;
import app.error2.ImageLoadTask;
import app.executor2.AppComponent;
import app.notification.MediaCompletionListener;

import com.priraro.lamarr.R;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import fragment.FragmentHostActivity;

import java.util.ArrayList;
import java.util.HashMap;

import mapping.ResultMapper;
import tasks.TaskRunnable;
import util.CursorUtil;

public final class MessageListAdapter extends BaseAdapter {
    /**
     * Built once from the CoreUtils.getVersionCode value and reused to tint the play buttons of
     * own audio and video rows.
     */
    public final PorterDuffColorFilter tintFilter;
    /**
     * Shared by every audio row. bindMessage uses its playbackItems map keyed by audio URL, its
     * mediaPlayer and its completionListener.
     */
    public final CoreTaskDispatcher audioState;
    public final j_2 reporter;
    public final Context context;
    public final ActionCallback callback;
    public final ListView listView;
    public boolean enabled = true;
    /**
     * Backing list of PlaybackState2, read by position in getCount, getItem, getItemViewType and
     * getView. It is stored as given, not copied, so changes the caller makes to it show up on the
     * next layout pass.
     */
    public ArrayList items;

    public MessageListAdapter(ArrayList items, FragmentHostActivity context, ListView listView, ActionCallback callback, j_2 reporter) {
        this.items = items;
        this.listView = listView;
        this.context = context;
        this.callback = callback;
        this.reporter = reporter;
        this.audioState = new CoreTaskDispatcher(19);
        int color = CoreUtils.getVersionCode();
        // SRC_IN keeps the drawable's alpha shape and replaces its colors with this value. The
        // same value tints own-message bubbles in bindMessage.
        this.tintFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Fills one row. holder must come from a view that getView inflated for this message's view
     * type: each layout holds only some of the holder's views and the rest are null, which is why
     * every view is null-checked. A message type of 0 binds nothing except the timestamp styling
     * at the end.
     */
    public final void bindMessage(ArticleFragment holder, PlaybackState2 message) {
        if (holder == null) return;
        ViewGroup actionsContainer = holder.actionsContainer;
        TextView bodyText = holder.bodyText;
        ImageView attachmentImage = holder.attachmentImage;
        ImageView playAudioButton = holder.playAudioButton;
        View audioAttachment = holder.audioAttachment;
        ImageView playVideoButton = holder.playVideoButton;
        View attachmentContainer = holder.videoAttachment;
        CircularImageView senderImage = holder.senderImage;
        TextView timeText = holder.timeText;
        int messageType = message.type;

        if (messageType != 0) {
            // 1 = text, 2 = image, 3 = audio, 4 = video
            switch (MessageTypeSwitch.cases[s_2.e(messageType)]) {
                case 1:
                    // Own text messages get a tinted bubble. Received ones instead get one
                    // quick-reply button per entry in message.actions.
                    if (message.isOwnMessage) {
                        if (bodyText != null) {
                            int versionCode = CoreUtils.getVersionCode();

                            Drawable bubbleDrawable = bodyText.getBackground();
                            bubbleDrawable.clearColorFilter();
                            bubbleDrawable.setColorFilter(versionCode, PorterDuff.Mode.SRC_IN);
                            bodyText.setBackground(bubbleDrawable);
                        }
                    } else {
                        if (actionsContainer != null) {
                            // Buttons from an earlier bind of this recycled row are removed first.
                            // Without this they would pile up each time the row is reused.
                            actionsContainer.removeAllViews();
                        }

                        ArrayList<ChatOption> options = message.actions;
                        if (options != null && options.size() > 0) {
                            ArrayList<ChatOption> actions = message.actions;
                            if (actions != null && actions.size() > 0) {
                                for (int i = 0; i < actions.size(); i++) {
                                    // Declared final so the click lambda captures this entry; each
                                    // button reports its own ChatOption to onMessageActionClicked.
                                    final ChatOption action = actions.get(i);

                                    Button button = new Button(context);
                                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );

                                    button.setLayoutParams(layoutParams);

                                    button.setPadding(
                                            b_2.o(context, 8.0F),
                                            0,
                                            b_2.o(context, 8.0F),
                                            0
                                    );
                                    button.setText(action.label);
                                    button.setBackgroundColor(CoreUtils.getVersionCode());
                                    button.setMaxEms(30);
                                    button.setMaxLines(1);

                                    int ind = i;
                                    // The id is the button's index in actions (0, 1, 2 …), so the
                                    // same ids repeat in every row that has actions.
                                    button.setId(ind);
                                    button.setOnClickListener(v -> this.callback.onMessageActionClicked(
                                            action
                                    ));

                                    if (actionsContainer != null) {
                                        actionsContainer.addView(button);
                                    }

                                    ResultMapper.styleButton(button, reporter);
                                    // Because this call comes after styleButton, white is the text
                                    // color the button ends up with.
                                    button.setTextColor(context.getColor(android.R.color.white));
                                }
                            }
                        }
                    }
                    // Time, body and avatar are set for both own and received text messages.
                    if (timeText != null)
                        timeText.setText(CursorUtil.formatTime(context, message.createdAt));

                    if (message.body != null && bodyText != null)
                        bodyText.setText(message.body);

                    if (senderImage != null && message.senderAvatarUrl != null)
                        AppComponent.execute(new ImageFetchRunnable(this, message.senderAvatarUrl, senderImage, false));

                    ResultMapper.styleMessageBody(bodyText, reporter);
                    break;

                case 2:
                    if (message.isOwnMessage && attachmentImage != null) {
                        int versionCode = CoreUtils.getVersionCode();
                        Drawable bubbleDrawable = attachmentImage.getBackground();
                        bubbleDrawable.clearColorFilter();
                        bubbleDrawable.setColorFilter(versionCode, PorterDuff.Mode.SRC_IN);
                        attachmentImage.setBackground(bubbleDrawable);
                    }

                    final String imgUrl = message.localPath;

                    if (timeText != null)
                        timeText.setText(CursorUtil.formatTime(context, message.createdAt));

                    // A local file path takes precedence. When localPath is set, an ImageLoadTask
                    // decodes it through AsyncTaskInstrumentation, and attachmentUrl is fetched
                    // only when localPath is null.
                    if (imgUrl != null && attachmentImage != null)
                        AsyncTaskInstrumentation.execute(new ImageLoadTask(attachmentImage), new String[]{imgUrl});
                    else if (message.attachmentUrl != null && attachmentImage != null)
                        AppComponent.execute(new ImageFetchRunnable(this, message.attachmentUrl, attachmentImage, true));

                    if (attachmentImage != null)
                        attachmentImage.setOnClickListener(v -> this.callback.openAttachment(message));

                    if (senderImage != null && message.senderAvatarUrl != null)
                        AppComponent.execute(new ImageFetchRunnable(this, message.senderAvatarUrl, senderImage, false));
                    break;

                case 3:
                    if (message.isOwnMessage) {
                        if (audioAttachment != null) {
                            int versionCode = CoreUtils.getVersionCode();
                            Drawable bubbleDrawable = audioAttachment.getBackground();
                            bubbleDrawable.clearColorFilter();
                            bubbleDrawable.setColorFilter(versionCode, PorterDuff.Mode.SRC_IN);
                            audioAttachment.setBackground(bubbleDrawable);
                        }
                        if (playAudioButton != null)
                            playAudioButton.setColorFilter(tintFilter);
                    }

                    View audioProgressBar = holder.audioProgressBar;

                    if (timeText != null)
                        timeText.setText(CursorUtil.formatTime(context, message.createdAt));

                    // For audio the remote URL wins over the local path, the reverse of image
                    // rows. The chosen string also serves as the playbackItems key.
                    String audioUrl = (message.attachmentUrl != null ? message.attachmentUrl : message.localPath);

                    // A recycled row may still show the state of another message, so the progress
                    // bar is hidden and the play button is made visible before the row is wired.
                    if (audioProgressBar != null && audioProgressBar.getVisibility() == View.VISIBLE)
                        audioProgressBar.setVisibility(View.GONE);

                    if (playAudioButton != null && playAudioButton.getVisibility() == View.GONE)
                        playAudioButton.setVisibility(View.VISIBLE);

                    if (audioAttachment != null)
                        audioAttachment.setOnClickListener(v -> this.callback.onAudioAttachmentClicked(message, audioUrl, holder));

                    // Each bind replaces the entry for audioUrl with this row's holder, so two
                    // messages with the same URL share one entry and the entry points at the row
                    // bound last.
                    ItemPair track = new ItemPair(audioUrl, message, holder);
                    ((HashMap) this.audioState.playbackItems).put(audioUrl, track);

                    // the completion listener is attached to the player only once
                    if ((MediaCompletionListener) this.audioState.completionListener == null) {
                        MediaCompletionListener listener = new MediaCompletionListener(this.audioState, 1);
                        this.audioState.completionListener = listener;
                        // mediaPlayer may be null here. In that case only the completionListener
                        // field is set, and no listener is attached to a player in this call.
                        MediaPlayer player = (MediaPlayer) this.audioState.mediaPlayer;
                        if (player != null)
                            player.setOnCompletionListener(listener);
                    }

                    if (senderImage != null && message.senderAvatarUrl != null)
                        AppComponent.execute(new ImageFetchRunnable(this, message.senderAvatarUrl, senderImage, false));
                    break;

                case 4:
                    if (message.isOwnMessage) {
                        View videoAttachmentImage = holder.videoAttachmentImage;
                        if (videoAttachmentImage != null) {
                            int versionCode = CoreUtils.getVersionCode();
                            Drawable bubbleDrawable = videoAttachmentImage.getBackground();
                            bubbleDrawable.clearColorFilter();
                            bubbleDrawable.setColorFilter(versionCode, PorterDuff.Mode.SRC_IN);
                            videoAttachmentImage.setBackground(bubbleDrawable);
                        }

                        if (playVideoButton != null)
                            playVideoButton.setColorFilter(tintFilter);
                    }

                    if (timeText != null)
                        timeText.setText(CursorUtil.formatTime(context, message.createdAt));

                    // A video with a local file shows its play button, gets a click handler and
                    // has a TaskRunnable started on its path with a TaggedDelegate for the holder.
                    // A video with only a remote URL instead asks the callback to show the loading
                    // progress.
                    if (message.localPath != null) {
                        View videoProgressBar = holder.videoProgressBar;
                        if (videoProgressBar != null) videoProgressBar.setVisibility(View.GONE);
                        if (playVideoButton != null) playVideoButton.setVisibility(View.VISIBLE);
                        if (attachmentContainer != null)
                            attachmentContainer.setOnClickListener(v -> this.callback.onVideoAttachmentClicked(message));
                        if (message.localPath != null) {
                            TaggedDelegate delegate = new TaggedDelegate(holder, 2);
                            AppComponent.execute(new TaskRunnable(26, message.localPath, delegate));
                        }
                    } else if (message.attachmentUrl != null)
                        AppComponent.execute(() -> MessageListAdapter.this.callback.showVideoLoadingProgressBar(message, holder));

                    if (senderImage != null && message.senderAvatarUrl != null)
                        AppComponent.execute(new ImageFetchRunnable(this, message.senderAvatarUrl, senderImage, false));
                    break;

                default:
                    break;
            }
        }

        // Runs for every message, including type 0 and rows whose timeText is null.
        ResultMapper.styleTimestamp(timeText, reporter);

    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return (PlaybackState2) this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so an item's id changes when earlier items are inserted or removed.
        return position;
    }

    /**
     * Maps each message kind to a pair of types: the own message gets the even one and the
     * received message the odd one. For example an own image is 2 and a received image 3. A type
     * of 0 or an unmatched case gives -1.
     */
    @Override
    public final int getItemViewType(int position) {
        PlaybackState2 message = (PlaybackState2) this.items.get(position);
        int messageType = message.type;

        if (messageType != 0) {
            switch (MessageTypeSwitch.cases[s_2.e(messageType)]) {
                case 1:
                    return message.isOwnMessage ? 0 : 1;
                case 2:
                    return message.isOwnMessage ? 2 : 3;
                case 3:
                    return message.isOwnMessage ? 4 : 5;
                case 4:
                    return message.isOwnMessage ? 6 : 7;
                default:
                    break;
            }
        }
        return -1;
    }

    /** @noinspection DataFlowIssue*/
    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // Without a parent there is no context to inflate from, so the given view, possibly null,
        // is returned as is.
        if (parent == null) return view;

        int itemViewType = getItemViewType(position);
        // Only a fresh row is inflated. A recycled view keeps the layout it was first inflated
        // with; ListView hands back views per view type, so that layout fits the message.
        if (view == null) {
            int layoutResId;
            // Type 1 is a received text row. Type 0 and any value not listed fall through to the
            // own-text layout at the end.
            if (itemViewType == 1)
                layoutResId = R.layout.instabug_message_list_item;
            else if (itemViewType == 2)
                layoutResId = R.layout.instabug_message_list_item_img_me;
            else if (itemViewType == 3)
                layoutResId = R.layout.instabug_message_list_item_img;
            else if (itemViewType == 6)
                layoutResId = R.layout.instabug_message_list_item_video_me;
            else if (itemViewType == 7)
                layoutResId = R.layout.instabug_message_list_item_video;
            else if (itemViewType == 4)
                layoutResId = R.layout.instabug_message_list_item_voice_me;
            else if (itemViewType == 5)
                layoutResId = R.layout.instabug_message_list_item_voice;
            else
                layoutResId = R.layout.instabug_message_list_item_me;
            // attachToRoot is false because ListView adds the row to itself.
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            ArticleFragment holder = new ArticleFragment();
            // A layout that lacks one of these ids leaves the matching holder field null, and
            // bindMessage skips those fields.
            holder.senderImage = (CircularImageView) view.findViewById(R.id_2.instabug_img_message_sender);
            holder.timeText = (TextView) view.findViewById(R.id_2.instabug_txt_message_time);
            holder.bodyText = (TextView) view.findViewById(R.id_2.instabug_txt_message_body);
            holder.attachmentImage = (ImageView) view.findViewById(R.id_2.instabug_img_attachment);
            holder.playAudioButton = (ImageView) view.findViewById(R.id_2.instabug_btn_play_audio);
            holder.audioAttachment = (FrameLayout) view.findViewById(R.id_2.instabug_audio_attachment);
            holder.audioProgressBar = (ProgressBar) view.findViewById(R.id_2.instabug_audio_attachment_progress_bar);
            holder.videoAttachmentImage = (ImageView) view.findViewById(R.id_2.instabug_img_video_attachment);
            holder.playVideoButton = (ImageView) view.findViewById(R.id_2.instabug_btn_play_video);
            holder.videoAttachment = (FrameLayout) view.findViewById(R.id_2.instabug_video_attachment);
            holder.videoProgressBar = (ProgressBar) view.findViewById(R.id_2.instabug_video_attachment_progress_bar);
            holder.actionsContainer = (LinearLayout) view.findViewById(R.id_2.instabug_message_actions_container);
            LinearLayout receivedBubbleContainer = (LinearLayout) view.findViewById(R.id_2.bubble_received_container);
            // The holder is kept as the tag so later binds of this view can skip the findViewById
            // lookups.
            view.setTag(holder);
        }

        ArticleFragment holder = (ArticleFragment) view.getTag();
        // Any exception thrown while binding is caught and ignored, and the row is returned as far
        // as it was bound.
        try {
            PlaybackState2 message = (PlaybackState2) this.items.get(position);
            bindMessage(holder, message);
        } catch (Exception ignored) {
        }

        return view;
    }

    /**
     * Matches the eight values 0 to 7 that getItemViewType returns for known message kinds.
     */
    @Override
    public final int getViewTypeCount() {
        return 8;
    }
}
