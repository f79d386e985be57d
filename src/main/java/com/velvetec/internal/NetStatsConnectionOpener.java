/*
 * Opens URL connections for CollectOtherDataWorker. It goes through a given Android Network when
 * the caller supplies one and through the default route otherwise.
 */
package com.velvetec.internal;

import android.net.Network;

import com.fullstory.FS;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public final class NetStatsConnectionOpener
extends CollectOtherDataWorker.ConnectionOpener {
    private CollectOtherDataWorker worker;

    protected NetStatsConnectionOpener(CollectOtherDataWorker collectOtherDataWorker) {
        // A subclass of an inner class must name its enclosing instance; this binds the opener to
        // the worker that it also keeps in a field.
        collectOtherDataWorker.super();
        this.worker = collectOtherDataWorker;
    }

    // Opens the connection through the given network when one is supplied.
    @Override
    protected final URLConnection openConnection(Object object, URL url) throws IOException {
        // The cast throws ClassCastException for anything but a Network or null.
        Network network = (Network)object;
        if (network != null) {
            return network.openConnection(url);
        }
        // Only this default-route connection goes through FS.urlconnection_wrapInstance; a
        // connection opened through a Network is returned as the platform makes it.
        return FS.urlconnection_wrapInstance(url.openConnection());
    }
}
