package airship.debug

import android.content.ClipData
import app.util.sha256Hex
import com.priraro.lamarr.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The Airship debug view model's coroutines, by kind: 1 to 5 fill its state (the channel id as it
 * changes, the channel tags, the opt-in status, the named user, the account's Salesforce contact
 * id), 0, 6 and 7 put the channel id, the device id and the contact id's SHA-256 hash on the
 * clipboard, labelled with their row's name; an empty value is not copied.
 */
class AirshipDebugSuspendLambda(
    private val viewModel: AirshipDebugViewModel,
    private val continuation: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> viewModel.observeAirshipChannelIdUseCase().collect { id ->
                viewModel.updateState { copy(channelId = id) }
            }
            2 -> {
                val tags = viewModel.getAirshipTagsUseCase()
                viewModel.updateState { copy(channelTags = tags) }
            }
            3 -> {
                val optedIn = viewModel.getAirshipOptInStatusUseCase()
                viewModel.updateState { copy(isOptedIn = optedIn) }
            }
            4 -> {
                val namedUser = viewModel.airshipGetNamedUserUseCase()
                viewModel.updateState { copy(namedUserId = namedUser) }
            }
            5 -> {
                val contactId = viewModel.getAccountUseCase.getAccount()?.contactId.orEmpty()
                viewModel.updateState { copy(salesforceId = contactId, isSalesforceIdPresent = contactId.isNotEmpty()) }
            }
            0 -> copy(R.string.airship_channel_id, viewModel.awaitState().channelId)
            6 -> copy(R.string.android_device_id, viewModel.awaitState().androidDeviceID)
            else -> copy(R.string.salesforce_contact_id_SH256, viewModel.awaitState().salesforceId.takeIf { it.isNotEmpty() }?.sha256Hex())
        }
    }

    private fun copy(label: Int, text: String?) {
        if (text.isNullOrEmpty()) return
        viewModel.clipboardManager.setPrimaryClip(
            ClipData.newPlainText(viewModel.stringResourceProvider.getString(label), text)
        )
    }
}
