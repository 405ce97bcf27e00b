package ooO0.O0Oo.O0o0oO0.oOOO0o.view;

import android.view.View;

/**
 * Holds the root view a native ad card was rendered into.
 */
public class NativeViewHolder {
    private final View itemView;

    public NativeViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }
}
