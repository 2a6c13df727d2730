/*
 * Ties an AutoplayController to a teaser PlayerController. The two collectors copy the teaser's
 * mapped metadata and its combined playlist, session and pressed state into teaserMetadataState
 * and teaserPlaybackFlags. Each collector suspends for as long as its flow keeps emitting.
 * linkTeaserSession feeds the notifier's playback and session flows through teaserSessionLink and
 * then stops the teaser. releaseTeaserPlayer stops the teaser and removes the player for logTag
 * unless it is the primary player.
 */
package app.teaser.state

import app.playback2.PlayerController
import app.banner2.MappedFlow
import kotlinx.coroutines.flow.combine
import ni1.L
import ni1.q
import ni1.w

internal suspend fun AutoplayController.collectTeaserMetadata(teaser: PlayerController) {
    MappedFlow(teaser.metadataState, 20).q().L(1).collect { metadataUiState ->
        this@collectTeaserMetadata.teaserMetadataState = metadataUiState
    }
}

internal suspend fun AutoplayController.collectTeaserFlags(teaser: PlayerController) {
    combine(
        teaser.playlistShared,
        teaser.sessionShared,
        teaser.pressedShared
    ) { playback, mediaInfo, pressed ->
        teaserPlaybackFlags(playback, mediaInfo, pressed)
    }.q().collect { flags ->
        this@collectTeaserFlags.teaserPlaybackFlags = flags
    }
}

internal suspend fun AutoplayController.linkTeaserSession(teaser: PlayerController) {
    // 재생 상태와 세션 흐름을 결합해 처리한 뒤 티저를 정지합니다.
    combine(
        playbackStateNotifier.playbackStateFlow,
        playbackStateNotifier.sessionFlow
    ) { playback, mediaInfo ->
        teaserSessionLink(
            playback = playback,
            mediaInfo = mediaInfo,
        )
    }.w {}
    teaser.stopTeaser()
}

internal suspend fun AutoplayController.releaseTeaserPlayer(teaser: PlayerController?) {
    // logTag serves as the client key for both playerProvider calls below.
    val clientKey = logTag
    teaser?.stopTeaser()
    // Only a non-primary player is removed. A null teaser skips the stop but still reaches this
    // check.
    if (playerProvider.isPrimaryPlayer(clientKey).not()) {
        playerProvider.removePlayer(clientKey)
    }
}
