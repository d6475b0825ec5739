package com.dalritro.pipi.wallpaper

import StubServer
import org.robolectric.shadows.ShadowLooper
import java.net.BindException
import java.util.concurrent.TimeUnit

/** The back-end stand-in on the port server_url names, started once for the whole test run. */
object TestServer {
    /**
     * Must match the port in server_url, or the app reaches no back end.
     */
    const val PORT = 8866
    private const val KEY = "test.stub.server"

    fun start() {
        // one server for the JVM, whichever class loader a test runs in
        synchronized(System.getProperties()) {
            if (System.getProperties()[KEY] == null) {
                try {
                    // Holds the server object itself, so down() can stop it.
                    System.getProperties()[KEY] = StubServer.start(PORT, null)
                } catch (e: BindException) {
                    // another test run on this machine serves the same data
                }
            }
        }
    }

    /** Runs [block] with the back end unreachable, then serves again (uploads made so far are forgotten). */
    fun down(block: () -> Unit) {
        // Makes sure there is a server to stop.
        start()
        synchronized(System.getProperties()) {
            // Fails when the port belonged to another run, since this run started nothing to stop.
            val server = checkNotNull(System.getProperties().remove(KEY)) { "the back end on $PORT is not this run's" }
            // Called by name because the server may come from another class loader, where its type
            // cannot be named here.
            server.javaClass.getMethod("stop").invoke(server)
        }
        try {
            block()
        } finally {
            // Restarts even when block throws, so later tests have a back end.
            start()
        }
    }
}

/** Runs the main looper, a frame at a time, until [done] holds, as answers from the background arrive. */
fun awaitMain(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // One 16 ms frame per pass.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        // Checked before the timeout, so a condition met on the last pass still wins.
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting on the main thread" }
        // Gives background threads time to post their answers.
        Thread.sleep(10)
    }
}
