package com.vivo.unionsdk.net;

import java.io.InputStream;

/** A listener that takes the raw body of a reply (downloads). */
public interface StreamDataLoadListener extends DataLoadListener {
    void onDataStream(InputStream in);
}
