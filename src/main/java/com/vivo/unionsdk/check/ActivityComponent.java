/*
 * Records one activity or receiver entry from a parsed manifest: its name (held by the
 * superclass), its theme resource, and the intent filters attached to it, which are collected one
 * at a time through addIntentFilter.
 */
package com.vivo.unionsdk.check;

import android.content.IntentFilter;

import java.util.ArrayList;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class ActivityComponent extends ComponentInfo {
    private ArrayList<IntentFilter> intentFilters = new ArrayList<>();
    private int theme;

    public ActivityComponent(String name) {
        super(name);
    }

    public void setTheme(int theme2) {
        this.theme = theme2;
    }

    public ArrayList<IntentFilter> getIntentFilters() {
        return this.intentFilters;
    }

    public int getTheme() {
        return this.theme;
    }

    @Override
    public String toString() {
        return StringDecryptor.decryptString(new byte[]{}, 251) + getName() + StringDecoder.decode(new byte[]{}, 64) + this.intentFilters + StringDecoder.decode(new byte[]{}, 132);
    }

    /**
     * Null filters are dropped, so this method never puts a null entry into the list that
     * getIntentFilters returns.
     */
    public void addIntentFilter(IntentFilter intentFilter) {
        if (intentFilter != null) {
            this.intentFilters.add(intentFilter);
        }
    }
}
