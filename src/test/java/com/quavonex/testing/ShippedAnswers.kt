package com.quavonex.testing

import java.io.File
import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Puts the shipped answers back into the backend stand-in's folder before each test, so an answer
 * one test gave does not reach the next. Runs outside Robolectric's class loader: it finds the
 * folder through the property [Backend] sets.
 */
class ShippedAnswers : RunListener() {
    override fun testStarted(description: Description) {
        // Before Backend has started there is no folder to reset.
        val answers = File(System.getProperty("quavonex.answers") ?: return)
        // Deleted first, so a file a test added that is not shipped goes too.
        answers.deleteRecursively()
        File("stubs/server/answers").copyRecursively(answers)
    }
}
