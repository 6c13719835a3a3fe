package com.quavonex.main.ui

/**
 * Event posted by the dialog's jump action when the target is the mine tab.
 */
const val EVENT_SWITCH_MINE = "EVENT_SWITCH_MINE"
