package com.elrodex.pano3d

import backend.BackendServer
import java.io.UncheckedIOException

/** Starts the backend replacement once, on the port of the app's base URL setting (ApiService.baseUrl). */
object TestBackend {
    private var server: BackendServer? = null

    fun ensureStarted() {
        if (server != null) return
        try {
            server = BackendServer.start(8088)
        } catch (e: UncheckedIOException) {
            // another test sandbox of this run has it running already
        }
    }

    /** Runs block with the backend stopped, as when the network is down, then starts a fresh one. */
    fun down(block: () -> Unit) {
        server!!.stop()
        try {
            block()
        } finally {
            server = BackendServer.start(8088)
        }
    }
}
