/*
 * Declares one overridable execute step for the HTTP classes; a subclass that does not override it
 * fails with UnsupportedOperationException naming its class.
 */
package com.vivo.mobilead.request;

/**
 * Base of the SDK's HTTP classes: something that runs one request and gives back its result.
 */
public abstract class BaseHttp {

    /**
     * Runs the request; the transport classes override this.
     */
    public Object execute() throws RequestException {
        throw new UnsupportedOperationException(getClass().getName() + " does not run requests");
    }
}
