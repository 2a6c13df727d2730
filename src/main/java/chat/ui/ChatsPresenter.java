/*
 * Keeps the chat list up to date. Each cache callback (invalidate, add, update, remove) only
 * pushes the current time into timeSubject. refreshChats rebuilds a sorted copy of the cached
 * chats and hands it to the fragment, which is held through a weak reference. For new messages, a
 * sound plays when the chat list is the visible fragment; otherwise a notification task is queued.
 */
package chat.ui;

import app.chat.ChatComparator;

import app.chat.ChatConversation;

import app.dispatch2.PaywallDebugViewModel;

import common.TypedDelegate;

import app.notification.TaggedHolder;

import app.ui.helpers.BelmetorListAdapter;

import cache.AdTracker;

import chatstore.HeaderSplitter;

import com.priraro.lamarr.R;

import contract.ChatScreen;
import contract.Context2;

import fragment.Fragment;
import fragment.FragmentHostActivity;
import fragment.FragmentManagerImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import messages.NewMessagesListener;

import mvp.BaseView;

public final class ChatsPresenter extends BaseView implements AdTracker, NewMessagesListener {
    /**
     * Set by the fragment's onStart and disposed in onStop.
     */
    public ChatsUpdateObserver cacheSubscription;
    /**
     * Null until onStart, so cache events before that are ignored.
     */
    public io.talbelia.subjects.d_2 timeSubject;

    public ChatsPresenter(Context2 context2) {
        super(context2);
    }

    public final void refreshChats() {
        ArrayList arrayList;
        // Copying and sorting happen under the presenter's lock; the list handed on is a new
        // ArrayList, so later cache changes do not alter what the adapter shows.
        synchronized (this) {
            if (HeaderSplitter.getChatsCache() != null) {
                arrayList = new ArrayList(HeaderSplitter.getChats());
            } else {
                arrayList = new ArrayList();
            }
            // Sorted in the reverse of ChatComparator's order.
            Collections.sort(arrayList, Collections.reverseOrder(new ChatComparator()));
        }
        WeakReference weakReference = (WeakReference) this.viewReference;
        if (weakReference != null) {
            ChatsFragment chatsFragment = (ChatsFragment) weakReference.get();
            if (chatsFragment != null) {
                // The fragment's field and the adapter's items both point at the new list, and
                // then the adapter redraws.
                chatsFragment.chats = arrayList;
                BelmetorListAdapter belmetorListAdapter = chatsFragment.chatsAdapter;
                belmetorListAdapter.items = arrayList;
                belmetorListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCacheInvalidated() {
        // The invalidated cache is not inspected; like the other three callbacks, this one only
        // emits the time, so all cache changes share one refresh signal.
        long currentTimeMillis = System.currentTimeMillis();
        io.talbelia.subjects.d_2 subject = this.timeSubject;
        if (subject != null) {
            subject.onNext(Long.valueOf(currentTimeMillis));
        }
    }

    @Override
    public final void onCachedItemAdded(Object obj) {
        ChatConversation chatConversation = (ChatConversation) obj;
        long currentTimeMillis = System.currentTimeMillis();
        io.talbelia.subjects.d_2 subject = this.timeSubject;
        if (subject != null) {
            subject.onNext(Long.valueOf(currentTimeMillis));
        }
    }

    @Override
    public final void onCachedItemUpdated(Object obj, Object obj2) {
        ChatConversation chatConversation = (ChatConversation) obj;
        ChatConversation chatConversation2 = (ChatConversation) obj2;
        long currentTimeMillis = System.currentTimeMillis();
        io.talbelia.subjects.d_2 subject = this.timeSubject;
        if (subject != null) {
            subject.onNext(Long.valueOf(currentTimeMillis));
        }
    }

    @Override
    public final void onCachedItemRemoved(Object obj) {
        ChatConversation chatConversation = (ChatConversation) obj;
        long currentTimeMillis = System.currentTimeMillis();
        io.talbelia.subjects.d_2 subject = this.timeSubject;
        if (subject != null) {
            subject.onNext(Long.valueOf(currentTimeMillis));
        }
    }

    @Override
    public final List onNewMessagesReceived(List list) {
        Fragment fragment;
        boolean z;
        WeakReference weakReference = (WeakReference) this.viewReference;
        // Nothing happens unless the fragment is still alive and attached to a host activity.
        if (!(weakReference == null || (fragment = (ChatsFragment) weakReference.get()) == null || ((ChatScreen) fragment).getHostActivity() == null)) {
            FragmentManagerImpl fragmentManagerImpl = fragment.fragmentManager;
            if (fragmentManagerImpl != null) {
                // The chat list counts as visible only when it is the fragment in the container.
                z = fragmentManagerImpl.findFragmentById(R.id.instabug_fragment_container) instanceof ChatsFragment;
            } else {
                z = false;
            }
            if (z) {
                TaggedHolder taggedHolder = TaggedHolder.getInstance();
                FragmentHostActivity hostActivity = ((ChatScreen) fragment).getHostActivity();
                taggedHolder.getClass();
                // While the list is on screen, only a sound plays, because the refresh already
                // shows the new messages.
                TaggedHolder.playSound(hostActivity);
            } else if (TypedDelegate.getAppContext() != null) {
                // Otherwise, if an app context exists, a mode-0 CacheUpdateTask is queued, and it
                // shows notifications for the received messages.
                PaywallDebugViewModel.getInstance().execute(new CacheUpdateTask(list, 0));
            }
        }
        // Returns null on every path.
        return null;
    }
}
