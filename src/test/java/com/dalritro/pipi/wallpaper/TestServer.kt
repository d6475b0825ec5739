package com.dalritro.pipi.wallpaper

import StubServer
import org.robolectric.shadows.ShadowLooper
import java.net.BindException

/** The back-end stand-in on the port server_url names, started once for the whole test run. */
object TestServer {
    const val PORT = 8866

    fun start() {
        try {
            StubServer.start(PORT, null)
        } catch (e: BindException) {
            // already serving, started by an earlier test
        }
    }
}

/** Runs the main looper until [done] holds, as answers from the background arrive. */
fun awaitMain(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting on the main thread" }
        Thread.sleep(10)
    }
}
