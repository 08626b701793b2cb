/*
 * Exposes only the handshake, which implementations may leave null.
 */
package app.network

import okhttp3.Handshake

/** A TLS connection and its handshake (OkHttp's certificate pinner reads the peer certificates). */
interface SecureConnection {
    val handshake: Handshake?
}
