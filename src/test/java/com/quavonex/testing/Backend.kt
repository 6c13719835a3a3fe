package com.quavonex.testing

import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The backend stand-in (stubs/server) for the tests: started once on a free port with an answers
 * folder of the tests' own (a copy of the shipped one that tests add to), and the app pointed at it
 * through its base-URL setting. Every request line it prints is kept.
 */
object Backend {
    val answers: File = Files.createTempDirectory("answers").toFile()
    private val requests = CopyOnWriteArrayList<String>()
    val url: String

    init {
        File("stubs/server/answers").copyRecursively(answers)
        // ShippedAnswers runs outside Robolectric's class loader and finds the folder only through
        // this.
        System.setProperty("quavonex.answers", answers.path)
        // The socket is closed at once; only its port number goes to the server.
        val port = ServerSocket(0).use { it.localPort }
        val java = File(System.getProperty("java.home"), "bin/java").path
        // Run as a single source file by this JVM's java, with the port and answers folder as
        // arguments.
        val process = ProcessBuilder(java, "stubs/server/Server.java", "$port", answers.path)
            .redirectErrorStream(true).start()
        // Without this the server process would outlive the test JVM.
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val ready = CountDownLatch(1)
        thread(isDaemon = true) {
            process.inputStream.bufferedReader().forEachLine {
                // Only the "listening" line is not a request; every other printed line, errors
                // included, is kept.
                if (it.startsWith("listening")) ready.countDown() else requests.add(it)
            }
        }
        // Without the server every request fails, so nothing runs until it is up.
        check(ready.await(60, TimeUnit.SECONDS)) { "the backend stand-in did not start" }
        url = "http://127.0.0.1:$port/"
        System.setProperty("quavonex.baseUrl", url)
    }

    /** Makes [json] the answer to /[path] (a failure when it is itself {"code","msg"}). */
    fun answer(path: String, json: String) {
        File(answers, "$path.json").apply { parentFile.mkdirs() }.writeText(json)
    }

    /** Waits for the app's next request to /[path] and returns the line the stand-in printed. */
    fun awaitRequest(path: String, after: Int = 0, timeoutMs: Long = 20_000): String {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Only lines printed after [after] count, and the first match is returned: its second
            // word must be "/path", e.g. "POST /jobRecordManage/deleteJob …" for path
            // "jobRecordManage/deleteJob".
            requests.drop(after).firstOrNull { it.split(" ").getOrNull(1) == "/$path" }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no request to /$path; seen: $requests")
    }

    /** How many request lines were printed so far (to wait for later ones with awaitRequest). */
    fun mark(): Int = requests.size
}
