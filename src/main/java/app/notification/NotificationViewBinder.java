/*
 * Runnable that fills a chat notification view from a Dispatcher2 message, with two behaviors
 * selected by the constructor used. The view-first constructor sets mode 0. Mode 0 styles the
 * tracker's weakly held view with an optional custom font and theme-dependent colors. It then sets
 * localized button texts, a default avatar, and the sender name and message text on the view
 * field. The other constructor sets mode 1, which starts an async bitmap load for the string in
 * tertiary and passes a new Dispatcher2 wrapping the tracker, avatar and view.
 */
package app.notification;

import app.bridge3.CommonUtils;
import app.bridge3.VisibilityTracker;
import app.dispatch2.ChatsType;
import app.dispatch2.ColorTheme;
import common.TypedDelegate;
import app.error2.CoreUtils;
import app.failure.Failures;
import app.flow7.Dispatcher2;
import app.font.FontLoader;
import app.result.ResultFailure;
import app.result.ResultUtils;
import anr.CoreHelper;

import ai.belmetor.coreui.custom.CircularImageView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.a4_2;

import java.lang.ref.WeakReference;

import kotlin.Unit;

public final class NotificationViewBinder implements Runnable {
    /**
     * Either 0 or 1, fixed by which constructor ran; the two constructors differ only in argument
     * order.
     */
    public final int $r8$classId;
    public final CircularImageView avatar;
    public final Dispatcher2 messages;
    public final VisibilityTracker owner;
    public final View view;

    /**
     * Messages-first argument order selects mode 1, the avatar bitmap load.
     */
    public NotificationViewBinder(VisibilityTracker visibilityTracker, Dispatcher2 dispatcher, CircularImageView circularImageView, View view) {
        this.$r8$classId = 1;
        this.owner = visibilityTracker;
        this.messages = dispatcher;
        this.avatar = circularImageView;
        this.view = view;
    }

    /**
     * View-first argument order selects mode 0, the full styling and text binding.
     */
    public NotificationViewBinder(VisibilityTracker visibilityTracker, View view, CircularImageView circularImageView, Dispatcher2 dispatcher2) {
        this.$r8$classId = 0;
        this.owner = visibilityTracker;
        this.view = view;
        this.avatar = circularImageView;
        this.messages = dispatcher2;
    }

    @Override
    public final void run() {
        int i2 = this.$r8$classId;
        View view = this.view;
        CircularImageView circularImageView = this.avatar;
        Dispatcher2 dispatcher2 = this.messages;
        VisibilityTracker visibilityTracker = this.owner;
        switch (i2) {
            case 0:
                // The application context serves the locale and string lookups below, whether or
                // not the tracker's view is still alive.
                Context appContext = TypedDelegate.getAppContext();
                // The view to style comes from the tracker's weak reference, which may be null or
                // cleared. In that case the whole styling block is skipped, but the texts on the
                // view field are still set.
                WeakReference weakReference = (WeakReference) visibilityTracker.viewRef;
                View view2 = weakReference != null ? (View) weakReference.get() : null;
                if (view2 != null) {
                    Context context = view2.getContext();
                    Typeface typeface;
                    // With CUSTOM_FONT off the typeface is null, and the direct setTypeface
                    // branches then leave fonts untouched.
                    if (!CoreUtils.isFeatureEnabled("CUSTOM_FONT")) {
                        typeface = null;
                    } else {
                        Object fontResult;
                        // Font loading errors are caught and wrapped as a failure result instead
                        // of propagating, so styling continues without the font.
                        try {
                            if (context != null) {
                                fontResult = FontLoader.getFont(context, com.priraro.lamarr.R.font.instabug_custom_font);
                            } else {
                                fontResult = null;
                            }
                        } catch (Throwable th) {
                            fontResult = Failures.createFailure(th);
                        }
                        // Only a failed load logs; a null context gives a null result with no log.
                        if (ResultUtils.exceptionOrNull(fontResult) != null) {
                            android.support.v4.media.session.b_2.P("BELMETOR-BR",
                                    "Chats notification view: custom font not overridden");
                        }
                        // A failure result becomes null; otherwise the loaded value, possibly
                        // null, is cast to Typeface.
                        typeface = (Typeface) (fontResult instanceof ResultFailure ? null : fontResult);
                    }
                    Button button = (Button) view2.findViewById(com.priraro.lamarr.R.id.replyButton);
                    if (button != null) {
                        // When a reporter object exists, setTypefaceSafe receives the typeface
                        // even if it is null. Otherwise the font is set directly, and only when it
                        // is non-null.
                        if (CommonUtils.getBugReporter() != null) {
                            CommonUtils.setTypefaceSafe(button, typeface);
                            Unit unit = Unit.INSTANCE;
                        } else if (typeface != null) {
                            button.setTypeface(typeface);
                            Unit unit2 = Unit.INSTANCE;
                        }
                        // The instance lookup runs before the static primary-color read, and its
                        // result is discarded.
                        CoreHelper.getInstance().getClass();
                        // Reply gets the primary color as its background tint, with white text (-1
                        // is opaque white).
                        button.setBackgroundTintList(ColorStateList.valueOf(CoreHelper.getPrimaryColor()));
                        button.setTextColor(-1);
                        Unit unit3 = Unit.INSTANCE;
                    }
                    Button button2 = (Button) view2.findViewById(com.priraro.lamarr.R.id.dismissButton);
                    if (button2 != null) {
                        if (CommonUtils.getBugReporter() != null) {
                            CommonUtils.setTypefaceSafe(button2, typeface);
                            Unit unit4 = Unit.INSTANCE;
                        } else if (typeface != null) {
                            button2.setTypeface(typeface);
                            Unit unit5 = Unit.INSTANCE;
                        }
                        // Dismiss takes the inverse style, a white tint with a fixed text color.
                        button2.setBackgroundTintList(ColorStateList.valueOf(-1));
                        button2.setTextColor(-6579301);
                        Unit unit6 = Unit.INSTANCE;
                    }
                    TextView textView2 = (TextView) view2.findViewById(com.priraro.lamarr.R.id.senderNameTextView);
                    ColorTheme colorTheme = ColorTheme.BelmetorColorThemeLight;
                    if (textView2 != null) {
                        if (CommonUtils.getBugReporter() != null) {
                            CommonUtils.setTypefaceSafe(textView2, typeface);
                            Unit unit7 = Unit.INSTANCE;
                        } else if (typeface != null) {
                            textView2.setTypeface(typeface);
                            Unit unit8 = Unit.INSTANCE;
                        }
                        CommonUtils.getBugReporter();
                        // Only the light theme gets the second name color; every other theme value
                        // gets white.
                        textView2.setTextColor(TypedDelegate.getTheme() != colorTheme ? -1 : -11908534);
                        Unit unit9 = Unit.INSTANCE;
                    }
                    TextView textView3 = (TextView) view2.findViewById(com.priraro.lamarr.R.id.senderMessageTextView);
                    if (textView3 != null) {
                        if (CommonUtils.getBugReporter() != null) {
                            CommonUtils.setTypefaceSafe(textView3, typeface);
                            Unit unit10 = Unit.INSTANCE;
                        } else if (typeface != null) {
                            textView3.setTypeface(typeface);
                            Unit unit11 = Unit.INSTANCE;
                        }
                        CommonUtils.getBugReporter();
                        // Message text uses its own pair of colors, keyed on the same light-theme
                        // test.
                        textView3.setTextColor(TypedDelegate.getTheme() != colorTheme ? -2631721 : -7697777);
                        Unit unit12 = Unit.INSTANCE;
                    }
                    CommonUtils.getBugReporter();
                    RelativeLayout relativeLayout = (RelativeLayout) view2.findViewById(com.priraro.lamarr.R.id.instabug_notification_layout);
                    if (relativeLayout != null) {
                        // The layout background is white for the light theme and a fixed color
                        // otherwise.
                        relativeLayout.setBackgroundColor(TypedDelegate.getTheme() != colorTheme ? -12434878 : -1);
                    }
                }
                // From here on the target is the view field, not the tracker's view, so this part
                // runs even when the weak reference is empty; missing ids are skipped by the null
                // checks.
                Button button3 = (Button) view.findViewById(com.priraro.lamarr.R.id.replyButton);
                Button button4 = (Button) view.findViewById(com.priraro.lamarr.R.id.dismissButton);
                String localizedString = core.util.CoreUtils.getLocalizedString(CoreUtils.getLocale(appContext), com.priraro.lamarr.R.string.instabug_str_reply, appContext, null);
                ChatsType chatsType = ChatsType.REPLIES_NOTIFICATION_REPLY_BUTTON;
                // The localized label is passed through a4_2.z with its ChatsType key before it is
                // used.
                String z = a4_2.z(chatsType, localizedString);
                if (button3 != null) {
                    button3.setText(z);
                    button3.setContentDescription(core.util.CoreUtils.getLocalizedString(CoreUtils.getLocale(appContext), com.priraro.lamarr.R.string.ibg_notification_reply_btn_content_description, appContext, null));
                }
                String localizedString2 = core.util.CoreUtils.getLocalizedString(CoreUtils.getLocale(appContext), com.priraro.lamarr.R.string.instabug_str_dismiss, appContext, null);
                ChatsType chatsType2 = ChatsType.REPLIES_NOTIFICATION_DISMISS_BUTTON;
                String z2 = a4_2.z(chatsType2, localizedString2);
                if (button4 != null) {
                    button4.setText(z2);
                    button4.setContentDescription(core.util.CoreUtils.getLocalizedString(CoreUtils.getLocale(appContext), com.priraro.lamarr.R.string.ibg_notification_dismiss_btn_content_description, appContext, null));
                }
                // The default avatar is set as the background on every mode-0 run; mode 1 is where
                // the bitmap load starts.
                circularImageView.setBackgroundResource(com.priraro.lamarr.R.drawable.ibg_core_ic_avatar);
                TextView textView4 = (TextView) view.findViewById(com.priraro.lamarr.R.id.senderNameTextView);
                TextView textView5 = (TextView) view.findViewById(com.priraro.lamarr.R.id.senderMessageTextView);
                // secondary feeds the sender name and primary the message body; a null string
                // leaves the existing text.
                String str = (String) dispatcher2.secondary;
                if (str != null && textView4 != null) {
                    textView4.setText(str);
                }
                String str2 = (String) dispatcher2.primary;
                if (str2 != null && textView5 != null) {
                    textView5.setText(str2);
                }
                return;
            default:
                // Without a tertiary string no load starts and the avatar is left as is.
                if ((String) dispatcher2.tertiary != null) {
                    Context appContext2 = TypedDelegate.getAppContext();
                    // The load is asynchronous, so run returns at once; the new Dispatcher2
                    // holding the tracker, avatar and view goes in as the third argument.
                    CoreUtils.loadBitmapAsync(appContext2, (String) dispatcher2.tertiary, new Dispatcher2(visibilityTracker, circularImageView, view));
                    return;
                }
                return;
        }
    }
}
