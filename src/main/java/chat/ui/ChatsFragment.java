/*
 * Screen that lists chat conversations. onCreate creates the presenter and an empty list,
 * onContentViewCreated puts an adapter over that list, and onStart and onStop attach and detach
 * the presenter from the cache tracker, the new-message registry and a timestamp stream that
 * drives refreshes. A click on a row passes the conversation id to the hosting chat activity's
 * presenter, which opens that chat.
 */
package chat.ui;

import app.bootstrap.AppUtils;

import app.bridge.RunnableDispatcher;

import app.chat.ChatConversation;

import app.click.ToolbarFragment;

import app.dispatch2.ChatsType;

import app.ui.helpers.BelmetorListAdapter;

import ai.belmetor.chat.ui.ChatActivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import cache.ArticleSelections;

import cache.Tracker;

import chatscreen.ChatActivityPresenter;

import com.google.android.gms.internal.measurement.a4_2;

import contract.Context2;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import messages.NewMessagesRegistry;

import mvp.BaseView;

public class ChatsFragment extends ToolbarFragment implements Context2, AdapterView.OnItemClickListener {
    /**
     * The presenter replaces this list on each refresh and points the adapter's items at the same
     * list.
     */
    public ArrayList chats;
    public BelmetorListAdapter chatsAdapter;
    /**
     * Stays null unless the host is a ChatActivity; in that case item clicks do nothing.
     */
    public ActionCallback chatsHost;

    @Override
    public final int getContentLayoutResId() {
        return com.priraro.lamarr.R.layout.instabug_fragment_chats;
    }

    @Override
    public final String getTitleText() {
        return a4_2.z(ChatsType.CONVERSATIONS_LIST_TITLE, getString(com.priraro.lamarr.R.string.instabug_str_conversations));
    }

    @Override
    public final void onContentViewCreated(View view, Bundle bundle) {
        ImageButton imageButton = (ImageButton) view.findViewById(com.priraro.lamarr.R.id.instabug_btn_toolbar_right);
        if (imageButton != null) {
            // 8 is View.GONE, so the right toolbar button is removed from the layout.
            imageButton.setVisibility(8);
        }
        ListView listView = (ListView) view.findViewById(com.priraro.lamarr.R.id.instabug_lst_chats);
        if (listView != null) {
            listView.setOnItemClickListener(this);
            // The adapter wraps the list created in onCreate, so onCreate must have run before the
            // view is built.
            BelmetorListAdapter belmetorListAdapter = new BelmetorListAdapter(this.chats, getBugComponent(), 1);
            this.chatsAdapter = belmetorListAdapter;
            listView.setAdapter(belmetorListAdapter);
        }
        ImageButton imageButton2 = (ImageButton) view.findViewById(com.priraro.lamarr.R.id.instabug_btn_toolbar_left);
        if (imageButton2 != null) {
            imageButton2.setTag(com.priraro.lamarr.R.id.TAG_BTN_CLOSE, "instabug_btn_close");
            imageButton2.setContentDescription(getString(com.priraro.lamarr.R.string.ibg_chats_conversations_close_content_description));
        }
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getHostActivity() != null && (getHostActivity() instanceof ChatActivity)) {
            this.chatsHost = (ActionCallback) getHostActivity();
        }
        // The presenter and list set here are the ones onContentViewCreated and onStart rely on.
        this.presenter = new ChatsPresenter(this);
        this.chats = new ArrayList();
    }

    @Override
    public final void onStart() {
        this.called = true;
        BaseView baseView = this.presenter;
        if (baseView != null) {
            ChatsPresenter chatsPresenter = (ChatsPresenter) baseView;
            // A new subject is made on every start; cache callbacks push timestamps into it, and
            // the chain built below carries them to ChatsUpdateObserver.
            io.talbelia.subjects.d_2 timeSubject = chatsPresenter.timeSubject = new io.talbelia.subjects.d_2();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            io.talbelia.g scheduler = io.talbelia.schedulers.e_2.a;
            io.talbelia.internal.functions.e_2.b(unit, "unit is null");
            io.talbelia.internal.functions.e_2.b(scheduler, "scheduler is null");
            io.talbelia.a_2 updates = new io.talbelia.internal.operators.observable.g(timeSubject, scheduler, 0)
                    .d(io.talbelia.android.schedulers.b_2.a());
            ChatsUpdateObserver observer = new ChatsUpdateObserver(chatsPresenter, 0);
            updates.f(observer);
            // Stored so onStop can dispose it; a later onStart replaces it with a new
            // subscription.
            chatsPresenter.cacheSubscription = observer;
            // Subscribing can throw IllegalArgumentException; the failure is reported and onStart
            // carries on without cache callbacks.
            try {
                Tracker.getInstance().subscribe(chatsPresenter);
            } catch (IllegalArgumentException e) {
                android.support.v4.media.session.b_2.t("ChatsPresenter", "Couldn't subscribe to cache", e);
                com.bumptech.glide.c_2.g("Couldn't subscribe to cache", 0, e);
            }
            ArrayList listeners = NewMessagesRegistry.getInstance().listeners;
            // The contains check keeps the presenter from being registered twice if onStart
            // repeats without a matching onStop.
            if (!listeners.contains(chatsPresenter)) {
                listeners.add(chatsPresenter);
            }
            // Fills the list at once instead of waiting for the first cache event.
            chatsPresenter.refreshChats();
        }
        if (AppUtils.isTalkBackEnabled()) {
            // When TalkBack is on, a RunnableDispatcher for this fragment is posted to the main
            // thread 300 ms later.
            new Handler(Looper.getMainLooper()).postDelayed(new RunnableDispatcher(this, 15), 300);
        }
    }

    @Override
    public final void onStop() {
        this.called = true;
        BaseView baseView = this.presenter;
        if (baseView != null) {
            ChatsPresenter chatsPresenter = (ChatsPresenter) baseView;
            Tracker d = Tracker.getInstance();
            // Mirrors the subscribe in onStart; the cache is looked up and null-checked, so
            // stopping still works when that cache was never created.
            if (d.getCache("chats_memory_cache") != null) {
                ArticleSelections c = d.getCache("chats_memory_cache");
                if (c != null) {
                    c.listeners.remove(chatsPresenter);
                }
            }
            NewMessagesRegistry.getInstance().listeners.remove(chatsPresenter);
            io.talbelia.observers.a_2 subscription = chatsPresenter.cacheSubscription;
            // Disposing stops timestamps from reaching the presenter once the screen has stopped;
            // a subscription that is already disposed is left alone.
            if (subscription != null && !subscription.isDisposed()) {
                chatsPresenter.cacheSubscription.dispose();
            }
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        ActionCallback actionCallback = this.chatsHost;
        if (actionCallback != null) {
            // The clicked row's conversation id is sent to the activity's presenter, but only if
            // that presenter exists.
            String str = ((ChatConversation) adapterView.getItemAtPosition(i)).id;
            BaseView baseView = ((ChatActivity) actionCallback).C;
            if (baseView != null) {
                ((ChatActivityPresenter) baseView).openChat(str);
            }
        }
    }

    @Override
    public final String getScreenTag() {
        // Fixed tag that names this screen.
        return "ai.belmetor.chat.ui.chats.d";
    }
}
