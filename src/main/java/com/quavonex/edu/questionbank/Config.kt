/*
 * Key for the event that asks for stem audio playback to stop.
 */
package com.quavonex.edu.questionbank

const val EVENT_STOP_STEM_AUDIO = "EVENT_STOP_STEM_AUDIO"
