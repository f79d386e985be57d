// Stands in for an internal class of the VelveTec geolocation SDK (its obfuscated name is kept).
// That SDK is not a public artifact, so only what CustomFields uses is written here: the lock that
// its string decoder holds and the position that the decoder moves along the encoded text.
package com.velvetec.internal;

final class enqueue {
    static final Object values = new Object();

    static int BuildConfig;

    private enqueue() {
    }
}
