/*
 * Gets either the parsed reply or the load error.
 */
package com.vivo.unionsdk.net;

public interface DataLoadListener {
    void onDataLoadSucceeded(DataResponse response);

    void onDataLoadFailed(LoadError error);
}
