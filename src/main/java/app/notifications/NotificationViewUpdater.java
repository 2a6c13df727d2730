/*
 * Fills in a chat notification's views, and the constructor used sets the mode. The constructor
 * taking the view before the avatar sets mode 0. That mode styles the controller's weakly held
 * notification view with font and theme colors, then sets localized button labels, an avatar
 * background and the sender name and message on contentView. The constructor taking the use case
 * host second sets mode 1, which only starts loading the avatar bitmap from the host's URL. It
 * passes the controller, avatar and view to a MultiRoleHolder as the callback.
 */
package app.notifications;

import app.apm.AppUtils;
import app.apm.network.SdkTheme;
import app.bugs.AppUtilsKt;
import app.core.AppContextHolder;
import app.core.ColorTheme;
import app.core.StringKey;
import app.delegates.UseCaseHost;
import app.holder.MultiRoleHolder;
import app.util7.CoreUtils;

import ai.belmetor.coreui.custom.CircularImageView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.support.v4.media.session.SharedUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ai.belmetor.core.ChatController;

import com.priraro.lamarr.R;

import failures.ResultFailures;

import fonts.FontLoader;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import common.BelmetorUtils;

import results.FailureResult;
import results.ResultUtils;

import strings.RoomUtils;

public final class NotificationViewUpdater implements Runnable {

    /**
     * Either 0 or 1, fixed by the constructor that was called.
     */
    public final int mode;

    public final ChatController controller;

    public final View contentView;

    public final CircularImageView avatarView;

    public final UseCaseHost useCaseHost;

    /**
     * Mode 1 constructor; in this mode run only loads the avatar.
     */
    public NotificationViewUpdater(ChatController chatController, UseCaseHost useCaseHost, CircularImageView circularImageView, View view) {
        this.mode = 1;
        this.controller = chatController;
        this.useCaseHost = useCaseHost;
        this.avatarView = circularImageView;
        this.contentView = view;
    }

    @Override
    public final void run() {
        int i = this.mode;
        UseCaseHost useCaseHost = this.useCaseHost;
        CircularImageView circularImageView = this.avatarView;
        ChatController chatController = this.controller;
        View view = this.contentView;
        switch (i) {
            case 0:
                {
                    Context context = AppContextHolder.getAppContext();
                    // The controller holds the notification view weakly, so it may be gone; then
                    // styling is skipped, but labels and texts are still set on contentView below.
                    Reference viewRef = (WeakReference) chatController.viewRef;
                    View notificationView;
                    if (viewRef != null) {
                        notificationView = (View) viewRef.get();
                    } else {
                        notificationView = null;
                    }
                    if (notificationView != null) {
                        Context viewContext = notificationView.getContext();
                        Typeface typeface;
                        // Without CUSTOM_FONT the typeface stays null, so views keep their font
                        // unless a shared typeface config applies one.
                        if (!AppUtilsKt.isFeatureEnabled("CUSTOM_FONT")) {
                            typeface = null;
                        } else {
                            Object fontResult;
                            // A throw while loading becomes a failure result, so a bad font only
                            // logs a warning rather than stopping the update.
                            try {
                                if (viewContext != null) {
                                    fontResult = FontLoader.loadFont(viewContext, R.font.instabug_custom_font);
                                } else {
                                    fontResult = null;
                                }
                            } catch (Throwable error) {
                                fontResult = ResultFailures.createFailure(error);
                            }
                            if (ResultUtils.exceptionOrNull(fontResult) != null) {
                                BelmetorUtils.logWarning("BELMETOR-BR", "Chats notification view: custom font not overridden");
                            }
                            // A failure result maps to a null typeface, and so does a null view
                            // context.
                            typeface = (Typeface) (fontResult instanceof FailureResult ? null : fontResult);
                        }
                        Button replyButton = (Button) notificationView.findViewById(R.id.replyButton);
                        if (replyButton != null) {
                            // A shared typeface config takes precedence through applyTypeface;
                            // otherwise the loaded font is set directly, only if one exists. The
                            // same rule is repeated for each of the four views.
                            if (SharedUtils.getTypefaceConfig() != null) {
                                SharedUtils.applyTypeface(replyButton, typeface);
                            } else if (typeface != null) {
                                replyButton.setTypeface(typeface);
                            }
                            SdkTheme.getInstance();
                            // The reply button gets the SDK primary color as its tint and white
                            // text, since -1 is opaque white as an ARGB int.
                            replyButton.setBackgroundTintList(ColorStateList.valueOf(SdkTheme.getPrimaryColor()));
                            replyButton.setTextColor(-1);
                        }
                        Button dismissButton = (Button) notificationView.findViewById(R.id.dismissButton);
                        if (dismissButton != null) {
                            if (SharedUtils.getTypefaceConfig() != null) {
                                SharedUtils.applyTypeface(dismissButton, typeface);
                            } else if (typeface != null) {
                                dismissButton.setTypeface(typeface);
                            }
                            // The dismiss button is the reverse: a white tint with a fixed
                            // gray-toned text color.
                            dismissButton.setBackgroundTintList(ColorStateList.valueOf(-1));
                            dismissButton.setTextColor(-6579301);
                        }
                        TextView senderName = (TextView) notificationView.findViewById(R.id.senderNameTextView);
                        ColorTheme lightTheme = ColorTheme.BelmetorColorThemeLight;
                        if (senderName != null) {
                            if (SharedUtils.getTypefaceConfig() != null) {
                                SharedUtils.applyTypeface(senderName, typeface);
                            } else if (typeface != null) {
                                senderName.setTypeface(typeface);
                            }
                            SharedUtils.getTypefaceConfig();
                            // Color is picked by comparing the app color theme with the light
                            // theme; any other theme gets white.
                            senderName.setTextColor(AppContextHolder.getColorTheme() == lightTheme ? -11908534 : -1);
                        }
                        TextView senderMessage = (TextView) notificationView.findViewById(R.id.senderMessageTextView);
                        if (senderMessage != null) {
                            if (SharedUtils.getTypefaceConfig() != null) {
                                SharedUtils.applyTypeface(senderMessage, typeface);
                            } else if (typeface != null) {
                                senderMessage.setTypeface(typeface);
                            }
                            SharedUtils.getTypefaceConfig();
                            // The message text also switches between two fixed colors on the same
                            // light-theme check.
                            senderMessage.setTextColor(AppContextHolder.getColorTheme() == lightTheme ? -7697777 : -2631721);
                        }
                        SharedUtils.getTypefaceConfig();
                        RelativeLayout relativeLayout = (RelativeLayout) notificationView.findViewById(R.id.instabug_notification_layout);
                        if (relativeLayout != null) {
                            // The condition is negated here: a non-light theme gets a fixed dark
                            // value, and the light theme gets white.
                            relativeLayout.setBackgroundColor(AppContextHolder.getColorTheme() != lightTheme ? -12434878 : -1);
                        }
                    }
                    // From here on the code uses contentView, not the weakly held view, and runs
                    // whether or not the styling above happened.
                    Button replyAction = (Button) view.findViewById(R.id.replyButton);
                    Button dismissAction = (Button) view.findViewById(R.id.dismissButton);
                    // The localized resource string, resolved for the app locale, is passed as the
                    // fallback for the REPLIES_NOTIFICATION_REPLY_BUTTON key.
                    String replyButtonText = RoomUtils.getStringOrDefault(StringKey.REPLIES_NOTIFICATION_REPLY_BUTTON, AppUtils.getLocalizedString(AppUtilsKt.getLocale(context), R.string.instabug_str_reply, context, null));
                    if (replyAction != null) {
                        replyAction.setText(replyButtonText);
                        // The content description is always taken from the localized resource, not
                        // from the key lookup used for the label.
                        replyAction.setContentDescription(AppUtils.getLocalizedString(AppUtilsKt.getLocale(context), R.string.ibg_notification_reply_btn_content_description, context, null));
                    }
                    String dismissButtonText = RoomUtils.getStringOrDefault(StringKey.REPLIES_NOTIFICATION_DISMISS_BUTTON, AppUtils.getLocalizedString(AppUtilsKt.getLocale(context), R.string.instabug_str_dismiss, context, null));
                    if (dismissAction != null) {
                        dismissAction.setText(dismissButtonText);
                        dismissAction.setContentDescription(AppUtils.getLocalizedString(AppUtilsKt.getLocale(context), R.string.ibg_notification_dismiss_btn_content_description, context, null));
                    }
                    circularImageView.setBackgroundResource(2131231080);
                    TextView nameText = (TextView) view.findViewById(R.id.senderNameTextView);
                    TextView messageText = (TextView) view.findViewById(R.id.senderMessageTextView);
                    // Name and message are set only when both the value and its view exist; a null
                    // value leaves the view's current text.
                    String str = (String) useCaseHost.senderName;
                    if (str != null && nameText != null) {
                        nameText.setText(str);
                    }
                    String str2 = (String) useCaseHost.message;
                    if (str2 != null && messageText != null) {
                        messageText.setText(str2);
                    }
                    return;
                }
            default:
                // With no avatar URL nothing is loaded, and the avatar keeps the background that
                // mode 0 sets.
                if ((String) useCaseHost.avatarUrl != null) {
                    CoreUtils.loadBitmapFromUrl(AppContextHolder.getAppContext(), (String) useCaseHost.avatarUrl, new MultiRoleHolder(chatController, circularImageView, view));
                }
                return;
        }
    }

    /**
     * Mode 0 constructor. Its parameter order, with View second and UseCaseHost last, is what
     * separates it from the mode 1 overload.
     */
    public NotificationViewUpdater(ChatController chatController, View view, CircularImageView circularImageView, UseCaseHost useCaseHost) {
        this.mode = 0;
        this.controller = chatController;
        this.contentView = view;
        this.avatarView = circularImageView;
        this.useCaseHost = useCaseHost;
    }
}
