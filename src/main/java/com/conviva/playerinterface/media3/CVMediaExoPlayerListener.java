/*
 * Turns events from an ExoPlayer-based player into reports for a Conviva video-analytics session.
 * The constructor registers this object as an event listener on the player wrapper and on its
 * analytics collector. Callbacks are then mapped onto the inherited ConvivaSDKExoPlayer setters
 * for player state, bitrate, frame rate, resolution, seeks, track languages and errors.
 * parsePlayerState is the single place where the playback-state integer and playWhenReady become a
 * tracker state, and most callbacks call getMetrics first so the cached playhead and buffer length
 * are current. Work requested from the analytics side is posted to a Handler and run under the
 * shared lock, and the CDN IP lookup runs on its own thread only after update(key) arms it.
 */
package com.conviva.playerinterface.media3;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.ExoPlayer;

import com.conviva.api.ConvivaConstants;
import com.conviva.internal.ModuleInterface;
import com.conviva.sdk.ConvivaExperienceAnalytics;
import com.conviva.sdk.ConvivaSdkConstants;
import com.conviva.sdk.ConvivaVideoAnalytics;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import app.playback.ExoPlayerWrapper;

import app.analytics.AnalyticsEvents;
import app.analytics.ArticleCardFlyTitleKt;
import app.analytics.AuthTokenExchangeEntryPoint;

import app.misc.AudioTrackConfig;

import app.drm.DrmInitData;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import app.loader.FeatureFlags;
import app.loader.ComposableWrapperV2;

import app.player3.MediaPlayer2;
import androidx.media3.common.AudioAttributes;
import app.player3.MediaPlayer3;
import app.player3.MediaItem;
import app.player3.DaoHolderV;
import app.player3.WindowHolder;
import app.player3.Timeline;
import app.player3.DeviceInfo;
import app.player3.MediaMetadata;
import app.player3.TrackGroupInfo;
import app.player3.Metadata;
import androidx.media3.common.TrackSelectionParameters;
import app.player3.Format;
import app.player3.PlaybackException;
import app.player3.CacheValueHandle;
import app.player3.PlaybackParameters;
import app.player3.Tracks;
import app.player3.ConnectionConfig;
import app.player3.PlayerEvents;
import app.player3.PlayerListener;
import app.player3.PositionInfo;
import app.player3.VideoSize;

import datahub.TextUtilsHelper;

import app.handlers2.ContentSourceFormatter;

import app.playback.DecoderCounters;
import app.playback.DecoderReuseEvaluation;

import app.text.CueGroup;

/**
 * Implements both the plain player listener and the analytics listener, so many events arrive
 * through two overloads. Only the overload that takes an ArticleCardFlyTitleKt event time does
 * work for most of them.
 */
public class CVMediaExoPlayerListener extends ConvivaSDKExoPlayer implements
        AuthTokenExchangeEntryPoint, PlayerListener, ModuleInterface, ConvivaExperienceAnalytics.ICallback {
    /**
     * Module tag passed to initializeModule together with the framework name and version.
     */
    private static final String MODULE_NAME = "EX-M3";
    private static final String exoFwName = "ExoPlayer";
    public static final String version = "4.0.1";
    public static final String PLAYER_ERROR = "Player Error";
    /**
     * Uses the superclass name, so log lines from this listener share the ConvivaSDKExoPlayer tag.
     */
    private static final String TAG = ConvivaSDKExoPlayer.class.getName();
    /**
     * Null when the constructor receives something other than an ExoPlayer, and set back to null
     * by releaseModule. Every path that reads the player casts it to ExoPlayerWrapper.
     */
    private ExoPlayer mPlayer;
    /**
     * Target of every post from update, initializeModule and releaseModule. createHandler chooses
     * its looper.
     */
    private Handler mainHandler = null;
    /**
     * Set by update(key) and cleared by performCSICheck, so each request triggers at most one DNS
     * lookup on the next load completion or load error.
     */
    private boolean checkCSI = false;
    /**
     * Last duration reported, in seconds. A value of -1 means none has been reported yet, and a
     * new value is sent only when it differs and is positive.
     */
    private int _mDuration = -1;
    /**
     * The bitrate fields hold bits per second and use -1 for unknown. The reporting methods send a
     * value only once the parts they sum are non-negative.
     */
    private int mVideoBitrate = -1;
    private int mAudioBitrate = -1;
    private int mAvgVideoBitrate = -1;
    private int mAvgAudioBitrate = -1;
    /**
     * Last reported sum of peak bitrates. onLoadCompleted reports a peak bitrate only while this
     * is still -1.
     */
    private int mPeakBitrate = -1;
    /**
     * Last reported sum of average bitrates. onLoadCompleted reports an average bitrate only while
     * this is still -1.
     */
    private int mAvgBitrate = -1;
    /**
     * Last frame rate reported, stored after truncation to a whole number so that repeated equal
     * values are not sent again.
     */
    private float mFrameRate = -1;
    /**
     * Cached playhead position in milliseconds, refreshed by getMetrics.
     */
    private long pht = -1;
    /**
     * Cached milliseconds of media buffered ahead of the playhead, refreshed by getMetrics.
     */
    private int bufferLength = -1;
    /**
     * Read once by reflection in the constructor. It stays null if the lookup fails, and
     * getPlayerVersion passes it on unchanged.
     */
    private String exoFwVersion = null;
    /**
     * Serialises the posted metric, state and release tasks with one another.
     */
    protected final Object lock = new Object();
    /**
     * Recomputed by checkAndUpdateAudioState. When true, the bitrate methods report a video-only
     * value instead of waiting for an audio bitrate.
     */
    protected boolean isAudioDisabled = false;

    /**
     * Accepts any object and attaches to it only when it is an ExoPlayer. The analytics object may
     * be null, in which case no callback is registered.
     */
    public CVMediaExoPlayerListener(Object p, ConvivaVideoAnalytics cis) {
        super(cis);
        if (p instanceof ExoPlayer) {
            mPlayer = (ExoPlayer) p;
        }
        // Must run after mPlayer is assigned, because createHandler picks the player's playback
        // looper only when a player is present.
        createHandler();

        if (cis != null) {
            // Registers this object as the callback, which makes the update() and update(key)
            // paths reachable from the analytics side.
            cis.setCallback(this);
        }

        try {
            // Reads the static field named "a" of DaoHolderV as the framework version. It is used
            // only when the field's declared type is String, and a missing or inaccessible field
            // is just logged, leaving exoFwVersion null.
            Field field = DaoHolderV.class.getDeclaredField("a");
            if (field.getType() == String.class) {
                exoFwVersion = String.valueOf(field.get(null));
            }
        } catch (NoSuchFieldException e) {
            LogInstrumentation.i(TAG, "Exoplayer version NoSuchFieldException");
        } catch (IllegalAccessException e) {
            LogInstrumentation.i(TAG, "Exoplayer version IllegalAccessException");
        }

        // The player must also be an ExoPlayerWrapper, or this cast throws ClassCastException.
        // Both registrations are needed because the plain listener and the analytics-collector
        // listener deliver different callbacks.
        if (mPlayer != null)
            ((ExoPlayerWrapper) mPlayer).addEventListener(this);
        // Also register for the analytics collector's events.
        if (mPlayer != null)
            ((ExoPlayerWrapper) mPlayer).analyticsCollector.addListener(this);
    }

    /**
     * Does its work only when both a player and a handler exist. The cleanup is posted rather than
     * run inline, so it executes on the handler's thread after tasks already queued and under the
     * same lock as the metric and state tasks.
     */
    @Override
    public void releaseModule() {
        if (mPlayer != null) {
            if (mainHandler != null) {
                mainHandler.post(() -> {
                    synchronized (lock) {
                        if (mPlayer != null) {
                            // Remove Listeners
                            ((ExoPlayerWrapper) mPlayer).removeEventListener(this);
                            ((ExoPlayerWrapper) mPlayer).analyticsCollector.removeListener(this);
                            mPlayer = null;
                            mPrevPlaybackState = ConvivaSdkConstants.PlayerState.UNKNOWN;
                        }

                        if (mainHandler != null) {
                            // Drops every message still pending on the handler, including queued
                            // metric or state posts, so none of them runs against a released
                            // session.
                            mainHandler.removeCallbacksAndMessages(null);
                        }
                        super.releaseModule();
                    }

                });
            }
        }
    }

    /**
     * Reports the player name "ExoPlayer" and the reflected version, which may be null, then posts
     * a read of the current state. The tracker therefore starts with the player's real state
     * instead of waiting for the next playback event.
     */
    @Override
    public void initializeModule() {
        String fwName = getPlayerName();
        String fwVersion = getPlayerVersion();
        super.initializeModule(fwName, fwVersion, MODULE_NAME);
        updatePlayerState();
    }

    @Override
    public void update() {
        updateMetrics();
    }

    @Override
    public void update(String key) {
        if (key != null && !key.isEmpty() && "Conviva.playback_cdn_ip".equals(key)) {
            getCDNServerIP();
        }
    }

    /**
     * getCDNServerIP
     * used for setting the CSI flag to run check for CDN IP.
     */
    private void getCDNServerIP() {
        checkCSI = true;
    }

    /**
     * Buffer length is the buffered position minus the current position, cast to int. For example,
     * buffered 12000 ms and current 9500 ms give 2500. Any exception is printed and the previous
     * cached values stay in place.
     */
    private void getMetrics() {
        try {
            if (null != mPlayer) {
                pht = ((ExoPlayerWrapper) mPlayer).getCurrentPosition();
                bufferLength = (int) (((ExoPlayerWrapper) mPlayer).getBufferedPosition() - ((ExoPlayerWrapper) mPlayer).getCurrentPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getPlayerName() {
        String fwName;
        fwName = exoFwName;

        return fwName;
    }

    private String getPlayerVersion() {
        String fwVersion;
        fwVersion = exoFwVersion;

        return fwVersion;
    }

    /**
     * Produces "[code]: NAME" from the error code. For example, code 4003 gives "[4003]:
     * ERROR_CODE_DECODING_FAILED". A null error yields just "Player Error".
     */
    private String buildErrorMessage(PlaybackException error) {

        String errorMessage = PLAYER_ERROR;
        if (error != null) {
            //-- errorCode can be -ve
            int errorCode = error.errorCode;

            errorMessage = "[" + errorCode + "]: ";
            switch (errorCode) {
                case -100:
                    errorMessage += "ERROR_CODE_DISCONNECTED";
                    break;
                case -102:
                    errorMessage += "ERROR_CODE_AUTHENTICATION_EXPIRED";
                    break;
                case -103:
                    errorMessage += "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
                    break;
                case -104:
                    errorMessage += "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
                    break;
                case -105:
                    errorMessage += "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED";
                    break;
                case -106:
                    errorMessage += "ERROR_CODE_NOT_AVAILABLE_IN_REGION";
                    break;
                case -107:
                    errorMessage += "ERROR_CODE_SKIP_LIMIT_REACHED";
                    break;
                case -108:
                    errorMessage += "ERROR_CODE_SETUP_REQUIRED";
                    break;
                case -109:
                    errorMessage += "ERROR_CODE_END_OF_PLAYLIST";
                    break;
                case -110:
                    errorMessage += "ERROR_CODE_CONTENT_ALREADY_PLAYING";
                    break;
                case 1000:
                    errorMessage += "ERROR_CODE_UNSPECIFIED";
                    break;
                case 1001:
                    errorMessage += "ERROR_CODE_REMOTE_ERROR";
                    break;
                case 1002:
                    errorMessage += "ERROR_CODE_BEHIND_LIVE_WINDOW";
                    break;
                case 1003:
                    errorMessage += "ERROR_CODE_TIMEOUT";
                    break;
                case 1004:
                    errorMessage += "ERROR_CODE_FAILED_RUNTIME_CHECK";
                    break;
                case 2000:
                    errorMessage += "ERROR_CODE_IO_UNSPECIFIED";
                    break;
                case 2001:
                    errorMessage += "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
                    break;
                case 2002:
                    errorMessage += "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
                    break;
                case 2003:
                    errorMessage += "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
                    break;
                case 2004:
                    errorMessage += "ERROR_CODE_IO_BAD_HTTP_STATUS";
                    break;
                case 2005:
                    errorMessage += "ERROR_CODE_IO_FILE_NOT_FOUND";
                    break;
                case 2006:
                    errorMessage += "ERROR_CODE_IO_NO_PERMISSION";
                    break;
                case 2007:
                    errorMessage += "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
                    break;
                case 2008:
                    errorMessage += "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
                    break;
                case 3001:
                    errorMessage += "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
                    break;
                case 3002:
                    errorMessage += "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                    break;
                case 3003:
                    errorMessage += "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                    break;
                case 3004:
                    errorMessage += "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
                    break;
                case 4001:
                    errorMessage += "ERROR_CODE_DECODER_INIT_FAILED";
                    break;
                case 4002:
                    errorMessage += "ERROR_CODE_DECODER_QUERY_FAILED";
                    break;
                case 4003:
                    errorMessage += "ERROR_CODE_DECODING_FAILED";
                    break;
                case 4004:
                    errorMessage += "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
                    break;
                case 4005:
                    errorMessage += "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
                    break;
                case 4006:
                    errorMessage += "ERROR_CODE_DECODING_RESOURCES_RECLAIMED";
                    break;
                case 5001:
                    errorMessage += "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
                    break;
                case 5002:
                    errorMessage += "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
                    break;
                case 5003:
                    errorMessage += "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED";
                    break;
                case 5004:
                    errorMessage += "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED";
                    break;
                case 6000:
                    errorMessage += "ERROR_CODE_DRM_UNSPECIFIED";
                    break;
                case 6001:
                    errorMessage += "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
                    break;
                case 6002:
                    errorMessage += "ERROR_CODE_DRM_PROVISIONING_FAILED";
                    break;
                case 6003:
                    errorMessage += "ERROR_CODE_DRM_CONTENT_ERROR";
                    break;
                case 6004:
                    errorMessage += "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
                    break;
                case 6005:
                    errorMessage += "ERROR_CODE_DRM_DISALLOWED_OPERATION";
                    break;
                case 6006:
                    errorMessage += "ERROR_CODE_DRM_SYSTEM_ERROR";
                    break;
                case 6007:
                    errorMessage += "ERROR_CODE_DRM_DEVICE_REVOKED";
                    break;
                case 6008:
                    errorMessage += "ERROR_CODE_DRM_LICENSE_EXPIRED";
                    break;
                case 7000:
                    errorMessage += "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
                    break;
                case 7001:
                    errorMessage += "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
                    break;
                case -2:
                    errorMessage += "ERROR_CODE_INVALID_STATE";
                    break;
                case -4:
                    errorMessage += "ERROR_CODE_PERMISSION_DENIED";
                    break;
                case -3:
                    errorMessage += "ERROR_CODE_BAD_VALUE";
                    break;
                case -6:
                    errorMessage += "ERROR_CODE_NOT_SUPPORTED";
                    break;
                // Unknown codes are classed by size: 1000005 gives "[1000005]: custom error code",
                // while 42 or -7 give "... invalid error code".
                default:
                    if (errorCode >= 1000000) {
                        errorMessage += "custom error code";
                    } else {
                        errorMessage += "invalid error code";
                    }
                    break;
            }
            // Only bad-HTTP-status errors get the cause's message appended, as in "[2004]:
            // ERROR_CODE_IO_BAD_HTTP_STATUS - <cause message>". A null cause or an empty message
            // leaves the text unchanged.
            if (errorCode == 2004) {
                //-- Append the cause's message only for bad HTTP status errors
                Throwable tr = error.getCause();
                if (tr != null) {
                    String errMsg = tr.getMessage();
                    if (!TextUtils.isEmpty(errMsg)) {
                        errorMessage = ContentSourceFormatter.concat(errorMessage, " - ", errMsg);
                    }
                }
            }
        }

        return errorMessage;
    }

    /**
     * getFormattedLanguageMessage
     * used for getting language information for audio, text, or closed caption tracks.
     *
     * @return a string holding formatted language information
     */
    private String getFormattedLanguageMessage(String language, String trackName) {
        // The code "und" counts as no language. For example, ("en","English") gives
        // "[en]:English", ("und","Main") gives "Main", ("fr",null) gives "fr", and (null,null)
        // gives null, which callers treat as having nothing to report.
        if (language != null && !language.equals("und") && trackName != null) {
            return ("[" + language + "]:" + trackName);
        } else if (language != null && !language.equals("und")) {
            return language;
        } else if (trackName != null) {
            return trackName;
        }

        return null;
    }

    /**
     * performCSICheckAsync
     * used for setting call to get CDN IP address
     */
    private void performCSICheckAsync(ComposableWrapperV2 dataSpec) {
        // Resolves the host of the loaded URI by DNS, which can block. That is why performCSICheck
        // runs it on a new thread. An unresolvable host is silently ignored, and an empty address
        // is not reported.
        try {
            InetAddress address = InetAddress.getByName(dataSpec.uri.getHost());
            String ipAddress = address.getHostAddress();
            LogInstrumentation.d(TAG, "[CDN IP Addr] " + address.getHostAddress() + " [Host] " + address.getHostName());
            if (ipAddress != null && !ipAddress.isEmpty()) {
                setCDNServerIP(ipAddress);
            }
        } catch (UnknownHostException e) {
            //can't check this url
        }
    }

    /**
     * Reads the player on the handler's thread under the lock, then hands the cached playhead and
     * buffer length to updatedMetrics. Nothing is posted when there is no player or handler.
     */
    private void updateMetrics() {
        if (mPlayer != null) {
            if (mainHandler != null) {
                mainHandler.post(() -> {
                    synchronized (lock) {
                        getMetrics();
                        updatedMetrics(pht, bufferLength);
                    }
                });
            }
        }
    }

    /**
     * Posts the state read so it runs on the handler's thread.
     */
    private void updatePlayerState() {
        if (mPlayer != null) {
            if (mainHandler != null) {
                mainHandler.post(() -> updatePlayerStateLocked());
            }
        }
    }

    /**
     * Re-checks mPlayer inside the lock, because releaseModule may have cleared it between the
     * post and the run.
     */
    private void updatePlayerStateLocked() {
        synchronized (lock) {
            if (mPlayer != null) {
                int state = ((ExoPlayerWrapper) mPlayer).getPlaybackState();
                getMetrics();

                parsePlayerState(((ExoPlayerWrapper) mPlayer).getPlayWhenReady(), state);
            }
        }
    }

    /**
     * parsePlayerState
     * checks the player state and calls to set the player state in the Conviva tracker
     */
    private void parsePlayerState(boolean playWhenReady, int state) {
        switch (state) {
            case 3: // ready
                // In the ready state with playWhenReady true, the result is PLAYING when the
                // player reports isPlaying. Otherwise it is PAUSED when repeat mode is 1 and
                // BUFFERING in every other case.
                if (playWhenReady) {
                    if (mPlayer != null) {
                        if (((MediaPlayer3) mPlayer).isPlaying()) {
                            setPlayerState(ConvivaSdkConstants.PlayerState.PLAYING);
                        } else {
                            if (((ExoPlayerWrapper) mPlayer).getRepeatMode() == 1)
                                setPlayerState(ConvivaSdkConstants.PlayerState.PAUSED);
                            else
                                setPlayerState(ConvivaSdkConstants.PlayerState.BUFFERING);
                        }

                        // The int cast binds to getDuration() before the division, so milliseconds
                        // are truncated to int and then turned into whole seconds. For example,
                        // 125400 ms becomes 125. Zero or negative durations are not reported.
                        int current_duration = (int) ((ExoPlayerWrapper) mPlayer).getDuration() / 1000;

                        if (_mDuration != current_duration && current_duration > 0) {
                            setDuration((int) ((ExoPlayerWrapper) mPlayer).getDuration() / 1000);
                            _mDuration = current_duration;
                        }
                    } else {
                        setPlayerState(ConvivaSdkConstants.PlayerState.PAUSED);
                    }
                } else {
                    setPlayerState(ConvivaSdkConstants.PlayerState.PAUSED);
                }
                break;
            case 2: // buffering
                setPlayerState(ConvivaSdkConstants.PlayerState.BUFFERING);
                break;

            case 4: // ended
                setPlayerState(ConvivaSdkConstants.PlayerState.STOPPED);
        }
    }

    /**
     * performCSICheck
     * used for setting call to get CDN IP address
     */
    private void performCSICheck(ComposableWrapperV2 dataSpec) {
        if (dataSpec != null && dataSpec.uri != null
                && checkCSI) {
            getMetrics();
            // Calls getMetrics, then starts the lookup on a fresh thread so the DNS call does not
            // block the callback. Clearing checkCSI afterwards limits the work to one lookup per
            // request.
            Runnable csiCheck = () -> performCSICheckAsync(dataSpec);
            new Thread(csiCheck).start();
            checkCSI = false;
        }

    }

    /**
     * reportFrameRate
     * used for collecting and reporting frame rate
     */
    private void reportFrameRate(FeatureFlags mediaLoadData) {
        // Truncates the frame rate before comparing and reporting it, so 29.97 is sent as 29.
        // Negative values are skipped.
        if (mediaLoadData != null && mediaLoadData.format != null) {
            float frameRate = (int) (mediaLoadData.format.frameRate);
            if (frameRate >= 0 && mFrameRate != frameRate) {
                setEncodedFrameRate((int) frameRate);
                mFrameRate = frameRate;
                LogInstrumentation.d(TAG, "[mFrameRate] " + mFrameRate);
            }
        }
    }

    /**
     * computeAndReportAvgBitrate
     * used for collecting and reporting AverageBitrate
     */
    private void computeAndReportAvgBitrate(FeatureFlags mediaLoadData) {
        // Ignores formats whose averageBitrate is -1. Track type 0 assigns the value to the video
        // field and sets the audio field to 0. Type 1 fills the audio field and type 2 the video
        // field.
        if (mediaLoadData != null && mediaLoadData.format != null &&
                mediaLoadData.format.averageBitrate != -1) {

            final Format format = mediaLoadData.format;
            final int averageBitrate = format.averageBitrate;

            if (mediaLoadData.trackType == 0) {
                mAvgVideoBitrate = format.averageBitrate;
                mAvgAudioBitrate = 0;
            } else if (mediaLoadData.trackType == 1) {
                mAvgAudioBitrate = averageBitrate;
            } else if (mediaLoadData.trackType == 2) {
                mAvgVideoBitrate = averageBitrate;
            }

            // Reports the sum in kbps with the flag true. For example, audio 128000 plus video
            // 2000000 gives 2128. If the audio value is still -1 but audio is disabled, only the
            // video value is sent.
            if (mAvgAudioBitrate >= 0 && mAvgVideoBitrate >= 0) {
                getMetrics();
                setPlayerBitrateKbps((mAvgAudioBitrate + mAvgVideoBitrate) / 1000, true);

                mAvgBitrate = mAvgAudioBitrate + mAvgVideoBitrate;
            } else if (mAvgVideoBitrate >= 0 && isAudioDisabled) {
                LogInstrumentation.d(TAG, "Video only bitrate = [" + mAvgVideoBitrate + "]");
                getMetrics();
                setPlayerBitrateKbps(mAvgVideoBitrate / 1000, true);

                mAvgBitrate = mAvgVideoBitrate;
            }
        }
    }

    /**
     * computeAndReportBitrate
     * used for collecting and reporting PeakBitrate
     */
    private void computeAndReportBitrate(FeatureFlags mediaLoadData) {
        // Mirrors computeAndReportAvgBitrate for peak bitrate and reports with the flag false. It
        // first recomputes isAudioDisabled, which the average path called next in
        // onDownstreamFormatChanged also reads.
        if (mediaLoadData != null && mediaLoadData.format != null) {
            final Format format = mediaLoadData.format;
            final int bitrate = format.bitrate;
            checkAndUpdateAudioState();

            if (bitrate != -1) {
                if (mediaLoadData.trackType == 0) {
                    mVideoBitrate = format.bitrate;
                    mAudioBitrate = 0;
                } else if (mediaLoadData.trackType == 1) {
                    mAudioBitrate = format.bitrate;
                } else if (mediaLoadData.trackType == 2) {
                    mVideoBitrate = format.bitrate;
                }

                // Waits until both parts are non-negative. For example, video 3000000 with audio
                // still -1 sends nothing unless audio is disabled, and then sends 3000 kbps.
                if (mAudioBitrate >= 0 && mVideoBitrate >= 0) {
                    getMetrics();
                    setPlayerBitrateKbps((mAudioBitrate + mVideoBitrate) / 1000, false);

                    mPeakBitrate = mAudioBitrate + mVideoBitrate;
                } else if (mVideoBitrate >= 0 && isAudioDisabled) {
                    getMetrics();
                    setPlayerBitrateKbps(mVideoBitrate / 1000, false);

                    mPeakBitrate = mVideoBitrate;
                }
            }
        }
    }

    /**
     * createHandler
     * used for setting created handler
     */
    private void createHandler() {
        if (mPlayer != null) {
            mainHandler = new Handler(((ExoPlayerWrapper) mPlayer).playbackLooper);
        } else {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler = new Handler(Looper.getMainLooper());
            } else {
                mainHandler = new Handler();
            }
        }
    }

    /**
     * isAudioDisabled becomes true when the current tracks' trackTypes do not contain 1. Failing that, it
     * becomes true when the track selector reports renderer 1 disabled. mPlayer must be non-null
     * here.
     */
    private void checkAndUpdateAudioState() {
        // 1 is the audio track type
        isAudioDisabled = !((ExoPlayerWrapper) mPlayer).getCurrentTracks().trackTypes.contains(1);
        if (!isAudioDisabled) {
            isAudioDisabled = !((ExoPlayerWrapper) mPlayer).getTrackSelector().isRendererEnabled(1);
        }
    }

    /**
     * Overrides with empty bodies only satisfy the listener interfaces and report nothing to the
     * tracker.
     */
    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

    }

    @Override
    public void onDrmKeysLoaded(ArticleCardFlyTitleKt eventTime, DrmInitData drmInitData) {
    }

    @Override
    public void onAudioDecoderInitialized(ArticleCardFlyTitleKt eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    @Override
    public void onIsPlayingChanged(@NonNull ArticleCardFlyTitleKt eventTime, boolean isPlaying) {
        if (mPlayer != null) {
            int state = ((ExoPlayerWrapper) mPlayer).getPlaybackState();
            getMetrics();
            parsePlayerState(((ExoPlayerWrapper) mPlayer).getPlayWhenReady(), state);
        }
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

    }

    @Override
    public void onDeviceInfoChanged(ArticleCardFlyTitleKt eventTime, DeviceInfo deviceInfo) {

    }

    @Override
    public void onDeviceVolumeChanged(ArticleCardFlyTitleKt eventTime, int volume, boolean muted) {

    }

    @Override
    public void onEvents(MediaPlayer2 player, PlayerEvents events) {
    }

    @Override
    public void onEvents(MediaPlayer2 player, AnalyticsEvents events) {
    }

    @Override
    public void onAudioEnabled(ArticleCardFlyTitleKt eventTime, DecoderCounters decoderCounters) {

    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {

    }

    @Override
    @Deprecated
    public void onCues(List cues) {

    }

    @Override
    @Deprecated
    public void onCues(ArticleCardFlyTitleKt eventTime, List cues) {

    }

    @Override
    public void onSeekStarted(@NonNull ArticleCardFlyTitleKt eventTime) {
        getMetrics();
        setPlayerSeekStart();
    }


    @Override
    public void onDrmKeysRestored(ArticleCardFlyTitleKt eventTime) {

    }

    @Override
    public void onDrmSessionReleased(ArticleCardFlyTitleKt eventTime) {

    }

    @Override
    public void onVideoInputFormatChanged(ArticleCardFlyTitleKt eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {

    }

    @Override
    public void onBandwidthEstimate(ArticleCardFlyTitleKt eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {

    }

    @Override
    public void onCues(CueGroup cueGroup) {

    }

    @Override
    public void onMetadata(Metadata metadata) {

    }

    @Override
    public void onRenderedFirstFrame(ArticleCardFlyTitleKt eventTime, Object output, long renderTimeMs) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onTimelineChanged(@NonNull ArticleCardFlyTitleKt eventTime, int reason) {
        try {
            WindowHolder mWindow = eventTime.timeline.getWindow(((ExoPlayerWrapper) mPlayer).getCurrentMediaItemIndex(), new WindowHolder(), 0L);

            long current_duration = TextUtilsHelper.usToMs(mWindow.durationUs);

            if (_mDuration != current_duration && current_duration > 0) {
                setDuration((int) (current_duration / 1000));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

    }

    @Override
    public void onTrackSelectionParametersChanged(@NonNull ArticleCardFlyTitleKt eventTime, @NonNull TrackSelectionParameters parameters) {
        checkAndUpdateAudioState();
        if (isAudioDisabled) {
            mAudioBitrate = -1;
            mAvgAudioBitrate = -1;

            getMetrics();
            if (mVideoBitrate > -1) {
                setPlayerBitrateKbps(mVideoBitrate / 1000, false);

                mPeakBitrate = mVideoBitrate;
            }
            if (mAvgVideoBitrate > -1) {
                setPlayerBitrateKbps(mAvgVideoBitrate / 1000, true);

                mAvgBitrate = mAvgVideoBitrate;
            }
        }
    }

    @Override
    public void onIsLoadingChanged(ArticleCardFlyTitleKt eventTime, boolean isLoading) {

    }

    @Override
    public void onAudioSinkError(@NonNull ArticleCardFlyTitleKt eventTime, Exception audioSinkError) {
        // Audio sink errors are reported as WARNING, while the codec errors further down are
        // FATAL.
        sendPlayerError(audioSinkError.getLocalizedMessage(), ConvivaConstants.ErrorSeverity.WARNING);

    }

    @Override
    public void onAudioUnderrun(ArticleCardFlyTitleKt eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {

    }

    @Override
    public void onAudioDecoderReleased(ArticleCardFlyTitleKt eventTime, String decoderName) {

    }

    @Override
    @Deprecated
    public void onVideoDecoderInitialized(ArticleCardFlyTitleKt eventTime, String decoderName, long initializedTimestampMs) {

    }

    @Override
    public void onDroppedVideoFrames(@NonNull ArticleCardFlyTitleKt eventTime, int droppedFrames, long elapsedMs) {

        if (droppedFrames > 0) {
            setDroppedFrameCount(droppedFrames);
        }
    }

    @Override
    @Deprecated
    public void onLoadingChanged(ArticleCardFlyTitleKt eventTime, boolean isLoading) {

    }

    @Override
    @Deprecated
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public void onPlayerErrorChanged(ArticleCardFlyTitleKt eventTime, PlaybackException error) {
    }

    @Override
    public void onPlayerError(PlaybackException error) {
    }

    @Override
    public void onPlayerReleased(ArticleCardFlyTitleKt eventTime) {

    }

    @Override
    public void onVideoSizeChanged(@NonNull ArticleCardFlyTitleKt eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        getMetrics();
        setVideoResolution(width, height);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {

    }

    @Override
    public void onDownstreamFormatChanged(@NonNull ArticleCardFlyTitleKt eventTime, @NonNull FeatureFlags mediaLoadData) {
        computeAndReportBitrate(mediaLoadData);
        computeAndReportAvgBitrate(mediaLoadData);
        reportFrameRate(mediaLoadData);
    }

    @Override
    public void onUpstreamDiscarded(ArticleCardFlyTitleKt eventTime, FeatureFlags mediaLoadData) {

    }

    @Override
    public void onLoadCompleted(@NonNull ArticleCardFlyTitleKt eventTime, @NonNull ComposableWrapperV2 dataSpec, @NonNull FeatureFlags mediaLoadData) {
        Format inP = mediaLoadData.format;
        Format outP = mediaLoadData.format;

        if (inP != null) {
            checkAndUpdateAudioState();
            if (-1 == mPeakBitrate && outP.bitrate >= 0) {
                computeAndReportBitrate(mediaLoadData);
            }

            if (-1 == mAvgBitrate && outP.averageBitrate >= 0) {
                computeAndReportAvgBitrate(mediaLoadData);
            }

            //Report frame rate
            reportFrameRate(mediaLoadData);
        }

        // The CDN check needs checkCSI armed and a non-null URI.
        performCSICheck(dataSpec);
    }

    @Override
    public void onPlaybackParametersChanged(ArticleCardFlyTitleKt eventTime, PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onAudioInputFormatChanged(ArticleCardFlyTitleKt eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {

    }

    @Override
    public void onLoadError(@NonNull ArticleCardFlyTitleKt eventTime, @NonNull ComposableWrapperV2 dataSpec, @NonNull FeatureFlags mediaLoadData, @NonNull IOException error, boolean wasCanceled) {
        // Failed loads still carry a URI, so the armed CDN check can be completed from an error as
        // well.
        performCSICheck(dataSpec);
    }

    public void onDrmKeysRemoved(ArticleCardFlyTitleKt eventTime) {

    }

    @Override
    public void onAudioCodecError(@NonNull ArticleCardFlyTitleKt eventTime, Exception audioCodecError) {
        // Codec failures bypass buildErrorMessage and send the exception's localized message as a
        // FATAL error.
        sendPlayerError(audioCodecError.getLocalizedMessage(), ConvivaConstants.ErrorSeverity.FATAL);
    }

    @Override
    public void onVideoCodecError(@NonNull ArticleCardFlyTitleKt eventTime, Exception videoCodecError) {
        sendPlayerError(videoCodecError.getLocalizedMessage(), ConvivaConstants.ErrorSeverity.FATAL);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

    }

    @Override
    public void onAvailableCommandsChanged(ConnectionConfig availableCommands) {

    }

    @Override
    public void onAvailableCommandsChanged(ArticleCardFlyTitleKt eventTime, ConnectionConfig availableCommands) {

    }

    @Override
    public void onPlayerError(@NonNull ArticleCardFlyTitleKt eventTime, @NonNull PlaybackException error) {
        getMetrics();
        setPlayerState(ConvivaSdkConstants.PlayerState.STOPPED);
        try {
            if (convivaVideoAnalytics.shouldAutoReportError.get()) {
                sendPlayerError(buildErrorMessage(error), ConvivaConstants.ErrorSeverity.FATAL);
            }
        } catch (Exception e) {
            LogInstrumentation.e(TAG, "Looks like you might be on an older version of Core SDK. Try updating to the latest version." + e.getMessage());
            sendPlayerError(buildErrorMessage(error), ConvivaConstants.ErrorSeverity.FATAL);
        }
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {

    }

    @Override
    public void onSurfaceSizeChanged(ArticleCardFlyTitleKt eventTime, int width, int height) {

    }

    @Override
    public void onVideoEnabled(ArticleCardFlyTitleKt eventTime, DecoderCounters decoderCounters) {

    }

    @Override
    public void onAudioTrackInitialized(ArticleCardFlyTitleKt eventTime, AudioTrackConfig audioTrackConfig) {

    }

    @Override
    public void onAudioTrackReleased(ArticleCardFlyTitleKt eventTime, AudioTrackConfig audioTrackConfig) {

    }

    @Override
    public void onVideoFrameProcessingOffset(ArticleCardFlyTitleKt eventTime, long totalProcessingOffsetUs, int frameCount) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(ArticleCardFlyTitleKt eventTime, int playbackSuppressionReason) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

    }

    @Override
    public void onCues(ArticleCardFlyTitleKt eventTime, CueGroup cueGroup) {

    }

    @Override
    public void onVideoDisabled(ArticleCardFlyTitleKt eventTime, DecoderCounters decoderCounters) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    /**
     * Playback state changes are acted on only by the overload that takes an event time.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {

    }

    @Override
    public void onPlaybackStateChanged(@NonNull ArticleCardFlyTitleKt eventTime, int playbackState) {
        getMetrics();
        parsePlayerState(((ExoPlayerWrapper) mPlayer).getPlayWhenReady(), playbackState);
    }

    @Override
    public void onPositionDiscontinuity(PositionInfo oldPosition,
                                        PositionInfo newPosition, int reason) {

    }

    @Override
    public void onRepeatModeChanged(ArticleCardFlyTitleKt eventTime, int repeatMode) {

    }

    @Override
    public void onSeekBackIncrementChanged(ArticleCardFlyTitleKt eventTime, long seekBackIncrementMs) {

    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

    }

    @Override
    @Deprecated
    public void onAudioDecoderInitialized(ArticleCardFlyTitleKt eventTime, String decoderName, long initializedTimestampMs) {

    }

    @Override
    public void onLoadStarted(ArticleCardFlyTitleKt eventTime, ComposableWrapperV2 loadEventInfo, FeatureFlags mediaLoadData, int retryCount) {

    }

    @Override
    public void onDrmSessionManagerError(ArticleCardFlyTitleKt eventTime, Exception error) {

    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

    }

    @Override
    public void onMediaMetadataChanged(ArticleCardFlyTitleKt eventTime, MediaMetadata mediaMetadata) {

    }

    @Override
    public void onPositionDiscontinuity(@NonNull ArticleCardFlyTitleKt eventTime, int reason) {
        // 1: discontinuity caused by a seek
        if (reason == 1) {
            getMetrics();
            setPlayerSeekEnd();
        }
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {

    }

    @Override
    public void onShuffleModeChanged(ArticleCardFlyTitleKt eventTime, boolean shuffleModeEnabled) {

    }

    @Override
    public void onRendererReadyChanged(ArticleCardFlyTitleKt eventTime, int rendererIndex, int rendererState, boolean isReleased) {

    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {

    }

    @Override
    public void onMetadata(ArticleCardFlyTitleKt eventTime, Metadata metadata) {

    }


    @Override
    @Deprecated
    public void onDrmSessionAcquired(ArticleCardFlyTitleKt eventTime) {
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onLoadCanceled(ArticleCardFlyTitleKt eventTime, ComposableWrapperV2 loadEventInfo, FeatureFlags mediaLoadData) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    @Deprecated
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    @Deprecated
    public void onDrmKeysLoaded(ArticleCardFlyTitleKt eventTime) {
    }

    @Override
    public void onDrmSessionAcquired(ArticleCardFlyTitleKt eventTime, int state) {

    }


    @Override
    public void onTracksChanged(Tracks trackGroups) {
        ListIterator<CacheValueHandle> groupIterator = trackGroups.groups.listIterator(0);
        boolean hasAudioTrack = false;
        boolean hasTextTrack = false;
        boolean hasCCTrack = false;

        while (groupIterator.hasNext()) {
            final CacheValueHandle trackSelectionIndex = groupIterator.next();
            TrackGroupInfo mediaTrackGroup = trackSelectionIndex.mediaTrackGroup;
            final boolean[] trackSelected = trackSelectionIndex.trackSelected;
            int length = trackSelectionIndex.length;

            int type = mediaTrackGroup.type;
            // isSupported is evaluated once per group. An unsupported group therefore contributes
            // nothing, even for tracks that are selected.
            if (type == 1) { // audio
                boolean hasAnySupport = trackSelectionIndex.isSupported();
                for (int j = 0; j < length; j++) {
                    boolean isTrackSelected = trackSelected[j];
                    if (hasAnySupport && isTrackSelected) {
                        Format format = trackSelectionIndex.getTrackFormat(j);
                        String trackInformation = getFormattedLanguageMessage(format.language, format.label);
                        if (trackInformation != null) {
                            hasAudioTrack = true;
                            setAudioLanguage(trackInformation);
                        }
                    }
                }
            } else if (type == 3) { // text
                boolean hasAnySupport = trackSelectionIndex.isSupported();
                for (int j = 0; j < length; j++) {
                    boolean isTrackSelected = trackSelected[j];
                    if (hasAnySupport && isTrackSelected) {
                        Format format = trackSelectionIndex.getTrackFormat(j);
                        String language = format.language;
                        String sampleMimeType = format.sampleMimeType;
                        String trackInformation = getFormattedLanguageMessage(language, format.label);
                        if (trackInformation != null) {
                            // A text track counts as closed captions when its roleFlags equal 64
                            // or its MIME type is one of the three CEA types. Every other text
                            // track is reported as a subtitle.
                            if (format.roleFlags == 64 ||
                                    Objects.equals(sampleMimeType, "application/cea-608") ||
                                    Objects.equals(sampleMimeType, "application/cea-708") ||
                                    Objects.equals(sampleMimeType, "application/x-mp4-cea-608")) {
                                hasCCTrack = true;
                                setClosedCaptionsLanguage(trackInformation);
                            } else {
                                hasTextTrack = true;
                                setSubtitleLanguage(trackInformation);
                            }
                        }
                    }
                }
            }
        }

        // The "off" rules use the inherited selection flags. Audio goes off only after some audio
        // language was reported earlier. Subtitles go off only when the previous selection was not
        // closed captions, and closed captions only when it was, so switching off one kind does
        // not clear the other.
        if (!hasAudioTrack && isAudioTrackSelectedAtleastOnce) {
            setAudioLanguage("off");
        }
        if (!hasTextTrack && isSubtitleTrackSelectedAtleastOnce && !isPreviousTrackSelectedClosedCaption) {
            setSubtitleLanguage("off");
        }
        if (!hasCCTrack && isClosedCaptionTrackSelectedAtleastOnce && isPreviousTrackSelectedClosedCaption) {
            setClosedCaptionsLanguage("off");
        }
    }

    @Override
    public void onTracksChanged(@NonNull ArticleCardFlyTitleKt eventTime, @NonNull Tracks tracks) {
        checkAndUpdateAudioState();
    }

    @Override
    public void onSeekForwardIncrementChanged(ArticleCardFlyTitleKt eventTime, long seekForwardIncrementMs) {

    }

    @Override
    public void onVideoSizeChanged(@NonNull ArticleCardFlyTitleKt eventTime, VideoSize videoSize) {
        getMetrics();
        setVideoResolution(videoSize.width, videoSize.height);
    }

    @Override
    public void onVideoDecoderReleased(ArticleCardFlyTitleKt eventTime, String decoderName) {

    }

    @Override
    public void onAudioPositionAdvancing(ArticleCardFlyTitleKt eventTime, long playoutStartSystemTimeMs) {

    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

    }

    @Override
    public void onPlaylistMetadataChanged(ArticleCardFlyTitleKt eventTime, MediaMetadata mediaMetadata) {

    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(ArticleCardFlyTitleKt eventTime, boolean skipSilenceEnabled) {
    }

    @Override
    public void onPositionDiscontinuity(ArticleCardFlyTitleKt eventTime, PositionInfo oldPosition, PositionInfo newPosition, int reason) {
    }

    @Override
    public void onAudioDisabled(ArticleCardFlyTitleKt eventTime, DecoderCounters decoderCounters) {

    }

    @Override
    @Deprecated
    public void onLoadStarted(ArticleCardFlyTitleKt eventTime, ComposableWrapperV2 loadEventInfo, FeatureFlags mediaLoadData) {

    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(ArticleCardFlyTitleKt eventTime, long maxSeekToPreviousPositionMs) {

    }

    @Override
    @Deprecated
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onAudioAttributesChanged(ArticleCardFlyTitleKt eventTime, AudioAttributes audioAttributes) {

    }

    @Override
    public void onDroppedSeeksWhileScrubbing(ArticleCardFlyTitleKt eventTime, int droppedSeeksWhileScrubbing) {

    }

    @Override
    public void onMediaItemTransition(ArticleCardFlyTitleKt eventTime, MediaItem mediaItem, int reason) {

    }

    @Override
    public void onAudioSessionIdChanged(ArticleCardFlyTitleKt eventTime, int audioSessionId) {

    }

    @Override
    public void onVolumeChanged(ArticleCardFlyTitleKt eventTime, float volume) {

    }

    @Override
    public void onVolumeChanged(float volume) {

    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

    }

    @Override
    public void onPlayWhenReadyChanged(@NonNull ArticleCardFlyTitleKt eventTime, boolean playWhenReady, int reason) {
        LogInstrumentation.d(TAG, "onPlayWhenReadyChanged: " + playWhenReady + reason);
        // Map the change reason to a playback state: 1 -> ready, 5 -> ended
        int state = 0;
        switch (reason) {
            case 5:
                state = 4;
                break;
            case 1:
                state = 3;
        }
        parsePlayerState(playWhenReady, state);
    }

    @Override
    public void onVideoDecoderInitialized(ArticleCardFlyTitleKt eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    @Deprecated
    public void onPlayerStateChanged(ArticleCardFlyTitleKt eventTime, boolean playWhenReady, int playbackState) {
    }

}
