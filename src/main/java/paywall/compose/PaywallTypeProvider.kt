package paywall.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import app.paywall4.PaywallType

/** Each paywall type, for the previews that show a paywall part once per type. */
class PaywallTypeProvider : PreviewParameterProvider<PaywallType> {
    override val values: Sequence<PaywallType> = PaywallType.entries.asSequence()
}
