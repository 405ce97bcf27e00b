/*
 * Immutable carrier of an on/off flag and four untyped values, all set in the constructor. The
 * class gives the values no meaning beyond their order, so callers must agree on what each slot
 * holds and cast it on reading.
 */
package com.vivo.ad.model;

/**
 * Switch and four values that fill the tracking URL macros.
 */
public class AdParams {
    private final boolean enabled;
    private final Object firstValue;
    private final Object secondValue;
    private final Object thirdValue;
    private final Object fourthValue;

    public AdParams(boolean enabled, Object firstValue, Object secondValue, Object thirdValue, Object fourthValue) {
        this.enabled = enabled;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Object getFirstValue() {
        return firstValue;
    }

    public Object getSecondValue() {
        return secondValue;
    }

    public Object getThirdValue() {
        return thirdValue;
    }

    public Object getFourthValue() {
        return fourthValue;
    }
}
