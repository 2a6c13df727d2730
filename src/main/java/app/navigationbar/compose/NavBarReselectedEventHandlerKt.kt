package app.navigationbar.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.navigation.NavBarPage
import kotlinx.coroutines.flow.Flow

/**
 * 내비게이션 바 재선택 이벤트를 구독하여, [navParPage]에 해당하는 이벤트가 오면 [action]을 실행하는 콤포넌트입니다.
 *
 * 이벤트는 현재 라이프사이클에 맞춰 수집됩니다.
 *
 * @param events 재선택 이벤트 흐름
 * @param navParPage 현재 화면을 식별하는 페이지
 * @param action 이벤트 수신 시 실행할 비동기 동작
 */
@Composable
fun NavBarReselectedEventHandler(
    events: Flow<NavBarPage>,
    navParPage: NavBarPage,
    action: suspend () -> Unit
) {
    // 컴포넌트의 라이프사이클에 맞춰 이벤트를 수집하도록 연결
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // Keyed on Unit, so this starts once while the composable stays in composition. Later events,
    // navParPage or action values are not picked up.
    LaunchedEffect(Unit) {
        // Collection runs only while the lifecycle is at least STARTED.
        events
            .flowWithLifecycle(lifecycle)
            .collect { page ->
                if (page == navParPage) {
                    action()
                }
            }
    }
}
