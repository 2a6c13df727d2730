/*
 * Runs one of many unrelated actions, chosen by the integer kind fixed at construction, and treats
 * the single target object as whatever type that action needs. run() is the only entry point: it
 * switches on kind, casts target, and either does the work inline or hands it to private helpers
 * for chat syncing, session start and the socket handshake. The branches cover UI updates, survey
 * and announcement display, and setup of a local database repository with restore of saved writes.
 * They also cover measurement upload and lifecycle steps, user-record cleanup, and both the
 * reading and writing side of a web socket connection. Instances share nothing beyond their two
 * final fields, so a kind paired with the wrong target fails only when run() casts it.
 */
package tasks2;

import ai.belmetor.apm.APMPlugin;
import ai.belmetor.bug.s_2;
import ai.belmetor.featuresrequest.ui.FeaturesRequestActivity;
import ai.belmetor.featuresrequest.ui.custom.ThanksActivity;
import ai.belmetor.library.util.TimeUtils;
import ai.belmetor.survey.announcements.ui.activity.AnnouncementActivity;
import ai.belmetor.survey.ui.SurveyActivity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import addfeature.ScreenLoader;
import addfeature.ScreenLoaderTask;

import announcements.Announcement;

import app.airship2.TaskRunnable2;
import app.bootstrap.AppUtils;
import app.chat.ChatConversation;
import app.chat.ChatMessage;
import app.core9.TypedHolder;
import app.dispatch6.RunnableDispatcher;
import app.features3.ServiceProvidersKt;
import app.feedback2.DelegatingHandler;
import app.flow7.Dispatcher2;
import app.fragment.ForegroundTracker;
import app.main.ObserveBookmarksUseCase;
import app.measurement.service.AiIconPreviewProvider;
import app.measurement.service.AppLogger;
import app.measurement.service.ButtonSize;
import app.measurement.service.ConfigSource;
import app.measurement.service.ConnectTask;
import app.measurement.service.EventManager;
import app.measurement.service.EventRecord;
import app.measurement.service.LoadResult;
import app.measurement.service.MeasurementConfig;
import app.measurement.service.MeasurementDatabase;
import app.measurement.service.MeasurementFlags;
import app.measurement.service.MeasurementRuntime;
import app.measurement.service.MeasurementService;
import app.measurement.service.MeasurementServiceClient;
import app.measurement.service.MetadataStore;
import app.measurement.service.PlaybackCaption;
import app.measurement.service.PlayerState;
import app.measurement.service.QueueItem;
import app.measurement.service.SelectionState;
import app.measurement.service.ServiceCallTask;
import app.measurement.service.ServiceConnectionHolder;
import app.measurement.service.SettingsStore;
import app.measurement.service.TextContent;
import app.measurement.service.TriggerObserver;
import app.measurement.service.TriggerTask;
import app.measurement.service.UploadController;
import app.player.state.TaggedDelegate;
import app.runtime.TaggedAction;
import app.screenloading.ScreenLoadingCoordinator;
import app.trace.TimedTrace;
import app.transition.HashUtils;
import app.url.ChannelState;
import app.url.Helpers;

import actions.DeferredAction;

import appcore.AppInstance;

import auth.TokenProviderHolder;

import banner.BannerController;

import app.database.dao.RequestDispatcher;
import callbacks.WriteTask;

import chatstate.CardImageStyle;
import chatstate.HeaderSplitter;

import app.push.ChatSyncManager;

import checks.Checks;

import com.android.billingclient.api.y;
import com.priraro.lamarr.R;
import com.google.android.gms.internal.ads.cx_2;
import com.google.android.gms.internal.ads.du_2;
import com.google.android.gms.internal.ads.r90_2;
import com.google.android.gms.internal.ads.s2;
import com.google.android.gms.internal.ads.zq_2;
import com.google.android.gms.internal.measurement.i4_2;
import com.google.android.gms.internal.measurement.j4;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import config.UploadSettings;

import connection.ConnectionCallbacks;

import contracts.FeaturesListCallbacks;

import database.DatabaseManager;
import database.DatabaseWrapper;

import dbandroid.BackgroundListener;
import dbandroid.PersistenceStorage;
import dbandroid.TokenListener;

import dbconnection.OpenNotifier;
import dbconnection.PlaybackDispatcher;

import dbcore.CompoundWrite;
import dbcore.HostInfo;
import dbcore.InfoKeys;
import dbcore.MergeSpec;
import dbcore.Path;
import dbcore.RepoContext;
import dbcore.UserWrite;

import dberrors.DatabaseException;

import dbpersistence.PersistenceManager;
import dbpersistence.TrackedQueries;

import dbsnapshot.ChildKey;
import dbsnapshot.Node;
import dbsnapshot.Nodes;

import dbutil.AudioModeButtons;
import dbutil.OffsetClock;
import dbutil.RepoExecutor;

import dialogs.LoadingDialog;

import errors.ErrorReporter;

import executors.NamedExecutors;

import app.featurerequest.details.FeatureDetailsFragment;

import featureslist.FeaturesListPresenter;
import featureslist.FeaturesListTab;

import featuresmain.FeaturesMainFragment;

import featuresui.FeaturesListFragment;

import fragment.AggregateMetrics;
import fragment.Fragment;
import fragment.FragmentManagerImpl;
import fragment.FragmentTransaction;
import fragment.PendingOperations;
import fragment.PopBackStackOperation;
import fragment.SupportFragmentManager;

import handshake.ActionQueue;

import holders.Holder;
import holders.ValueBox;

import io.talbelia.internal.functions.d_2;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import listeners.DataTreeListener;
import listeners.InfoTreeListener;

import app.logging.Logger;

import myfeatures.MyFeaturesTab;

import org.json.JSONException;

import persistence.NoopPersistenceManager;

import platform.AndroidPlatform;

import presentation.PresentationGate;

import providers.AudioRelationLoader;

import refs.PresenterRef;

import runloop.RunLoop;

import runtime.RuntimeHolder;

import app.prefs2.ApmConfig;
import session.store.InsertSessionTask;
import session.PreviousSessionTask;
import session.RunningSession;
import fragment.cache.SessionCacheModel;
import app.holder4.SessionListener;
import session.SessionLogger;
import session.SessionRepository;
import app.holder4.SessionStore;

import setup.UploadSetup;

import shared.TaskContext;

import surveymodel.Question;
import survey3.Survey;

import surveytasks.SurveyPresenter;
import surveytasks.SurveyShowTask;

import text.Messages;
import text.Strings;
import text.TextUtil;

import timing.SessionTimer;

import ui.EventType;
import ui.InteractionSettings;
import ui.SurveyEvent;
import ui.UserInteraction;

import usercleanup.UserCleaner;
import usercleanup.UserEntry;

import votes.VoteHandler;
import votes.VoteRequest;

import websocket.WebSocket;
import websocket.WebSocketException;
import websocket.WebSocketWriter;

/**
 * Both fields are set once and never change, so one instance repeats the same action each time
 * run() is called. The constructors do not check that the target suits the kind, so a wrong
 * pairing surfaces as a ClassCastException inside run().
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 through 28 each have a case, and every other value,
     * negative ones included, reaches the default branch, which treats target as a
     * WebSocketWriter.
     */
    public final int kind;

    /**
     * For several kinds this is a wrapper rather than the object acted on: kind 8 reads a
     * presenter out of it, kind 9 a PresenterRef, kind 10 a Holder of cleaners, kind 19
     * ConnectionCallbacks, and kind 26 a TaggedDelegate around a pair.
     */
    public final Object target;

    /**
     * General constructor that accepts any kind and target as given; the three constructors at the
     * end instead fix the kind from their argument types.
     */
    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Expects target to be a TaskRunnable2 whose first element is a WeakReference to a Context and
     * whose second is a TaskContext carrying the callback and the syncing flag. With no live
     * context, the callback only receives the stored time-to-live. With a context and messaging
     * enabled, the sync request is sent. Otherwise the callback gets a time-to-live of at least 30
     * and the syncing flag is cleared.
     */
    private final void syncChats() {
        TaskRunnable2 taskRunnable2 = (TaskRunnable2) this.target;
        TaskContext syncContext = (TaskContext) taskRunnable2.second;
        Reference reference = (WeakReference) taskRunnable2.first;
        // Fallback time-to-live used whenever the Holder singleton holds no SharedPreferences; the
        // same 60 is also the default for a missing "ibc_ttl" key.
        long defaultTtl = 60L;
        // A null reference and a cleared one are treated alike, since either way there is no
        // context to start a request with.
        if (reference == null || reference.get() == null) {
            try {
                ObserveBookmarksUseCase syncCallback = (ObserveBookmarksUseCase) syncContext.callback;
                SharedPreferences preferences = (SharedPreferences) Holder.getInstance().value;
                // On this path the stored value is passed unclamped, so a stored 10 reaches the
                // callback as 10, unlike the offline branch below.
                syncCallback.accept(preferences != null ? preferences.getLong("ibc_ttl", 60L) : defaultTtl);
            } catch (Exception e8) {
                // Any failure here, including a ClassCastException from the holder's value, is
                // only logged, so the callback may then not be called at all on this path.
                HashUtils.logException(e8, new StringBuilder("Exception was occurred,"), "BELMETOR-BR");
            }
        } else {
            Context context = (Context) reference.get();
            ObserveBookmarksUseCase syncCallback = (ObserveBookmarksUseCase) syncContext.callback;
            AtomicBoolean isSyncingChats = (AtomicBoolean) syncContext.syncing;
            // A request is made only when AppUtils.isInAppMessagingAndRepliesEnabled() is true;
            // the else branch skips the network call entirely and just reports a time-to-live.
            if (AppUtils.isInAppMessagingAndRepliesEnabled()) {
                try {
                    // lets the JSONException handler below compile
                    if (false) {
                        throw (JSONException) null;
                    }
                    d_2.o().getClass();
                    List readQueue = d_2.c();
                    ChatSyncManager chatSyncManager = ChatSyncManager.getInstance();
                    // The last sync time and the cached chats are both read from HeaderSplitter
                    // and sent along with the request.
                    long lastSyncTime = HeaderSplitter.getLastSyncTime();
                    CardImageStyle chatsCache = HeaderSplitter.getChatsCache();
                    int messagesCount;
                    // Counts, across every cached conversation, the messages for which
                    // s_2.a(state, 5) is true. For example, two conversations whose messages pass
                    // the check 1 and 2 times give 3; with no cache the count is 0.
                    if (chatsCache != null) {
                        Iterator iterator = chatsCache.getChats().iterator();
                        messagesCount = 0;
                        while (iterator.hasNext()) {
                            ArrayList messages = ((ChatConversation) iterator.next()).getMessages();
                            int size = messages.size();
                            int i = 0;
                            // The index is advanced before the check rather than at the loop's
                            // end, which still visits each message exactly once.
                            while (i < size) {
                                Object message = messages.get(i);
                                i++;
                                if (s_2.a(((ChatMessage) message).state, 5)) {
                                    messagesCount++;
                                }
                            }
                        }
                    } else {
                        messagesCount = 0;
                    }
                    d_2.o().getClass();
                    // The reply is handled by a RequestDispatcher of kind 18 that carries the sync
                    // context, the context, the callback and the queue read earlier, so all of
                    // them travel with the request.
                    chatSyncManager.syncMessages(lastSyncTime, messagesCount, d_2.q(),
                            new RequestDispatcher(18, syncContext, context, syncCallback, readQueue));
                } catch (JSONException unused) {
                    // A JSONException while building the request becomes onSyncFailed with the
                    // same callback; other exceptions are not caught here and leave this method.
                    syncContext.onSyncFailed(syncCallback);
                }
            } else {
                android.support.v4.media.session.b_2.s("BELMETOR-BR", "Can't sync chats because device is offline");
                try {
                    SharedPreferences preferences = (SharedPreferences) Holder.getInstance().value;
                    // The inner max turns a negative stored value into 0, and the outer max raises
                    // anything below 30 to 30. A stored 10 or -5 becomes 30, while 120 stays 120.
                    syncCallback.accept(Math.max(30L, Math.max(0L,
                            preferences != null ? preferences.getLong("ibc_ttl", 60L) : defaultTtl)));
                } catch (Exception e12) {
                    android.support.v4.media.session.b_2.s("BELMETOR-BR", "Syncing chats got error: " + e12.getMessage());
                } finally {
                    // The flag is cleared in finally, so a throwing callback still lets a later
                    // sync start.
                    isSyncingChats.set(false);
                }
            }
        }
    }

    /**
     * Holding APMPlugin.lock for the whole method makes the running-session check and the creation
     * of the new session one step for every caller that also takes this lock, so two concurrent
     * starts cannot both insert. Target is a TaggedDelegate whose delegate pair holds the
     * RunningSession first and the SessionStore second.
     */
    private final void startSession() {
        synchronized (APMPlugin.lock) {
            if (((SessionStore) ((TaskRunnable2) ((TaggedDelegate) this.target).delegate).second).getCurrentSession() == null) {
                TaskRunnable2 pair = (TaskRunnable2) ((TaggedDelegate) this.target).delegate;
                SessionRepository repository = ((SessionStore) pair.second).repository;
                RunningSession runningSession = (RunningSession) pair.first;
                DelegatingHandler handler = (DelegatingHandler) repository.handler;
                // The insert runs synchronously on this thread; if it throws, the error goes to
                // the repository handler's reporter and the result becomes null.
                InsertSessionTask insertTask = new InsertSessionTask(repository, runningSession);
                Object previousResult = null;
                Object insertResult;
                try {
                    insertResult = insertTask.execute();
                } catch (Exception e) {
                    ((ErrorReporter) handler.reporter).report(e);
                    insertResult = null;
                }
                // The result is stored as both the current and the last session even when it is
                // null. A null current session then makes the block below skip, so no listener
                // hears of a failed start.
                SessionCacheModel session = (SessionCacheModel) insertResult;
                SessionStore sessionStore2 = (SessionStore) ((TaskRunnable2) ((TaggedDelegate) this.target).delegate).second;
                // Each field is written while holding the store's own monitor, which is separate
                // from APMPlugin.lock.
                synchronized (sessionStore2) {
                    sessionStore2.currentSession = session;
                }
                SessionStore sessionStore3 = (SessionStore) ((TaskRunnable2) ((TaggedDelegate) this.target).delegate).second;
                synchronized (sessionStore3) {
                    sessionStore3.lastSession = session;
                }
                // The current session is read back from the store instead of reusing the local
                // value, so the steps below act on what the store now returns.
                SessionCacheModel b12 = ((SessionStore) ((TaskRunnable2) ((TaggedDelegate) this.target).delegate).second).getCurrentSession();
                if (b12 != null) {
                    SessionStore sessionStore4 = (SessionStore) ((TaskRunnable2) ((TaggedDelegate) this.target).delegate).second;
                    sessionStore4.getClass();
                    // A session whose id is the string "1" triggers onFirstSession on the store's
                    // config, if one is set.
                    if ("1".equals(b12.id)) {
                        ApmConfig apmConfig = sessionStore4.config;
                        if (apmConfig != null) {
                            apmConfig.onFirstSession();
                        }
                    }
                    ((SessionStore) ((TaskRunnable2) ((TaggedDelegate) this.target).delegate).second).onSessionStarted();
                    SessionRepository repository2 = ((SessionStore) ((TaskRunnable2) ((TaggedDelegate) this.target).delegate).second).repository;
                    String sessionId = b12.id;
                    DelegatingHandler handler2 = (DelegatingHandler) repository2.handler;
                    // Looks up the session before the new one by the new id. A failure is reported
                    // and previousSession stays null, and listeners are still notified with that
                    // null.
                    PreviousSessionTask previousTask = new PreviousSessionTask(repository2, sessionId);
                    try {
                        previousResult = previousTask.execute();
                    } catch (Exception e) {
                        ((ErrorReporter) handler2.reporter).report(e);
                    }
                    SessionCacheModel previousSession = (SessionCacheModel) previousResult;
                    // Listeners come from the ServiceProvidersKt instance and are iterated through
                    // an unmodifiable view, so nothing can be removed through this iterator while
                    // listeners are called.
                    for (Iterator iterator = Collections.unmodifiableCollection((Set) ServiceProvidersKt.getInstance().listeners).iterator(); iterator.hasNext();) {
                        SessionListener onNewSessionStarted = (SessionListener) iterator.next();
                        onNewSessionStarted.onNewSessionStarted(b12, previousSession);
                    }
                }
            } else {
                // Starting while a session already exists does nothing beyond this log line.
                SessionLogger.logInfo("Attempted to start session while another session is already running. Skipping..");
            }
        }
    }

    /**
     * Runs the client side of the opening handshake, then the receive loop, on the calling thread.
     * The socket is first published on the WebSocket under its monitor, so a state of 5 set by
     * another thread is seen and the new socket is closed at once. After the reply is read and
     * checked, the writer and receiver are wired to the streams, the writer thread starts and an
     * open notification is posted. Every exit, including the early return, passes through the
     * finally that calls closeSocket.
     */
    private final void performHandshake() {
        WebSocket webSocket = (WebSocket) this.target;
        try {
            Socket socket = webSocket.createSocket();
            synchronized (webSocket) {
                webSocket.socket = socket;
                if (webSocket.state == 5) {
                    try {
                        webSocket.socket.close();
                    } catch (IOException e8) {
                        // This RuntimeException is still inside the outer try, so it reaches the
                        // Throwable handler and is reported as an error while connecting.
                        throw new RuntimeException(e8);
                    }
                    webSocket.socket = null;
                    return;
                }
            }
            DataInputStream dataInputStream = new DataInputStream(socket.getInputStream());
            OutputStream outputStream = socket.getOutputStream();
            // The request bytes are sent before anything is read; the reply is then read one byte
            // at a time from the same socket.
            outputStream.write(webSocket.handshake.getHandshakeBytes());
            // Each reply line, including its CR LF, must fit in 1000 bytes; the buffer is replaced
            // after every complete line.
            byte[] bArr = new byte[1000];
            ArrayList<String> arrayList = new ArrayList<>();
            boolean z12 = false;
            int i12 = 0;
            while (!z12) {
                int read = dataInputStream.read();
                if (read != -1) {
                    bArr[i12] = (byte) read;
                    int i13 = i12 + 1;
                    // A line ends only when the byte just stored is LF (10) and the one before it
                    // is CR (13); a lone LF does not end a line.
                    if (bArr[i12] != 10 || bArr[i12 - 1] != 13) {
                        // Filling the buffer without a line end is an error: when the 1000th byte
                        // of a line is not its closing LF, i13 reaches 1000 and the exception is
                        // thrown.
                        if (i13 == 1000) {
                            throw new WebSocketException("Unexpected long line in handshake: " + new String(bArr, WebSocket.UTF8));
                        }
                        i12 = i13;
                    } else {
                        // The string is built from the whole buffer, so unfilled positions decode
                        // as zero characters. trim() removes those along with CR, LF and spaces,
                        // since it strips every character up to U+0020. A line that trims to empty
                        // is the blank line that ends the header block.
                        String str = new String(bArr, WebSocket.UTF8);
                        if (str.trim().equals("")) {
                            z12 = true;
                        } else {
                            arrayList.add(str.trim());
                        }
                        // A new buffer is needed because each string is built from the full array;
                        // reusing it would carry bytes of a longer earlier line into a shorter
                        // later one.
                        bArr = new byte[1000];
                        i12 = 0;
                    }
                } else {
                    // Reaching end of stream before the blank line means the server closed the
                    // connection mid-handshake.
                    throw new WebSocketException("Connection closed before handshake was complete");
                }
            }
            // The first line is the status line; it is checked on its own and then removed,
            // leaving only header lines. If the very first line read is blank, the list is empty
            // and get(0) throws, which the Throwable handler reports.
            String statusLine = arrayList.get(0);
            webSocket.handshake.getClass();
            ActionQueue.verifyStatusLine(statusLine);
            arrayList.remove(0);
            HashMap<String, String> headers = new HashMap<>();
            for (String line : arrayList) {
                // Splitting at the first ": " only keeps values that themselves contain ": "
                // whole. A line without that separator has no parts[1] and throws. Names and
                // values are lowercased with Locale.US so the check does not depend on the device
                // locale, and a repeated header name keeps only its last value.
                String[] parts = line.split(": ", 2);
                String name = parts[0];
                Locale locale = Locale.US;
                headers.put(name.toLowerCase(locale), parts[1].toLowerCase(locale));
            }
            webSocket.handshake.getClass();
            ActionQueue.verifyHeaders(headers);
            // Only after both checks pass does the writer get a channel over the same output
            // stream and the receiver the input stream. State 3 is set before the writer thread
            // starts, so an IO failure in the writer already sees state 3 and closes the socket.
            WebSocketWriter writer = webSocket.writer;
            writer.getClass();
            writer.channel = Channels.newChannel(outputStream);
            webSocket.receiver.input = dataInputStream;
            webSocket.state = 3;
            webSocket.writer.innerThread.start();
            // The open notification goes through the event handler's executor instead of being
            // called here, so it does not run on this socket thread.
            du_2 eventHandler = webSocket.eventHandler;
            ((ScheduledExecutorService) ((cx_2) eventHandler.c).i).execute(new OpenNotifier(eventHandler, 0));
            // The receive loop runs on this thread; the finally below closes the socket only after
            // it returns or throws.
            webSocket.receiver.run();
        } catch (WebSocketException e12) {
            // Handshake failures are reported as they are; any other throwable is wrapped with its
            // message and kept as the cause.
            webSocket.eventHandler.A(e12);
        } catch (Throwable th2) {
            webSocket.eventHandler.A(new WebSocketException("error while connecting: " + th2.getMessage(), th2));
        } finally {
            webSocket.closeSocket();
        }
    }

    /**
     * Dispatches on kind. Each case returns after its action, and each expects target to be
     * exactly the type it casts to.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            // Needs the activity's fragment manager: when C() returns null nothing happens and no
            // follow-up is scheduled.
            case 0: {
                AnnouncementActivity announcementActivity = (AnnouncementActivity) this.target;
                if (announcementActivity.C() != null) {
                    Fragment fragment = announcementActivity.C().findFragmentById(R.id.instabug_fragment_container);
                    // The fragment in the container is removed only when E is also set; the
                    // removal carries the flyout animation as its second animation argument.
                    if (fragment != null && announcementActivity.E) {
                        SupportFragmentManager manager = announcementActivity.C();
                        manager.getClass();
                        FragmentTransaction transaction = new FragmentTransaction(manager);
                        transaction.setAnimations(0, R.anim.instabug_anim_flyout_to_bottom, 0, 0);
                        transaction.remove(fragment);
                        transaction.commit();
                    }
                    // The no-argument Handler binds to the current thread's Looper, so this case
                    // must run on a thread that has one. A RunnableDispatcher of kind 29 wrapping
                    // this task is posted 300 ms later, and both the handler and the dispatcher
                    // are kept on the activity.
                    Handler handler = new Handler();
                    announcementActivity.H = handler;
                    announcementActivity.I = new RunnableDispatcher(this, 29);
                    handler.postDelayed(announcementActivity.I, 300L);
                }
                return;
            }
            case 1: {
                // Builds a database repository in order: a connection with its token providers,
                // the persistence layer, the info and data trees, then a restore of saved user
                // writes, and finally the initial info values. The order matters because restored
                // writes are sent on repo.connection and applied to repo.dataTree, so both must
                // exist first.
                ScreenLoadingCoordinator repo = (ScreenLoadingCoordinator) this.target;
                HostInfo hostInfo = (HostInfo) repo.hostInfo;
                String host = hostInfo.host;
                String namespace = hostInfo.namespace;
                boolean secure = hostInfo.secure;
                // The connection details come straight from the repo's HostInfo: host, namespace
                // and the secure flag.
                i4_2 connectionInfo = new i4_2(13, host, namespace, secure);
                RepoContext repoContext = (RepoContext) repo.context;
                AndroidPlatform androidPlatform = repoContext.getPlatform();
                Logger logger = repoContext.logger;
                TokenProviderHolder authProvider = repoContext.authProvider;
                RunLoop runLoop = repoContext.runLoop;
                // A missing run loop is rejected before any object is created; the executor taken
                // from it is shared by both token providers and the connection context.
                if (runLoop == null) {
                    throw new RuntimeException("Custom run loops are not supported!");
                }
                RepoExecutor executor = (RepoExecutor) runLoop.executor;
                // The auth provider and the app-check provider are wrapped the same way, with kind
                // 28 and the run loop's executor.
                TaggedAction authTokenProvider = new TaggedAction(28, authProvider, executor);
                r90_2 appCheckProvider = repoContext.appCheckProvider;
                if (runLoop == null) {
                    throw new RuntimeException("Custom run loops are not supported!");
                }
                TaggedAction appCheckTokenProvider = new TaggedAction(28, appCheckProvider, executor);
                if (runLoop == null) {
                    throw new RuntimeException("Custom run loops are not supported!");
                }
                boolean persistenceEnabled = repoContext.persistenceEnabled;
                String userAgent = repoContext.userAgent;
                AppInstance app = repoContext.app;
                // checkNotDeleted runs before the options are read, so a deleted app instance
                // stops the setup here.
                app.checkNotDeleted();
                String applicationId = app.options.applicationId;
                // Context.getDir creates the private "sslcache" directory when it is absent, and
                // its absolute path goes into the connection context.
                String absolutePath = ((Context) repoContext.getPlatform().context).getApplicationContext().getDir("sslcache", 0)
                        .getAbsolutePath();
                TaskContext connectionContext = new TaskContext(logger, authTokenProvider, appCheckTokenProvider, executor,
                        persistenceEnabled, userAgent, applicationId, absolutePath);
                androidPlatform.getClass();
                PlaybackDispatcher connection = new PlaybackDispatcher(connectionContext, connectionInfo, repo);
                ((AppInstance) androidPlatform.app).addBackgroundListener(new BackgroundListener(connection));
                // The connection is registered as a background listener on the platform's app
                // before it is stored on the repo.
                repo.connection = connection;
                TokenProviderHolder authHolder = repoContext.authProvider;
                RepoExecutor authExecutor = (RepoExecutor) repoContext.runLoop.executor;
                // Token listeners on both providers use the run loop's executor, the auth one
                // registered with 1 and the app-check one with 0 as last argument. The connection
                // is initialized only after both are registered.
                io.talbelia.internal.functions.b_2 authListener = new io.talbelia.internal.functions.b_2(20);
                ((AudioRelationLoader) authHolder.provider).addTokenListener(new TokenListener(authExecutor, authListener, 1));
                r90_2 appCheckHolder = repoContext.appCheckProvider;
                RepoExecutor appCheckExecutor = (RepoExecutor) repoContext.runLoop.executor;
                io.talbelia.internal.functions.c_2 appCheckListener = new io.talbelia.internal.functions.c_2(20);
                ((AudioRelationLoader) appCheckHolder.b).addTokenListener(new TokenListener(appCheckExecutor, appCheckListener, 0));
                ((PlaybackDispatcher) repo.connection).initialize();
                String repoHost = hostInfo.host;
                PersistenceManager persistenceManager;
                if (repoContext.persistenceEnabled) {
                    AndroidPlatform persistencePlatform = repoContext.persistencePlatform;
                    persistencePlatform.getClass();
                    String persistenceKey = repoContext.persistenceKey;
                    // The persistence key is scoped by host: host h with key k gives "h_k".
                    String sessionKey = Strings.concat(repoHost, "_", persistenceKey);
                    HashSet usedKeys = (HashSet) persistencePlatform.usedKeys;
                    // Each host and key pair may be claimed once per persistence platform; a
                    // second repo asking for the same pair gets a DatabaseException before any
                    // storage is opened.
                    if (usedKeys.contains(sessionKey)) {
                        String message = Messages.concat("SessionPersistenceKey '", persistenceKey, "' has already been used.");
                        throw new DatabaseException(message);
                    }
                    usedKeys.add(sessionKey);
                    // The key is recorded before the storage is built, so it stays claimed even if
                    // a later step fails.
                    PersistenceStorage storage = new PersistenceStorage((Context) persistencePlatform.context, repoContext, sessionKey);
                    long cacheSize = repoContext.cacheSize;
                    s2 cachePolicy = new s2(cacheSize, 5);
                    io.reactivex.internal.functions.j_2 clock = new io.reactivex.internal.functions.j_2();
                    // The persistence manager is assembled field by field from the storage, a
                    // logger named "Persistence", tracked queries built over the same storage, and
                    // the cache policy made from the configured cache size.
                    zq_2 defaultManager = new zq_2();
                    persistenceManager = defaultManager;
                    defaultManager.a_3 = 0L;
                    defaultManager.b = storage;
                    Dispatcher2 persistenceLogger = repoContext.getLogger("Persistence");
                    defaultManager.d = persistenceLogger;
                    defaultManager.c = new TrackedQueries(storage, persistenceLogger, clock);
                    defaultManager.e = cachePolicy;
                } else {
                    // With persistence off, a NoopPersistenceManager takes its place, so the
                    // restore below runs either way over whatever loadUserWrites returns.
                    persistenceManager = new NoopPersistenceManager(4);
                }
                // Info data starts as an empty node before the info tree is created.
                ValueBox infoValues = new ValueBox(8);
                infoValues.value = Nodes.EMPTY;
                repo.infoData = infoValues;
                repo.eventRaiser = new d_2(20);
                OffsetClock serverClock = new OffsetClock();
                // The write tree gets its own fresh OffsetClock.
                repo.writeTree = new ActionQueue(null, null, serverClock);
                NoopPersistenceManager infoPersistence = new NoopPersistenceManager(4);
                InfoTreeListener infoListener = new InfoTreeListener(repo);
                // The info tree always uses a no-op persistence manager, while the data tree uses
                // the one chosen above; each tree has its own listener bound to the repo.
                repo.infoTree = new MergeSpec(repoContext, infoPersistence, infoListener);
                DataTreeListener dataListener = new DataTreeListener(repo);
                repo.dataTree = new MergeSpec(repoContext, persistenceManager, dataListener);
                Dispatcher2 repoLogger = (Dispatcher2) repo.logger;
                List writes = persistenceManager.loadUserWrites();
                // The map built from the repo clock is passed to every resolution step below, so
                // all restored writes resolve against the same values.
                HashMap serverValues = com.bumptech.glide.c_2.v((s2) repo.clock);
                // Starting at Long.MIN_VALUE lets the first write pass. After that ids must
                // strictly increase: 3 then 5 passes, while 5 then 5, or 5 then 4, throws before
                // the later write is sent.
                long lastWriteId = Long.MIN_VALUE;
                for (UserWrite write : (List<UserWrite>) writes) {
                    // Each restored write gets its own completion holder carrying the repo, false
                    // and the write.
                    TypedHolder onComplete = new TypedHolder(22, repo, false, write);
                    long writeId = write.writeId;
                    Path path = write.path;
                    if (lastWriteId >= writeId) {
                        throw new IllegalStateException("Write ids were not in order.");
                    }
                    // Overwrites are re-sent with action "p" and the value from getValue(true);
                    // merges in the else branch use "m" with their value map.
                    if (write.isOverwrite()) {
                        if (repoLogger.isDebugEnabled()) {
                            repoLogger.debug(null, TextUtil.appendNumber(writeId, "Restoring overwrite with id "));
                        }
                        ((PlaybackDispatcher) repo.connection).sendWrite("p", path.wireFormat(), write.getOverwrite().getValue(true), null, onComplete);
                        Node overwrite = write.getOverwrite();
                        MergeSpec mergeSpec = (MergeSpec) repo.dataTree;
                        // The overwrite is resolved against the current data tree at its path
                        // before being applied locally, and the unresolved overwrite is passed
                        // alongside it to the task.
                        Node resolved = com.bumptech.glide.c_2.G(overwrite, new du_2(23, mergeSpec, path), serverValues);
                        MergeSpec mergeSpec2 = (MergeSpec) repo.dataTree;
                        Node overwrite2 = write.getOverwrite();
                        long id = write.writeId;
                        mergeSpec2.getClass();
                        // The condition is the constant true, so this assertion cannot fail here.
                        AudioModeButtons.hardAssert("We shouldn't be persisting non-visible writes.", true);
                        // The local apply runs inside the persistence manager's transaction, using
                        // a WriteTask of kind 2 for overwrites and kind 3 for merges.
                        mergeSpec2.persistence.runInTransaction(new WriteTask(mergeSpec2, path, overwrite2, id, resolved, 2));
                    } else {
                        if (repoLogger.isDebugEnabled()) {
                            repoLogger.debug(null, TextUtil.appendNumber(writeId, "Restoring merge with id "));
                        }
                        ((PlaybackDispatcher) repo.connection).sendWrite("m", path.wireFormat(), write.getMerge().toValueMap(), null, onComplete);
                        CompoundWrite resolved = com.bumptech.glide.c_2.F(write.getMerge(), (MergeSpec) repo.dataTree, path, serverValues);
                        MergeSpec mergeSpec = (MergeSpec) repo.dataTree;
                        CompoundWrite merge = write.getMerge();
                        long id = write.writeId;
                        mergeSpec.persistence.runInTransaction(new WriteTask(mergeSpec, path, merge, id, resolved, 3));
                    }
                    // Updated only after the write has been sent and applied, so the order check
                    // always compares a write with the one just before it.
                    lastWriteId = writeId;
                }
                ChildKey connectedKey = InfoKeys.CONNECTED;
                Boolean falseValue = Boolean.FALSE;
                // Both info keys are published as false once the restore is done.
                repo.updateInfo(connectedKey, falseValue);
                repo.updateInfo(InfoKeys.AUTHENTICATING, falseValue);
                return;
            }
            case 2: {
                ChannelState channelState = (ChannelState) this.target;
                // The pending update is cleared before the state refresh, so code reached from
                // drawableStateChanged sees none outstanding.
                channelState.pendingUpdate = null;
                channelState.drawableStateChanged();
                return;
            }
            case 3: {
                SearchView$SearchAutoComplete searchView$SearchAutoComplete = (SearchView$SearchAutoComplete) this.target;
                // The keyboard is requested only while f is set, and f is reset afterwards, so
                // running this task again does nothing until f is set again.
                if (searchView$SearchAutoComplete.f) {
                    ((InputMethodManager) searchView$SearchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchView$SearchAutoComplete, 0);
                    searchView$SearchAutoComplete.f = false;
                }
                return;
            }
            case 4:
                ((Toolbar) this.target).v();
                return;
            case 5: {
                AggregateMetrics aggregateMetrics = (AggregateMetrics) this.target;
                // Passes the stored dialog to the stored dismiss listener, on whatever thread runs
                // this task.
                aggregateMetrics.dismissListener.onDismiss(aggregateMetrics.dialog);
                return;
            }
            case 6: {
                PendingOperations pendingOperations = (PendingOperations) this.target;
                // An empty pending list skips runPending entirely.
                if (!pendingOperations.pending.isEmpty()) {
                    pendingOperations.runPending();
                }
                return;
            }
            case 7:
                ((FragmentManagerImpl) this.target).executePendingActions(true);
                return;
            case 8: {
                // The presenter is read from field d of the i4_2 target. After the refresh
                // indicator stops, a feature count of zero shows the empty state. Otherwise a
                // short toast with the error title appears, if the view still has a context, and
                // the loading view is set to GONE (8).
                FeaturesListPresenter presenter = (FeaturesListPresenter) ((i4_2) this.target).d;
                FeaturesListFragment listFragment = presenter.view;
                if (listFragment != null) {
                    SwipeRefreshLayout swipeRefreshLayout = listFragment.swipeRefreshLayout;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (presenter.getFeaturesCount() == 0) {
                        listFragment.showEmptyState();
                    } else {
                        if (listFragment.getViewContext() != null) {
                            Toast.makeText(listFragment.getViewContext(), listFragment.getLocalizedString(R.string.feature_requests_error_state_title), 0).show();
                        }
                        View view = listFragment.loadingView;
                        if (view != null) {
                            view.setVisibility(8);
                        }
                    }
                }
                return;
            }
            case 9: {
                // Scrolls to the top and shows loading before asking for the first page. The
                // request goes through the fragment's callbacks, cast to FeaturesListPresenter,
                // and is skipped when they are null.
                FeaturesListFragment listFragment = ((FeaturesListPresenter) ((PresenterRef) this.target).presenter).view;
                if (listFragment != null) {
                    ListView listView = listFragment.listView;
                    if (listView != null) {
                        listView.smoothScrollToPosition(0);
                    }
                    listFragment.showLoading();
                    FeaturesListCallbacks callbacks = listFragment.callbacks;
                    if (callbacks != null) {
                        ((FeaturesListPresenter) callbacks).loadFirstPage();
                    }
                }
                return;
            }
            case 10:
                // Each cleaner in the holder's list triggers a full pass over the "user" table;
                // getClass() only forces a NullPointerException for a null entry.
                for (UserCleaner userCleaner : (ArrayList<UserCleaner>) ((Holder) this.target).value) {
                    userCleaner.getClass();
                    // Rows whose last_seen is older than this window are removed.
                    long monthToMillis = TimeUtils.monthToMillis(6);
                    // hooks is the empty list, so the check further down never finds an element
                    // and never throws.
                    List hooks = Collections.EMPTY_LIST;
                    DatabaseWrapper database = DatabaseManager.getInstance().openDatabase();
                    String[] strArr = {"uuid", "last_seen"};
                    ArrayList entries = new ArrayList<>();
                    Cursor cursor = null;
                    try {
                        cursor = database.query("user", strArr, null, null, null);
                        // An empty table or a failed query leaves entries empty or partial; a
                        // query error is only logged, and the pass goes on with what was read.
                        if (cursor != null && cursor.getCount() > 0) {
                            int columnIndex = cursor.getColumnIndex("uuid");
                            int columnIndex2 = cursor.getColumnIndex("last_seen");
                            while (cursor.moveToNext()) {
                                String string = cursor.getString(columnIndex);
                                long lastSeen = cursor.getLong(columnIndex2);
                                du_2 uuidColumn = new du_2(25, "uuid", string);
                                Long lastSeenValue = lastSeen;
                                du_2 lastSeenColumn = new du_2(25, "last_seen", lastSeenValue);
                                entries.add(new UserEntry(uuidColumn, lastSeenColumn));
                            }
                        }
                    } catch (Exception e12) {
                        android.support.v4.media.session.b_2.t("BELMETOR-Core", "DB query failed: ", e12);
                    } finally {
                        // The cursor is closed in finally, whatever the query did.
                        if (cursor != null) {
                            cursor.close();
                        }
                        synchronized (database) {
                        }
                    }
                    for (UserEntry entry : (ArrayList<UserEntry>) entries) {
                        // A last_seen of 0 is always kept, as is one within the window. For
                        // example, with a window of 1000 and a current time of 5000, a row seen at
                        // 3000 is deleted (2000 > 1000), while one seen at 4500 is kept.
                        if (((Long) entry.lastSeen.c).longValue() == 0L
                                || System.currentTimeMillis() - (Long) entry.lastSeen.c <= monthToMillis) {
                            continue;
                        }
                        Iterator iterator = hooks.iterator();
                        if (iterator.hasNext()) {
                            throw Helpers.unexpectedElement(iterator);
                        }
                        DatabaseWrapper writable = DatabaseManager.getInstance().openDatabase();
                        // The delete matches both the uuid and the last_seen value that was read,
                        // so a row whose last_seen changed after the query is left alone.
                        String where = Helpers.build(new StringBuilder().append((String) entry.uuid.b).append(" = ? AND "),
                                (String) entry.lastSeen.b, " = ?");
                        String[] whereArgs = {(String) entry.uuid.c, ((Long) entry.lastSeen.c).toString()};
                        try {
                            // Each row gets its own transaction, and endTransaction runs in
                            // finally even when delete throws.
                            writable.beginTransaction();
                            writable.delete("user", where, whereArgs);
                            writable.setTransactionSuccessful();
                        } finally {
                            writable.endTransaction();
                            synchronized (writable) {
                            }
                        }
                    }
                }
                return;
            case 11:
                ((DeferredAction) this.target).perform();
                return;
            case 12: {
                // The banner view is held weakly. A collected view, or no foreground activity,
                // means nothing is shown and isShown is left unchanged.
                Reference reference = (WeakReference) ((BannerController) this.target).viewRef;
                View view2 = reference != null ? (View) reference.get() : null;
                if (view2 != null && ForegroundTracker.INSTANCE.getCurrentActivity() != null) {
                    int n12 = j4.n(ForegroundTracker.INSTANCE.getCurrentActivity());
                    int height = view2.getHeight();
                    int l12 = j4.l(ForegroundTracker.INSTANCE.getCurrentActivity()) + height;
                    view2.setVisibility(0);
                    // The view is made visible, then moved to a y of j4.n(activity) minus
                    // (j4.l(activity) plus its height); with 2000, 100 and a height of 150 it ends
                    // at 1750. setListener(null) drops any listener left on the view's animator by
                    // an earlier animation. isShown is set when the animation starts, not when it
                    // ends.
                    view2.animate().y(n12 - l12).setListener(null).start();
                    ((BannerController) this.target).isShown = true;
                }
                return;
            }
            case 13: {
                VoteHandler voteHandler = (VoteHandler) ((VoteRequest) this.target).handler;
                voteHandler.submit();
                return;
            }
            case 14:
                // An announcement that should not be shown is only logged.
                if (!((Announcement) this.target).shouldShow()) {
                    android.support.v4.media.session.b_2.P("BELMETOR-Surveys",
                            "this announcement " + ((Announcement) this.target).id + " is answered and outdated");
                } else {
                    Activity c12 = ForegroundTracker.INSTANCE.getCurrentActivity();
                    // Showing needs both a foreground activity and a non-null f_2.f(); without
                    // either, nothing happens and nothing is logged.
                    if (c12 != null && ai.belmetor.survey.f_2.f() != null) {
                        ai.belmetor.survey.f_2 f8 = ai.belmetor.survey.f_2.f();
                        io.talbelia.disposables.b_2 disposable = f8.d;
                        // A live disposable held in d is disposed before showing; a disposed or
                        // missing one is left as it is.
                        if (disposable != null && !disposable.isDisposed()) {
                            f8.d.dispose();
                        }
                        // PresentationGate is marked before the announcement's interaction is
                        // updated and its activity started.
                        PresentationGate.markShowing();
                        Announcement announcement = (Announcement) this.target;
                        long currentTimeSeconds = TimeUtils.currentTimeSeconds();
                        announcement.interaction.shownAt = currentTimeSeconds;
                        EventType eventType = EventType.SHOW;
                        long eventTime = TimeUtils.currentTimeSeconds();
                        UserInteraction interaction = announcement.interaction;
                        // The event index is pre-incremented, so an interaction at index 4 records
                        // this show as event 5 and keeps 5.
                        int eventIndex = ++interaction.eventIndex;
                        SurveyEvent surveyEvent = new SurveyEvent(eventType, eventTime, eventIndex);
                        interaction.settings.events.add(surveyEvent);
                        Intent intent = new Intent(c12, AnnouncementActivity.class);
                        // The announcement object itself goes into the intent, so its updated
                        // shownAt and event list travel with it.
                        intent.putExtra("announcement", (Announcement) this.target);
                        c12.startActivity(intent);
                    }
                }
                return;
            case 15: {
                // The decision uses a copy loaded by id on the "surveys-db-executor" executor, but
                // it is the task's own survey object that is updated and shown.
                long surveyId = ((SurveyShowTask) this.target).survey.id;
                Survey survey = (Survey) NamedExecutors.get("surveys-db-executor").call(new s2(surveyId, 6));
                if (survey != null) {
                    UserInteraction interaction = survey.interaction;
                    InteractionSettings settings = interaction.settings;
                    int mode = settings.displayRule.mode;
                    // The survey shows when the display mode is 2, or it is not answered, or the
                    // mode is not 1 and enough days have passed, or it is pending. Because &&
                    // binds tighter than ||, the days test applies only outside mode 1. For
                    // example, an answered mode-0 survey shown 10 days ago under a 7-day rule
                    // shows again, while the same survey in mode 1 does not unless it is pending.
                    boolean z13 = mode == 2;
                    boolean z14 = interaction.isAnswered;
                    boolean z15 = mode == 1;
                    long shownAt = interaction.shownAt;
                    // shownAt is compared in seconds, so the current time is converted to seconds
                    // first. toDays truncates, so 6 days and 23 hours counts as 6.
                    long elapsedSeconds = System.currentTimeMillis() / 1000L - shownAt;
                    boolean z16 = (int) TimeUnit.SECONDS.toDays(elapsedSeconds) >= settings.displayRule.getDays();
                    if (z13 || !z14 || !z15 && z16 || survey.isPending()) {
                        // Once the condition holds, a missing activity or a null f_2.f() returns
                        // without showing anything and without the log line below.
                        Activity c13 = ForegroundTracker.INSTANCE.getCurrentActivity();
                        if (c13 != null && ai.belmetor.survey.f_2.f() != null) {
                            ai.belmetor.survey.f_2 f9 = ai.belmetor.survey.f_2.f();
                            io.talbelia.disposables.b_2 disposable = f9.d;
                            if (disposable != null && !disposable.isDisposed()) {
                                f9.d.dispose();
                            }
                            PresentationGate.markShowing();
                            // A repeatable survey that has answers but is not completed has every
                            // question's answer cleared, so it is shown blank.
                            if (((SurveyShowTask) this.target).survey.isRepeatable() && ((SurveyShowTask) this.target).survey.getAnswers() != null
                                    && ((SurveyShowTask) this.target).survey.getAnswers().size() > 0 && !((SurveyShowTask) this.target).survey.isCompleted()) {
                                ArrayList questions = ((SurveyShowTask) this.target).survey.questions;
                                int size = questions.size();
                                int i = 0;
                                while (i < size) {
                                    Object question = questions.get(i);
                                    i++;
                                    ((Question) question).answer = null;
                                }
                            }
                            Survey shownSurvey = ((SurveyShowTask) this.target).survey;
                            // Unlike an announcement, a survey show also increments showCount, and
                            // its event time equals the shownAt just set.
                            shownSurvey.interaction.shownAt = TimeUtils.currentTimeSeconds();
                            UserInteraction shownInteraction = shownSurvey.interaction;
                            shownInteraction.showCount++;
                            EventType eventType = EventType.SHOW;
                            long eventTime = shownInteraction.shownAt;
                            int eventIndex = ++shownInteraction.eventIndex;
                            SurveyEvent surveyEvent = new SurveyEvent(eventType, eventTime, eventIndex);
                            shownInteraction.settings.events.add(surveyEvent);
                            Intent intent2 = new Intent(c13, SurveyActivity.class);
                            intent2.putExtra("survey", ((SurveyShowTask) this.target).survey);
                            c13.startActivity(intent2);
                            // overridePendingTransition(0, 0) starts the survey activity without a
                            // transition animation.
                            c13.overridePendingTransition(0, 0);
                        }
                        return;
                    }
                }
                // Reached when the stored survey is missing or the show condition fails.
                android.support.v4.media.session.b_2.P(SurveyPresenter.class.getSimpleName(),
                        "this survey " + ((SurveyShowTask) this.target).survey.id + " is answered and outdated");
                return;
            }
            // XOR with true flips the expanded flag on every run.
            case 16:
                ((FeatureDetailsFragment) this.target).expanded ^= true;
                return;
            case 17:
                ((UploadController) ((y) this.target).d).processPending();
                return;
            case 18: {
                // Reports the measurement service as disconnected, using a component name built in
                // the runtime's context.
                MeasurementServiceClient client = ((ServiceConnectionHolder) this.target).client;
                Context context2 = ((MeasurementRuntime) client.runtime).context;
                client.onServiceDisconnected(new ComponentName(context2, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            }
            case 19: {
                MeasurementServiceClient client = ((ServiceConnectionHolder) ((ConnectionCallbacks) this.target).holder).client;
                // The connect task is posted to the runtime's scheduler, after checking that it is
                // initialized, instead of running on this thread.
                SelectionState scheduler = ((MeasurementRuntime) client.runtime).scheduler;
                MeasurementRuntime.checkInitialized(scheduler);
                scheduler.post(new ConnectTask(client, 0));
                return;
            }
            case 20: {
                // Handles the app going to the background on the worker thread. It marks the
                // background state, stops the session timer unless that is suppressed, asks the
                // service to record an event, and may schedule an upload.
                long uploadDelay = 1000L;
                QueueItem queueItem = (QueueItem) this.target;
                PlayerState playerState = (PlayerState) queueItem.owner.state;
                playerState.checkOnWorkerThread();
                MeasurementRuntime runtime = (MeasurementRuntime) playerState.runtime;
                AppLogger appLogger = runtime.logger;
                Context context3 = runtime.context;
                MeasurementRuntime.checkInitialized(appLogger);
                appLogger.info.log("Application going to the background");
                SettingsStore settingsStore = runtime.settings;
                MeasurementRuntime.checkStarted(settingsStore);
                // The background flag is written to settings and is also kept in memory on the
                // player state.
                settingsStore.backgroundFlag.set(true);
                playerState.checkOnWorkerThread();
                playerState.backgrounded = true;
                MeasurementConfig config = runtime.config;
                // When the timer is not suppressed, it is updated with the queue item's elapsed
                // time and its task is cancelled.
                if (!config.isTimerSuppressed()) {
                    long elapsedMillis = queueItem.elapsedMillis;
                    SessionTimer sessionTimer = playerState.sessionTimer;
                    sessionTimer.update(elapsedMillis, false, false);
                    ((ButtonSize) sessionTimer.task).cancel();
                }
                long backgroundedAt = queueItem.timestampMillis;
                MeasurementRuntime.checkInitialized(appLogger);
                appLogger.debug.logWithValue(backgroundedAt, "Application backgrounded at: timestamp_millis");
                MeasurementService measurementService = runtime.service;
                MeasurementRuntime.checkComponent(measurementService);
                measurementService.checkOnWorkerThread();
                MeasurementRuntime serviceRuntime = (MeasurementRuntime) measurementService.runtime;
                measurementService.checkInitialized();
                MeasurementServiceClient client = serviceRuntime.getServiceClient();
                client.checkOnWorkerThread();
                client.checkInitialized();
                // The labeled block lets one condition skip the enqueue. An unbound service always
                // gets the event, while a bound one gets it only when its version is at least
                // 242600.
                sendEvent: {
                    if (client.isServiceBound()) {
                        EventManager eventManager = ((MeasurementRuntime) client.runtime).eventManager;
                        MeasurementRuntime.checkStarted(eventManager);
                        if (eventManager.getServiceVersion() < 242600) {
                            break sendEvent;
                        }
                    }
                    MeasurementServiceClient client2 = serviceRuntime.getServiceClient();
                    client2.checkOnWorkerThread();
                    client2.checkInitialized();
                    EventRecord eventRecord = client2.buildEventRecord(true);
                    client2.enqueue(new ServiceCallTask(client2, eventRecord, 1));
                }
                // The upload delay stays at 1000 ms unless the package is not allowed, in which
                // case it comes from the SGTM_LATENCY setting for this package.
                if (config.isEnabled(null, MeasurementFlags.SGTM_UPLOAD)) {
                    EventManager eventManager = runtime.eventManager;
                    MeasurementRuntime.checkStarted(eventManager);
                    if (!eventManager.isPackageAllowed(context3.getPackageName(), config.prefs)) {
                        uploadDelay = config.getLong(context3.getPackageName(), MeasurementFlags.SGTM_LATENCY);
                    }
                    MeasurementRuntime.checkInitialized(appLogger);
                    appLogger.verbose.logWithValue(uploadDelay, "[sgtm] Scheduling batch upload with minimum latency in millis");
                    MeasurementRuntime.checkRegistered(runtime.uploadScheduler);
                    runtime.uploadScheduler.scheduleUpload(uploadDelay);
                }
                return;
            }
            case 21: {
                // Initializes the upload controller on its worker thread in a fixed order:
                // settings, database, config source, load result, metadata store, preview provider
                // and text content, each initialized before being stored, then the callback
                // holder. Housekeeping and pending processing come only after initialized is set.
                UploadController controller = (UploadController) this.target;
                controller.getScheduler().checkOnWorkerThread();
                UploadSettings uploadSettings = new UploadSettings();
                uploadSettings.value = controller.configValue;
                controller.uploadSettings = uploadSettings;
                MeasurementDatabase measurementDatabase = new MeasurementDatabase(controller);
                measurementDatabase.initialize();
                controller.database = measurementDatabase;
                ConfigSource configSource = controller.configSource;
                MeasurementConfig config = controller.getConfig();
                Checks.requireNonNull(configSource);
                config.source = configSource;
                LoadResult loadResult = new LoadResult(controller);
                loadResult.initialize();
                controller.loadResult = loadResult;
                MetadataStore metadataStore = new MetadataStore(controller);
                metadataStore.initialize();
                controller.metadataStore = metadataStore;
                AiIconPreviewProvider previewProvider = new AiIconPreviewProvider(controller, 1);
                previewProvider.initialize();
                controller.previewProvider = previewProvider;
                TextContent textContent = new TextContent(controller);
                textContent.initialize();
                controller.textContent = textContent;
                controller.callbackHolder = new y(controller);
                // A mismatch between the initialized and expected component counts is logged as an
                // error but does not stop the setup.
                if (controller.initializedCount != controller.expectedCount) {
                    controller.getLogger().error.logWithValues("Not all upload components initialized", controller.initializedCount, controller.expectedCount);
                }
                controller.initialized.set(true);
                controller.getLogger().verbose.log("UploadController is now fully initialized");
                controller.getScheduler().checkOnWorkerThread();
                MeasurementDatabase database2 = controller.database;
                UploadController.checkInitialized(database2);
                // Pruning runs before the stale trigger cleanup.
                database2.prune();
                MeasurementDatabase database3 = controller.database;
                UploadController.checkInitialized(database3);
                database3.checkOnWorkerThread();
                database3.checkInitialized();
                if (database3.isAvailable()) {
                    PlaybackCaption triggerUriTtl = MeasurementFlags.TRIGGER_URI_TTL;
                    // A TTL of 0 turns the stale trigger cleanup off.
                    if (((Long) triggerUriTtl.get(null)).longValue() != 0L) {
                        SQLiteDatabase sqLiteDatabase = database3.getWritableDatabase();
                        MeasurementRuntime runtime = (MeasurementRuntime) database3.runtime;
                        runtime.clock.getClass();
                        // Both arguments are bound as strings, which is why the TTL is cast to
                        // integer in the clause. Rows whose timestamp is more than the TTL away
                        // from now, in either direction, are deleted. For example, with now at
                        // 10000 and a TTL of 3000, rows at 6000 and 14000 go, while 8000 stays.
                        String[] strArr2 = {String.valueOf(System.currentTimeMillis()), String.valueOf(triggerUriTtl.get(null))};
                        int delete;
                        if (sqLiteDatabase == null) {
                            delete = sqLiteDatabase.delete("trigger_uris",
                                    "abs(timestamp_millis - ?) > cast(? as integer)", strArr2);
                        } else {
                            delete = SQLiteInstrumentation.delete(sqLiteDatabase, "trigger_uris",
                                    "abs(timestamp_millis - ?) > cast(? as integer)", strArr2);
                        }
                        // Only a non-zero delete count is logged.
                        if (delete > 0) {
                            AppLogger appLogger = runtime.logger;
                            MeasurementRuntime.checkInitialized(appLogger);
                            appLogger.verbose.logWithValue(delete, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // A last upload time of 0 is replaced with the current time; a value that is
                // already set is kept.
                if (controller.loadResult.lastUploadTime.get() == 0L) {
                    TimedTrace lastUploadTime = controller.loadResult.lastUploadTime;
                    controller.getClock().getClass();
                    lastUploadTime.set(System.currentTimeMillis());
                }
                // Pending work is processed last, once every component exists.
                controller.processPending();
                return;
            }
            case 22: {
                // Schedules an upload using the UPLOAD_DELAY flag's value.
                MeasurementRuntime runtime = (MeasurementRuntime) ((RuntimeHolder) this.target).runtime;
                MeasurementRuntime.checkRegistered(runtime.uploadScheduler);
                runtime.uploadScheduler.scheduleUpload((Long) MeasurementFlags.UPLOAD_DELAY.get(null));
                return;
            }
            case 23: {
                MeasurementRuntime runtime = (MeasurementRuntime) this.target;
                EventManager eventManager = runtime.eventManager;
                MeasurementService measurementService = runtime.service;
                MeasurementRuntime.checkStarted(eventManager);
                eventManager.checkOnWorkerThread();
                // Only an eligibility of exactly 1 registers. Any existing observer is stopped
                // first, then a TriggerTask of kind 3 runs on a new plain thread rather than on
                // the worker thread.
                if (eventManager.getTriggerEligibility() == 1L) {
                    MeasurementRuntime.checkComponent(measurementService);
                    measurementService.checkOnWorkerThread();
                    TriggerObserver triggerObserver = measurementService.triggerObserver;
                    if (triggerObserver != null) {
                        triggerObserver.stop();
                    }
                    MeasurementRuntime.checkComponent(measurementService);
                    TriggerTask triggerTask = new TriggerTask(measurementService, 3);
                    new Thread(triggerTask).start();
                } else {
                    AppLogger appLogger = runtime.logger;
                    MeasurementRuntime.checkInitialized(appLogger);
                    appLogger.warn.log("registerTrigger called but app not eligible");
                }
                return;
            }
            case 24: {
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                if (appStartTrace.i == null) {
                    appStartTrace.s = true;
                }
                return;
            }
            case 25:
                syncChats();
                return;
            case 26:
                startSession();
                return;
            case 27: {
                // Dismisses the host activity's loading dialog, queues a back-stack pop, and
                // starts ThanksActivity. It also moves the pager of the first FeaturesMainFragment
                // to page 1 and refreshes both its tabs. With no fragment or no host activity, the
                // matching steps are skipped.
                ScreenLoader screenLoader = ((ScreenLoaderTask) this.target).loader;
                Fragment fragment = screenLoader.fragment;
                if (fragment != null) {
                    if (fragment.getHostActivity() != null) {
                        LoadingDialog loadingDialog = ((FeaturesRequestActivity) fragment.getHostActivity()).C;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                    Fragment fragment2 = screenLoader.fragment;
                    if (fragment2.getHostActivity() != null) {
                        FeaturesRequestActivity featuresRequestActivity = (FeaturesRequestActivity) fragment2.getHostActivity();
                        FragmentManagerImpl manager = featuresRequestActivity.C();
                        manager.getClass();
                        // The pop is enqueued rather than run at once; null, -1 and 0 are passed
                        // as they are.
                        manager.enqueueAction(new PopBackStackOperation(manager, null, -1, 0), false);
                        // Only the first FeaturesMainFragment found is updated; the loop stops
                        // after it.
                        for (Fragment next : (List<Fragment>) featuresRequestActivity.C().fragmentStore.getFragments()) {
                            if (!(next instanceof FeaturesMainFragment)) {
                                continue;
                            }
                            FeaturesMainFragment mainFragment = (FeaturesMainFragment) next;
                            ViewPager viewPager = mainFragment.viewPager;
                            if (viewPager != null) {
                                viewPager.setCurrentItem(1);
                            }
                            ((FeaturesListTab) mainFragment.pagerAdapter.getItem(0)).refresh();
                            ((MyFeaturesTab) mainFragment.pagerAdapter.getItem(1)).refresh();
                            break;
                        }
                        featuresRequestActivity.startActivity(new Intent(featuresRequestActivity, ThanksActivity.class));
                    }
                }
                return;
            }
            case 28:
                performHandshake();
                return;
            default: {
                // Writer loop: takes buffers from the queue and writes them to the channel until
                // the writer is stopped or the thread interrupted. It then writes as many buffers
                // as were queued at that moment. Thread.interrupted() clears the interrupt status,
                // so the same interrupt does not also abort the drain's take().
                WebSocketWriter writer = (WebSocketWriter) this.target;
                // An interrupt during take() ends the task quietly, with no report and no close,
                // unlike an IO failure.
                try {
                    while (!writer.stopped && !Thread.interrupted()) {
                        // take() blocks while the queue is empty, so setting stopped takes effect
                        // only after the next buffer arrives or the thread is interrupted.
                        ByteBuffer byteBuffer = (ByteBuffer) writer.queue.take();
                        writer.channel.write(byteBuffer);
                    }
                    // The queue size is read once, so buffers added during the drain are not
                    // written.
                    for (int i17 = 0, pending = writer.queue.size(); i17 < pending; i17++) {
                        ByteBuffer byteBuffer = (ByteBuffer) writer.queue.take();
                        writer.channel.write(byteBuffer);
                    }
                } catch (IOException e13) {
                    WebSocketException exception = new WebSocketException("IO Exception", e13);
                    WebSocket webSocket = writer.webSocket;
                    webSocket.eventHandler.A(exception);
                    // The socket is closed here only in state 3, while onClosed runs after every
                    // IO failure.
                    if (webSocket.state == 3) {
                        webSocket.closeSocket();
                    }
                    webSocket.onClosed();
                } catch (InterruptedException unused2) {
                }
                return;
            }
        }
    }

    /**
     * Fixes kind 17 with the given object as target; the boolean is not used.
     */
    public TaskRunnable(y yVar, boolean z12) {
        this.kind = 17;
        this.target = yVar;
    }

    /**
     * Fixes kind 14 with the announcement as target; the presenter is not stored.
     */
    public TaskRunnable(SurveyPresenter surveyPresenter, Announcement announcement) {
        this.kind = 14;
        this.target = announcement;
    }

    /**
     * Fixes kind 21 with the controller as target; the setup argument is not stored.
     */
    public TaskRunnable(UploadController uploadController, UploadSetup uploadSetup) {
        this.kind = 21;
        this.target = uploadController;
    }
}
