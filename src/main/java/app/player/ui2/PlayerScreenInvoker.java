/*
 * Captures every argument of one PlayerScreen call, together with its six changed-flag words, so
 * the whole screen can be composed again later with the same inputs. Its invoke receives a
 * Composer and an Integer and ignores the Integer's value. It refreshes four of the flag words and
 * calls PlayerScreenKt.PlayerScreen with the captured fields in declaration order. No field is
 * reassigned after construction, so every re-run sees the values captured at construction.
 */
package app.player.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.playback4.PlaybackProgress;

import playerstate.EditCustomQueueState;
import playerstate.PlayerSettings;
import playerstate.SleepTimerState;

import hl.w0;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

/**
 * Implements Function2 over a Composer and an Integer, the shape a Compose recompose scope uses to
 * run a composable again.
 */
public final class PlayerScreenInvoker implements Function2 {
		/**
		 * The fields mirror PlayerScreen's parameters one to one and in the same order. Adding,
		 * removing or reordering a PlayerScreen parameter requires the same change here, in the
		 * constructor and in the call inside invoke.
		 */
		public final BaseMarker playerModel;
		public final boolean isPlaying;
		public final ArticleDetailAdSlotState queueState;
		public final List queueItems;
		public final List history;
		public final String title;
		public final PlaybackProgress session;
		public final PlayerActions actions;
		public final Function0 onBack;
		public final w0 sheetState;
		public final PlayerSettings playerAction;
		public final List tabs;
		public final boolean isExpanded;
		public final boolean isMuted;
		public final EditCustomQueueState screenAction;
		public final boolean isFullscreen;
		public final List chapters;
		public final SleepTimerState playerTheme;
		public final int selectedIndex;
		public final String subtitle;
		public final Function2 onSeek;
		public final Function1 onSelect;
		public final Function0 onPlay;
		public final Function1 onQueueChange;
		public final Function1 onItemClick;
		public final Function0 onShare;
		public final Function2 onDownload;
		public final Function0 onSkip;
		public final Function0 onRetry;
		public final String contentId;
		public final String contentUrl;
		public final Modifier analytics;
		public final boolean isOffline;
		/**
		 * The six flag words are stored exactly as given to the constructor and are only adjusted
		 * when invoke runs.
		 */
		public final int changedFlagsA;
		public final int changedFlagsB;
		public final int changedFlagsC;
		public final int changedFlagsD;
		public final int changedFlagsE;
		public final int changedFlagsF;

		public PlayerScreenInvoker(BaseMarker playerModel,
				boolean isPlaying,
				ArticleDetailAdSlotState queueState,
				List queueItems,
				List history,
				String title,
				PlaybackProgress session,
				PlayerActions actions,
				Function0 onBack,
				w0 sheetState,
				PlayerSettings playerAction,
				List tabs,
				boolean isExpanded,
				boolean isMuted,
				EditCustomQueueState screenAction,
				boolean isFullscreen,
				List chapters,
				SleepTimerState playerTheme,
				int selectedIndex,
				String subtitle,
				Function2 onSeek,
				Function1 onSelect,
				Function0 onPlay,
				Function1 onQueueChange,
				Function1 onItemClick,
				Function0 onShare,
				Function2 onDownload,
				Function0 onSkip,
				Function0 onRetry,
				String contentId,
				String contentUrl,
				Modifier analytics,
				boolean isOffline,
				int changedFlagsA,
				int changedFlagsB,
				int changedFlagsC,
				int changedFlagsD,
				int changedFlagsE,
				int changedFlagsF) {
			this.playerModel = playerModel;
			this.isPlaying = isPlaying;
			this.queueState = queueState;
			this.queueItems = queueItems;
			this.history = history;
			this.title = title;
			this.session = session;
			this.actions = actions;
			this.onBack = onBack;
			this.sheetState = sheetState;
			this.playerAction = playerAction;
			this.tabs = tabs;
			this.isExpanded = isExpanded;
			this.isMuted = isMuted;
			this.screenAction = screenAction;
			this.isFullscreen = isFullscreen;
			this.chapters = chapters;
			this.playerTheme = playerTheme;
			this.selectedIndex = selectedIndex;
			this.subtitle = subtitle;
			this.onSeek = onSeek;
			this.onSelect = onSelect;
			this.onPlay = onPlay;
			this.onQueueChange = onQueueChange;
			this.onItemClick = onItemClick;
			this.onShare = onShare;
			this.onDownload = onDownload;
			this.onSkip = onSkip;
			this.onRetry = onRetry;
			this.contentId = contentId;
			this.contentUrl = contentUrl;
			this.analytics = analytics;
			this.isOffline = isOffline;
			this.changedFlagsA = changedFlagsA;
			this.changedFlagsB = changedFlagsB;
			this.changedFlagsC = changedFlagsC;
			this.changedFlagsD = changedFlagsD;
			this.changedFlagsE = changedFlagsE;
			this.changedFlagsF = changedFlagsF;
		}

		@Override
		public final Object invoke(Object composerArg, Object changedArg) {
			Composer $composer = (Composer) composerArg;
			((Integer) changedArg).intValue();
			// Only the first word gets its low bit set before updating. That bit is the one the
			// skip check reads as forcing execution, so the re-invoked screen runs instead of
			// skipping. Words B to D go through updateChangedFlags unchanged.
			int defaultQueueGroupBottomSheetContent = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsA | 1);
			int defaultQueueGroup = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsB);
			int visible = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsC);
			int contentId = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsD);
			// Words E and F reach PlayerScreen exactly as captured, without passing through
			// updateChangedFlags.
			PlayerScreenKt.PlayerScreen(this.playerModel, this.isPlaying, this.queueState, this.queueItems, this.history, this.title, this.session, this.actions, this.onBack, this.sheetState, this.playerAction, this.tabs, this.isExpanded, this.isMuted, this.screenAction, this.isFullscreen, this.chapters, this.playerTheme, this.selectedIndex, this.subtitle, this.onSeek, this.onSelect, this.onPlay, this.onQueueChange, this.onItemClick, this.onShare, this.onDownload, this.onSkip, this.onRetry, this.contentId, this.contentUrl, this.analytics, this.isOffline, $composer, defaultQueueGroupBottomSheetContent, defaultQueueGroup, visible, contentId, this.changedFlagsE, this.changedFlagsF);
			return Unit.INSTANCE;
		}
	}
