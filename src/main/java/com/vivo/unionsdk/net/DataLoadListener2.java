/*
 * Listener for downloads, where the body is read from the stream.
 */
package com.vivo.unionsdk.net;

import java.io.InputStream;

/** A download listener: the body arrives as a stream, there is no parsed reply. */
public abstract class DataLoadListener2 implements DataLoadListener {
    public abstract void onDataLoaded(InputStream in);

    /**
     * Left empty on purpose; downloads report through onDataLoaded or onDataLoadFailed.
     */
    @Override
    public void onDataLoadSucceeded(DataResponse response) {
        // a download has no parser, so no parsed reply comes here
    }
}
