package com.quavonex.main.ui.test

/**
 * Event key for switching the shown test.
 */
const val EVENT_SWITCH_TEST = "EVENT_SWITCH_TEST"
