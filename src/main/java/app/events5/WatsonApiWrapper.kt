/*
 * Holds a WatsonApi instance and declares no other members.
 */
package app.events5

import com.welredor.android.event.api.WatsonApi

class WatsonApiWrapper(val api : WatsonApi)
