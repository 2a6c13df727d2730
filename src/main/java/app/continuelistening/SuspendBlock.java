/*
 * A single suspend lambda class that runs one of eight short blocks against a captured target,
 * with kind choosing the block. invoke copies the lambda through create using the caller's
 * continuation, then runs invokeSuspend on the copy with Unit. Each call therefore works on a new
 * instance while this one stays unchanged. Every block first passes the incoming result to
 * AppUtils.throwIfFailure, then works on the target and returns a value or Unit.
 */
package app.continuelistening;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.google.android.gms.internal.measurement.k4_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.common2.AppUtils;

import app.article2.ArticleModel;

import articleui.ArticleAudioState;

import app.audio.track.ArticleLinkDao;
import app.audio.track.AudioTrackItemQueries;

import audio.track.EmbeddedAudioTrackItemData;

import home.AnimationHost;

import app.home2.HomeViewModel;

import app.home.tabs.HomeTabsViewModel;

import app.playlist.sync.AudioPlaylistRepository;

import chapters.ChapterState;

import mappers.AnrStore;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import swipe.SwipeDismissState;

public final class SuspendBlock extends SuspendLambda implements Function1 {
    // Selects which suspending block runs against the target.
    public final int kind;
    public final Object target;

    public SuspendBlock(Object obj, Continuation continuation, int kind) {
        // Arity 1 matches Function1, because the only argument invoke receives is the
        // continuation.
        super(1, continuation);
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Each branch casts target back to the type its kind expects, so a target of the wrong
        // type throws ClassCastException here. The default branch always builds kind 7, so a copy
        // made from a kind above 7 becomes kind 7; both run the ChapterState block anyway.
        switch (this.kind) {
            case 0:
                return new SuspendBlock((PodcastsFeedViewModel) this.target, continuation, 0);
            case 1:
                return new SuspendBlock((ArticleModel) this.target, continuation, 1);
            case 2:
                return new SuspendBlock((HomeViewModel) this.target, continuation, 2);
            case 3:
                return new SuspendBlock((HomeTabsViewModel) this.target, continuation, 3);
            case 4:
                return new SuspendBlock((Function0) this.target, continuation, 4);
            case 5:
                return new SuspendBlock((AudioPlaylistRepository) this.target, continuation, 5);
            case 6:
                return new SuspendBlock((SwipeDismissState) this.target, continuation, 6);
            default:
                return new SuspendBlock((ChapterState) this.target, continuation, 7);
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Every branch does the same thing; kind only matters inside create and invokeSuspend.
        int kind = this.kind;
        Continuation continuation = (Continuation) obj;
        switch (kind) {
            case 0:
                return ((SuspendBlock) create(continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((SuspendBlock) create(continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((SuspendBlock) create(continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((SuspendBlock) create(continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((SuspendBlock) create(continuation)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((SuspendBlock) create(continuation)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((SuspendBlock) create(continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SuspendBlock) create(continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure(obj);
                // The block returns whatever getAllEpisodes returns, with no change.
                return ((PodcastsFeedViewModel) target).getAllEpisodes();
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure(obj);
                // getArticle() is called twice, once for the id and once for the audio.
                return new ArticleAudioState(((ArticleModel) target).getArticle().id, ((ArticleModel) target).getArticle().audio);
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure(obj);
                return ((HomeViewModel) target).reload();
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure(obj);
                ((HomeTabsViewModel) target).onAction(AnimationHost.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure(obj);
                // The block returns whatever the captured Function0 returns.
                return ((Function0) target).invoke();
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure(obj);
                ArticleLinkDao articleLinkDao = ((AudioPlaylistRepository) target).audioPlaylistDao;
                // Looks up one embedded audio track item through k4_2.E, on the DAO's database,
                // with a new AudioTrackItemQueries(dao, 4). A null result is returned as null
                // rather than mapped.
                Object objE = k4_2.E(articleLinkDao.db, true, false, new AudioTrackItemQueries(articleLinkDao, 4));
                EmbeddedAudioTrackItemData embeddedAudioTrackItemData = (EmbeddedAudioTrackItemData) objE;
                if (embeddedAudioTrackItemData != null) {
                    return AnrStore.toAudioItem(embeddedAudioTrackItemData);
                }
                return null;
            case 6:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure(obj);
                // SwipeDismissState.reset is called on the target, and then the block returns
                // Unit.
                SwipeDismissState.reset((SwipeDismissState) target);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure(obj);
                ((ChapterState) target).panelState.expanded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
