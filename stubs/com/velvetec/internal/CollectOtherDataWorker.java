// Stands in for an internal class of the VelveTec geolocation SDK (its obfuscated class name is kept).
// That SDK is not a public artifact, so only what NetStatsConnectionOpener needs is written here: the
// inner opener class it extends.
package com.velvetec.internal;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class CollectOtherDataWorker {
    // Opens a URLConnection for url, through the network (an android.net.Network or null) given as
    // the first argument.
    public abstract class ConnectionOpener {
        protected abstract URLConnection openConnection(Object object, URL url) throws IOException;
    }
}
