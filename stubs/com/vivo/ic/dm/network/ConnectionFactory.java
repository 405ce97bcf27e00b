// Stand-in for the vendor download engine's connection factory (com.vivo.ic.dm.network): opens a
// plain URLConnection, through the given proxy when one is handed in. The mode (1 = Wi-Fi only,
// 2 = any network) only selects the network on the real device; here the default network is used.
package com.vivo.ic.dm.network;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

public final class ConnectionFactory {
    private static final ConnectionFactory INSTANCE = new ConnectionFactory();

    private ConnectionFactory() {
    }

    public static ConnectionFactory getInstance() {
        return INSTANCE;
    }

    public URLConnection openConnection(URL url, Proxy proxy, int mode) throws IOException {
        return proxy == null ? url.openConnection() : url.openConnection(proxy);
    }
}
