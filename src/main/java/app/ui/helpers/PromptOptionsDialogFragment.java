/*
 * Shows one level of a tree of PromptOption items as a dialog list and hands the tapped item back
 * to the hosting activity. newInstance stores a title, an accessibility flag and an index path in
 * the arguments. onCreate walks ServiceProvidersKt.pendingEvents down that path to pick the level,
 * copies it into options and moves the first DefaultPromptOption out into chatOption.
 * onViewCreated then builds the views from those fields: container height, title, chat counter
 * badge, list adapter, cancel button and enter animations. The host must pass onAttach's interface
 * check before onCreate and onViewCreated run; the animation and click code also casts it to
 * BelmetorDialogActivity.
 */
package app.ui.helpers;

import accessibility.AccessibilityUtils;

import ai.belmetor.bug.invocation.invocationdialog.BelmetorDialogActivity;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anr.CoreHelper;

import app.attachments.AttachmentUtils;
import app.bootstrap.AppUtils;
import common.TypedDelegate;
import app.error2.FileUtils;
import app.features3.ServiceProvidersKt;

import com.priraro.lamarr.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.WeakHashMap;

import mvp.BaseView;

import screens.ChatScreen;
import screens.Context2;

import styling.ResultMapper;

import theming.PrimaryColorReceiverContainer;

import views.AccessibilityPaneHelper;
import views.ViewHelpers;

/**
 * Prompt dialog that lets the user choose between the available options.
 */
public class PromptOptionsDialogFragment extends ChatScreen implements AdapterView.OnItemClickListener, Context2 {

    /**
     * Bundle keys written by newInstance and read back in onCreate (path), onViewCreated (flag)
     * and onResume (title).
     */
    private static final String ARG_TITLE = "dialog_title";
    private static final String ARG_SHOULD_OVERRIDE_TITLE_DESC = "dialog_should_override_title_desc";
    private static final String ARG_ITEM_PATH = "item_path";
    public TextView titleView;
    public ListView listView;
    public PromptOptionsAdapter adapter;
    public ActivityLink listener;
    /**
     * After onAttach, listener and callbacks hold the same host object under two interface types;
     * onDetach clears both.
     */
    public ActionCallback callbacks;

    /**
     * Set only when the chosen level has a DefaultPromptOption; that option is removed from
     * options, so it appears as the header counter rather than as a list row.
     */
    public DefaultPromptOption chatOption = null;
    /**
     * Copy of the chosen level's children minus chatOption; stays null when the path does not
     * resolve to a list.
     */
    public ArrayList options;

    /**
     * Each entry of position indexes one level of the tree: {2, 0} selects the first child of the
     * third top-level option. With a null position the key is left out, and onCreate shows the top
     * level.
     */
    public static PromptOptionsDialogFragment newInstance(String title, boolean shouldOverrideTitleDesc, int[] position) {
        PromptOptionsDialogFragment promptOptionsDialogFragment = new PromptOptionsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        bundle.putBoolean(ARG_SHOULD_OVERRIDE_TITLE_DESC, shouldOverrideTitleDesc);
        if (position != null) {
            bundle.putIntArray(ARG_ITEM_PATH, position);
        }
        promptOptionsDialogFragment.setArguments(bundle);
        return promptOptionsDialogFragment;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        View mainContainer = this.findViewById(R.id.instabug_main_prompt_container);
        // All container sizing and background work is skipped when the view or a context is
        // missing.
        if (mainContainer != null && getContext() != null) {
            if (getActivity() != null) {

                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                if (wm != null) {
                    // If no WindowManager is returned, metrics keep their default values.
                    wm.getDefaultDisplay().getMetrics(metrics);
                }

                // The sizes are converted with the app context from TypedDelegate. Without that
                // context, or with no options, the container keeps its layout size.
                Context context = TypedDelegate.getAppContext();
                if (options != null && context != null) {
                    // With 5 options, total is five times the value returned for 56; if that plus
                    // the value for 200 exceeds the screen height, the container is fixed at the
                    // screen height minus the value for 110 and centred, so the list scrolls
                    // instead of overflowing.
                    int itemHeight = android.support.v4.media.session.b_2.o(context, 56.0F);
                    int total = options.size() * itemHeight;
                    if (android.support.v4.media.session.b_2.o(context, 200.0F) + total > metrics.heightPixels) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                metrics.heightPixels - android.support.v4.media.session.b_2.o(context, 110.0F));
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        mainContainer.setLayoutParams(params);
                    }
                }
            }

            Context context = getContext();
            // Background comes from the theme attribute resolved against the fragment's own
            // context, not the app context used above.
            AppUtils.setBackgroundColor(mainContainer, FileUtils.resolveColor(context, R.attr.instabug_background_color));
        }

        // title accessibility
        titleView = (TextView) findViewById(R.id.instabug_fragment_title);
        if (titleView != null) {
            WeakHashMap animators = ViewHelpers.animators;
            AccessibilityPaneHelper.setPaneTitle(titleView, "title");
            if (AccessibilityUtils.isAccessibilityEnabled()) {
                // The title's description is replaced only when accessibility is on and the caller
                // passed true for the override flag.
                if (arguments != null && arguments.getBoolean(ARG_SHOULD_OVERRIDE_TITLE_DESC)) {
                    titleView.setContentDescription(getString(R.string.ibg_prompt_options_title_content_description));
                }
            }
        }

        // chats icon and notification count
        if (chatOption != null) {
            View counterContainer = this.findViewById(R.id.instabug_chats_list_icon_container);
            if (counterContainer != null) {
                counterContainer.setVisibility(View.VISIBLE);
                if (listener != null) {
                    // The counter is made clickable only when a host is attached; the 0 here and
                    // the 1 on the cancel button select different actions inside
                    // DialogClickListener.
                    counterContainer.setOnClickListener(new DialogClickListener(this, 0));
                }
            }

            ImageView counterIcon = (ImageView) this.findViewById(R.id.instabug_chats_list_icon);
            if (counterIcon != null) {
                counterIcon.getDrawable().setColorFilter(CoreHelper.getInstance().getPrimaryColor(), PorterDuff.Mode.SRC_IN);
            }

            TextView messageCountTextView = (TextView) this.findViewById(R.id.instabug_notification_count);
            // A positive count shows the badge with the number and a spoken description; zero or a
            // negative count hides it entirely.
            if (chatOption.notificationCount > 0) {
                if (messageCountTextView != null) {
                    messageCountTextView.setVisibility(View.VISIBLE);
                    messageCountTextView.setContentDescription(
                            getFormattedString(R.string.ibg_prompt_options_notification_count_content_description, chatOption.notificationCount));
                }
                int notificationDotColor = getResources().getColor(R.color.ib_core_notification_dot_color);
                if (messageCountTextView != null && getContext() != null) {
                    Drawable notificationBackgroundDrawable = getContext().getDrawable(R.drawable.ibg_core_bg_white_oval);
                    if (notificationBackgroundDrawable != null) {
                        // Any existing filter on the oval drawable is cleared before the
                        // notification dot color is applied to it.
                        notificationBackgroundDrawable.clearColorFilter();
                        notificationBackgroundDrawable.setColorFilter(notificationDotColor, PorterDuff.Mode.SRC_IN);
                    }
                    messageCountTextView.setBackgroundDrawable(notificationBackgroundDrawable);
                }
                if (messageCountTextView != null) {
                    messageCountTextView.setText(String.valueOf(chatOption.notificationCount));
                }
            } else {
                if (messageCountTextView != null) {
                    messageCountTextView.setVisibility(View.GONE);
                }
            }

        }


        listView = (ListView) findViewById(R.id.instabug_prompt_options_list_view);
        if (listView != null) {
            listView.setOnItemClickListener(this);
            // The adapter starts with an empty list; it only receives options below when there is
            // at least one, so an empty or unresolved level shows no rows.
            adapter = new PromptOptionsAdapter(0);
            adapter.items = new ArrayList<>();
            // configTask comes from the superclass and is also used at the end to style the title
            // and cancel button.
            adapter.config = configTask;
            listView.setAdapter(adapter);

            if (AccessibilityUtils.isAccessibilityEnabled()) {
                ViewHelpers.setAccessibilityDelegate(listView, new ViewAccessibilityDelegate(this, 1));
            }
        }

        Button cancelButton = (Button) findViewById(R.id.instabug_prompt_cancel_btn);
        // The cancel button is used without a null check, so the layout must contain it.
        cancelButton.setTextColor(CoreHelper.getInstance().getPrimaryColor());
        cancelButton.setOnClickListener(new DialogClickListener(this, 1));
        if (options != null && adapter != null) {
            if (options.size() > 0) {
                adapter.items = options;
                adapter.notifyDataSetChanged();
            }
        }

        if (getContext() != null) {
            Context context = getContext();
            if (callbacks != null) {
                View titleLayout = findViewById(R.id.layout_title_container);
                if (titleLayout != null) {

                    // The id stays 0 when the host provides no presenter, and a 0 id means no
                    // animation is loaded.
                    int adapterAnimation = 0;
                    // callbacks is cast to BelmetorDialogActivity, so the host must be that class.
                    // When its C is set, it supplies the animation id as a DialogPresenter;
                    // otherwise the id stays 0.
                    BaseView animationsProvider = ((BelmetorDialogActivity) callbacks).C;
                    if (animationsProvider != null) {
                        DialogPresenter fragmentAnimations = (DialogPresenter) animationsProvider;
                        adapterAnimation = fragmentAnimations.enterAnimation;
                    }
                    if (adapterAnimation != 0) {
                        Animation animation = AnimationUtils.loadAnimation(context, adapterAnimation);
                        // The title and list enter animations both start 100 ms late.
                        animation.setStartOffset(100);
                        titleLayout.setAnimation(animation);
                    }
                }

                if (listView != null) {
                    int adapterAnimation = 0;
                    BaseView animationsProvider = ((BelmetorDialogActivity) callbacks).C;
                    if (animationsProvider != null) {
                        DialogPresenter fragmentAnimations = (DialogPresenter) animationsProvider;
                        adapterAnimation = fragmentAnimations.enterAnimation;
                    }
                    if (adapterAnimation != 0) {
                        Animation animation = AnimationUtils.loadAnimation(context, adapterAnimation);
                        animation.setStartOffset(100);
                        animation.setAnimationListener(new ScrollBarAnimationListener(listView, 0));
                        // Removing the scroll bar fade delay lets the list's scroll bar behave
                        // with the ScrollBarAnimationListener attached for the enter case (0).
                        listView.setScrollBarDefaultDelayBeforeFade(0);
                        listView.setAnimation(animation);
                    }
                }
            }
        }

        // apply config to title and cancel button
        TextView titleLabel = titleView;
        // Styling needs configTask; without it the title and button keep only the primary color
        // set earlier.
        if (configTask != null) {
            ResultMapper.applyTitleStyle(titleLabel);
            ResultMapper.applyButtonStyle(cancelButton, configTask);
        }
    }

    @Override
    public final String getTag() {
        // Returns a fixed string, so every instance reports the same tag.
        return "ai.belmetor.bug.invocation.invocationdialog.f";
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement both interfaces; otherwise attaching fails at once with a
        // RuntimeException naming the context.
        if (context instanceof ActivityLink && context instanceof ActionCallback) {
            listener = (ActivityLink) context;
            callbacks = (ActionCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement InstabugDialogFragment.Callbacks" + " and AnimationProvider");
        }
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.ib_core_lyt_dialog_fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // beforeCreate runs ahead of the superclass onCreate.
        beforeCreate();
        super.onCreate(savedInstanceState);
        // The FragmentReference is created only once and kept when onCreate runs again.
        if (fragmentReference == null) {
        	fragmentReference = new FragmentReference(this);
        }

        int[] position = null;
        if (arguments != null) {
            position = arguments.getIntArray(ARG_ITEM_PATH);
        }

        ArrayList levelSelectedChildren = null;
        /* get current selected level's option's children */
        ArrayList pathChosenOptions = ServiceProvidersKt.pendingEvents;
        // Breaking out of this label skips the assignment at the end, so levelSelectedChildren
        // stays null for a bad path. With three top-level options, path {5} stops at the range
        // check; path {1} stops if that option has no children list.
        selectLevel:
        if (pathChosenOptions != null) {
            if (position != null && position.length != 0) {
                for (int step : position) {
                    if (step < 0 || step >= pathChosenOptions.size()) {
                        break selectLevel;
                    }
                    PromptOption next = (PromptOption) pathChosenOptions.get(step);
                    if (next != null) {
                        pathChosenOptions = next.children;
                    } else {
                        pathChosenOptions = null;
                    }
                    if (pathChosenOptions == null) {
                        break selectLevel;
                    }
                }
            }
            // An empty or absent path leaves pathChosenOptions at the top level, which becomes the
            // shown level.
            levelSelectedChildren = pathChosenOptions;
        }

        if (levelSelectedChildren != null) {
            // options is a new list, so removing the chat option below leaves the pendingEvents
            // lists unchanged; the PromptOption objects themselves are shared.
            options = new ArrayList(levelSelectedChildren);
            Collections.copy(options, levelSelectedChildren);

            //get chat options
            int chatIndex = -1;
            // Only the first DefaultPromptOption is taken out; any later ones remain ordinary
            // rows.
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i) instanceof DefaultPromptOption) {
                    chatIndex = i;
                    break;
                }
            }
            if (chatIndex != -1) {
                chatOption = (DefaultPromptOption) options.remove(chatIndex);
            }
        }
    }

    @Override
    public final void onDestroyView() {

        if (getContext() != null) {
            Context context = getContext();
            // Exit animations mirror the enter ones but use exitAnimation, no start offset, and
            // the listener's exit case (1).
            if (callbacks != null) {
                View titleLayout = findViewById(R.id.layout_title_container);
                if (titleLayout != null) {
                    Animation animation;
                    int adapterAnimation = 0;
                    BaseView animationsProvider = ((BelmetorDialogActivity) callbacks).C;
                    if (animationsProvider != null) {
                        DialogPresenter fragmentAnimations = (DialogPresenter) animationsProvider;
                        adapterAnimation = fragmentAnimations.exitAnimation;
                    }
                    if (adapterAnimation != 0) {
                        animation = AnimationUtils.loadAnimation(context, adapterAnimation);
                        titleLayout.setAnimation(animation);
                    }
                }

                if (listView != null) {
                    int adapterAnimation = 0;
                    BaseView animationsProvider = ((BelmetorDialogActivity) callbacks).C;
                    if (animationsProvider != null) {
                        DialogPresenter fragmentAnimations = (DialogPresenter) animationsProvider;
                        adapterAnimation = fragmentAnimations.exitAnimation;
                    }
                    if (adapterAnimation != 0) {
                        Animation animation = AnimationUtils.loadAnimation(context, adapterAnimation);
                        animation.setAnimationListener(new ScrollBarAnimationListener(listView, 1));
                        listView.setAnimation(animation);
                    }
                }
            }
        }

        // View fields are cleared before the superclass tears the view down, so later callbacks
        // such as onItemClick and onResume find them null and skip their work.
        titleView = null;
        listView = null;
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // With listener null, a late item click no longer reaches the host.
        listener = null;
        callbacks = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseView presenter = fragmentReference;
        if (presenter != null) {
            FragmentReference reference = (FragmentReference) presenter;
            // viewReference is read as a WeakReference; a collected fragment yields null and the
            // whole resume setup is skipped.
            WeakReference fragmentRef = (WeakReference) reference.viewReference;
            if (fragmentRef != null) {
                PromptOptionsDialogFragment fragment = (PromptOptionsDialogFragment) fragmentRef.get();
                if (fragment != null) {
                    WeakReference dialogRef = (WeakReference) reference.viewReference;
                    if (dialogRef != null) {
                        PromptOptionsDialogFragment dialogFragment = (PromptOptionsDialogFragment) dialogRef.get();
                        if (dialogFragment != null) {
                            if ((dialogFragment.titleView != null) &&
                                    (dialogFragment.arguments != null)
                                    && (dialogFragment.arguments.getString(ARG_TITLE) != null)) {
                                // The title text is set here on every resume, not in
                                // onViewCreated, and only when a title argument was given.
                                dialogFragment.titleView.setText(dialogFragment.arguments.getString(ARG_TITLE));
                            }
                        }
                    }

                    // Applies the primary color to the views under the fragment's root view.
                    PrimaryColorReceiverContainer.applyTo(fragment.rootView);

                    // hide the pbi container's descendants from accessibility services
                    View pbiContainer = fragment.findViewById(R.id.instabug_pbi_container);
                    // Descendants of the pbi container are hidden from accessibility services only
                    // while it is visible and accessibility is enabled.
                    if (pbiContainer != null && pbiContainer.getVisibility() == View.VISIBLE) {
                        if (AccessibilityUtils.isAccessibilityEnabled()) {
                            pbiContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (fragmentReference != null) {
        }
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (listView != null) {
            // Clearing the item listener stops further taps from sending a second selection;
            // nothing in this class sets it again.
            listView.setOnItemClickListener(null);
        }
        if (listener != null) {
            // The clicked position is looked up in options, the same list the adapter was given,
            // and the option goes to the host together with the main and pbi container views.
            PromptOption selectedOption = (PromptOption) AttachmentUtils.getOrNull(position, options);
            ((BelmetorDialogActivity) listener).L(selectedOption, new View[]{
                    findViewById(R.id.instabug_main_prompt_container),
                    findViewById(R.id.instabug_pbi_container)});
        }
    }
}
