package widget

import app.remoteconfig3.ConfigService

/** Where the TWIB widget reads its remote switches (whether it is enabled at all). */
class TwibWidgetConfigRepository(val configService: ConfigService)
