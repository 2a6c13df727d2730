/*
 * Provides a single callback type that changes one MutableState, with kind choosing what change is
 * made. Some kinds store a fixed Boolean and some flip the current Boolean. One pair steps a
 * DownloadState2 value, and the largest group steps a PlayPauseConfig value. Each instance is
 * bound to one state and one kind at construction and touches nothing else.
 */
package app.player.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.compose.button.PlayPauseConfig;

import app.task2.DownloadState2;

import errors.NoWhenBranchException;

public final class StateToggle implements Function0 {
		/**
		 * kind selects the switch branch and never changes after construction. Any value above 28,
		 * or any negative value, falls to the default flip.
		 */
		public final int kind;
		/**
		 * The state's value type must suit the kind. The flip, download and play branches cast the
		 * current value to Boolean, DownloadState2 or PlayPauseConfig, so a mismatch there fails
		 * with ClassCastException.
		 */
		public final MutableState state;

		/**
		 * The constructor takes state first and kind second, the reverse of the field order.
		 */
		public StateToggle(MutableState state, int kind) {
			this.kind = kind;
			this.state = state;
		}

		@Override
		public final Object invoke() {
			switch (this.kind) {
				// Kinds 0, 1, 5, 7 and 8 always store TRUE, and kinds 2, 3, 4, 6 and 9 always
				// store FALSE, whatever the current value. Calling them again changes nothing
				// further.
				case 0:
					MutableState mutableState = this.state;
					Boolean bool = Boolean.TRUE;
					mutableState.setValue(bool);
					return Unit.INSTANCE;
				case 1:
					MutableState mutableState1 = this.state;
					Boolean bool2 = Boolean.TRUE;
					mutableState1.setValue(bool2);
					return Unit.INSTANCE;
				case 2:
					MutableState mutableState2 = this.state;
					Boolean bool3 = Boolean.FALSE;
					mutableState2.setValue(bool3);
					return Unit.INSTANCE;
				case 3:
					MutableState mutableState3 = this.state;
					Boolean bool4 = Boolean.FALSE;
					mutableState3.setValue(bool4);
					return Unit.INSTANCE;
				case 4:
					MutableState mutableState4 = this.state;
					Boolean bool5 = Boolean.FALSE;
					mutableState4.setValue(bool5);
					return Unit.INSTANCE;
				case 5:
					MutableState mutableState5 = this.state;
					Boolean bool6 = Boolean.TRUE;
					mutableState5.setValue(bool6);
					return Unit.INSTANCE;
				case 6:
					MutableState mutableState6 = this.state;
					Boolean bool7 = Boolean.FALSE;
					mutableState6.setValue(bool7);
					return Unit.INSTANCE;
				case 7:
					MutableState mutableState7 = this.state;
					Boolean bool8 = Boolean.TRUE;
					mutableState7.setValue(bool8);
					return Unit.INSTANCE;
				case 8:
					MutableState mutableState8 = this.state;
					Boolean bool9 = Boolean.TRUE;
					mutableState8.setValue(bool9);
					return Unit.INSTANCE;
				case 9:
					MutableState mutableState9 = this.state;
					Boolean bool10 = Boolean.FALSE;
					mutableState9.setValue(bool10);
					// Kind 9 breaks out instead of returning, and reaches the final return with
					// the same Unit result.
					break;
				case 10:
					MutableState toggleButton = this.state;
					// The flip branches read the current value as a Boolean and unbox it, so a
					// null value throws NullPointerException. Otherwise true becomes false and
					// false becomes true.
					boolean checked = ((Boolean) toggleButton.getValue()).booleanValue();
					toggleButton.setValue(Boolean.valueOf(!checked));
					return Unit.INSTANCE;
				case 11:
					MutableState aTheme = this.state;
					boolean checked2 = ((Boolean) aTheme.getValue()).booleanValue();
					aTheme.setValue(Boolean.valueOf(!checked2));
					return Unit.INSTANCE;
				case 12:
					MutableState aTheme2 = this.state;
					boolean checked3 = ((Boolean) aTheme2.getValue()).booleanValue();
					aTheme2.setValue(Boolean.valueOf(!checked3));
					return Unit.INSTANCE;
				case 13:
					MutableState toggleButton2 = this.state;
					int downloadOrdinal = ((DownloadState2) toggleButton2.getValue()).ordinal();
					// Steps the download state by ordinal: ordinal 0 becomes DOWNLOADING, 3
					// becomes DOWNLOADED, 5 becomes FAILED, and any other ordinal becomes
					// NOT_DOWNLOADED. For example, a value at ordinal 3 yields DOWNLOADED, while
					// one at ordinal 1 yields NOT_DOWNLOADED.
					toggleButton2.setValue(downloadOrdinal != 0 ? downloadOrdinal != 3 ? downloadOrdinal != 5 ? DownloadState2.NOT_DOWNLOADED : DownloadState2.FAILED : DownloadState2.DOWNLOADED : DownloadState2.DOWNLOADING);
					break;
				case 14:
					MutableState outlinedToggleIconButton = this.state;
					int downloadOrdinal2 = ((DownloadState2) outlinedToggleIconButton.getValue()).ordinal();
					// Kind 14 applies the same mapping as kind 13, and both end with break rather
					// than return.
					outlinedToggleIconButton.setValue(downloadOrdinal2 != 0 ? downloadOrdinal2 != 3 ? downloadOrdinal2 != 5 ? DownloadState2.NOT_DOWNLOADED : DownloadState2.FAILED : DownloadState2.DOWNLOADED : DownloadState2.DOWNLOADING);
					break;
				case 15:
					MutableState aTheme3 = this.state;
					boolean checked4 = ((Boolean) aTheme3.getValue()).booleanValue();
					aTheme3.setValue(Boolean.valueOf(!checked4));
					return Unit.INSTANCE;
				case 16: {
					MutableState menuForArticle = this.state;
					// Maps the current PlayPauseConfig by ordinal: ordinals 0 and 2 both become
					// PLAYING, and ordinal 1 becomes PAUSED. For example, a value at ordinal 1
					// gives PAUSED. Kinds 17 to 26 repeat this exact mapping.
					int ordinal = ((PlayPauseConfig) menuForArticle.getValue()).ordinal();
					PlayPauseConfig next;
					if (ordinal != 0) {
						if (ordinal == 1) {
							next = PlayPauseConfig.PAUSED;
						} else {
							if (ordinal != 2) {
								// Any ordinal above 2 throws NoWhenBranchException, so adding a
								// PlayPauseConfig constant means extending every one of these
								// eleven branches.
								throw new NoWhenBranchException(0);
							}
							next = PlayPauseConfig.PLAYING;
						}
					} else {
						next = PlayPauseConfig.PLAYING;
					}
					menuForArticle.setValue(next);
					return Unit.INSTANCE;
				}
				case 17: {
					MutableState menuForArticle2 = this.state;
					int ordinal = ((PlayPauseConfig) menuForArticle2.getValue()).ordinal();
					PlayPauseConfig next;
					if (ordinal != 0) {
						if (ordinal == 1) {
							next = PlayPauseConfig.PAUSED;
						} else {
							if (ordinal != 2) {
								throw new NoWhenBranchException(0);
							}
							next = PlayPauseConfig.PLAYING;
						}
					} else {
						next = PlayPauseConfig.PLAYING;
					}
					menuForArticle2.setValue(next);
					return Unit.INSTANCE;
				}
				case 18: {
					MutableState menuForArticle3 = this.state;
					int ordinal = ((PlayPauseConfig) menuForArticle3.getValue()).ordinal();
					PlayPauseConfig next;
					if (ordinal != 0) {
						if (ordinal == 1) {
							next = PlayPauseConfig.PAUSED;
						} else {
							if (ordinal != 2) {
								throw new NoWhenBranchException(0);
							}
							next = PlayPauseConfig.PLAYING;
						}
					} else {
						next = PlayPauseConfig.PLAYING;
					}
					menuForArticle3.setValue(next);
					return Unit.INSTANCE;
				}
				case 19: {
					MutableState menuForArticle4 = this.state;
					int ordinal = ((PlayPauseConfig) menuForArticle4.getValue()).ordinal();
					PlayPauseConfig next;
					if (ordinal != 0) {
						if (ordinal == 1) {
							next = PlayPauseConfig.PAUSED;
						} else {
							if (ordinal != 2) {
								throw new NoWhenBranchException(0);
							}
							next = PlayPauseConfig.PLAYING;
						}
					} else {
						next = PlayPauseConfig.PLAYING;
					}
					menuForArticle4.setValue(next);
					return Unit.INSTANCE;
				}
				case 20: {
					MutableState menuForArticle5 = this.state;
					int ordinal = ((PlayPauseConfig) menuForArticle5.getValue()).ordinal();
					PlayPauseConfig next;
					if (ordinal != 0) {
						if (ordinal == 1) {
							next = PlayPauseConfig.PAUSED;
						} else {
							if (ordinal != 2) {
								throw new NoWhenBranchException(0);
							}
							next = PlayPauseConfig.PLAYING;
						}
					} else {
						next = PlayPauseConfig.PLAYING;
					}
					menuForArticle5.setValue(next);
					return Unit.INSTANCE;
				}
				case 21: {
					MutableState menuForArticle6 = this.state;
					int ordinal = ((PlayPauseConfig) menuForArticle6.getValue()).ordinal();
					PlayPauseConfig next;
					if (ordinal != 0) {
						if (ordinal == 1) {
							next = PlayPauseConfig.PAUSED;
						} else {
							if (ordinal != 2) {
								throw new NoWhenBranchException(0);
							}
							next = PlayPauseConfig.PLAYING;
						}
					} else {
						next = PlayPauseConfig.PLAYING;
					}
					menuForArticle6.setValue(next);
					return Unit.INSTANCE;
				}
				case 22: {
					MutableState menuForArticle7 = this.state;
					int ordinal = ((PlayPauseConfig) menuForArticle7.getValue()).ordinal();
					PlayPauseConfig next;
					if (ordinal != 0) {
						if (ordinal == 1) {
							next = PlayPauseConfig.PAUSED;
						} else {
							if (ordinal != 2) {
								throw new NoWhenBranchException(0);
							}
							next = PlayPauseConfig.PLAYING;
						}
					} else {
						next = PlayPauseConfig.PLAYING;
					}
					menuForArticle7.setValue(next);
					return Unit.INSTANCE;
				}
				case 23: {
					MutableState menuForArticle8 = this.state;
					int ordinal = ((PlayPauseConfig) menuForArticle8.getValue()).ordinal();
					PlayPauseConfig next;
					if (ordinal != 0) {
						if (ordinal == 1) {
							next = PlayPauseConfig.PAUSED;
						} else {
							if (ordinal != 2) {
								throw new NoWhenBranchException(0);
							}
							next = PlayPauseConfig.PLAYING;
						}
					} else {
						next = PlayPauseConfig.PLAYING;
					}
					menuForArticle8.setValue(next);
					return Unit.INSTANCE;
				}
				case 24: {
					MutableState menuForArticle9 = this.state;
					int ordinal = ((PlayPauseConfig) menuForArticle9.getValue()).ordinal();
					PlayPauseConfig next;
					if (ordinal != 0) {
						if (ordinal == 1) {
							next = PlayPauseConfig.PAUSED;
						} else {
							if (ordinal != 2) {
								throw new NoWhenBranchException(0);
							}
							next = PlayPauseConfig.PLAYING;
						}
					} else {
						next = PlayPauseConfig.PLAYING;
					}
					menuForArticle9.setValue(next);
					return Unit.INSTANCE;
				}
				case 25: {
					MutableState menuForArticle10 = this.state;
					int ordinal = ((PlayPauseConfig) menuForArticle10.getValue()).ordinal();
					PlayPauseConfig next;
					if (ordinal != 0) {
						if (ordinal == 1) {
							next = PlayPauseConfig.PAUSED;
						} else {
							if (ordinal != 2) {
								throw new NoWhenBranchException(0);
							}
							next = PlayPauseConfig.PLAYING;
						}
					} else {
						next = PlayPauseConfig.PLAYING;
					}
					menuForArticle10.setValue(next);
					return Unit.INSTANCE;
				}
				case 26: {
					MutableState menuForArticle11 = this.state;
					int ordinal = ((PlayPauseConfig) menuForArticle11.getValue()).ordinal();
					PlayPauseConfig next;
					if (ordinal != 0) {
						if (ordinal == 1) {
							next = PlayPauseConfig.PAUSED;
						} else {
							if (ordinal != 2) {
								throw new NoWhenBranchException(0);
							}
							next = PlayPauseConfig.PLAYING;
						}
					} else {
						next = PlayPauseConfig.PLAYING;
					}
					menuForArticle11.setValue(next);
					return Unit.INSTANCE;
				}
				case 27:
					MutableState menuForArticle12 = this.state;
					// Kinds 27 and 28 flip a Boolean the same way as kinds 10, 11, 12 and 15.
					boolean checked5 = ((Boolean) menuForArticle12.getValue()).booleanValue();
					menuForArticle12.setValue(Boolean.valueOf(!checked5));
					return Unit.INSTANCE;
				case 28:
					MutableState toggleChip = this.state;
					boolean checked6 = ((Boolean) toggleChip.getValue()).booleanValue();
					toggleChip.setValue(Boolean.valueOf(!checked6));
					return Unit.INSTANCE;
				default: {
					// The default branch also flips a Boolean, so an unlisted kind still toggles
					// instead of failing, provided the state holds a non-null Boolean.
					MutableState toggle = this.state;
					boolean checked7 = ((Boolean) toggle.getValue()).booleanValue();
					toggle.setValue(Boolean.valueOf(!checked7));
					return Unit.INSTANCE;
				}
			}
			// This return is reached only after the break in kinds 9, 13 and 14; every other
			// branch returns or throws earlier.
			return Unit.INSTANCE;
		}
	}
