/*
 * Wraps a template's root ViewBase in a FrameLayout container so the engine tree can sit in
 * ordinary Android layouts. destroy detaches the tree and drops both references.
 */
package com.vivo.mobilead.model;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewBase;

/** Holds a built template: its engine context and the Android view that hosts its tree. */
public class AdViewProvider {
    private VafContext vafContext;
    private Container view;

    public AdViewProvider(VafContext vafContext, ViewBase root) {
        this.vafContext = vafContext;
        // Builds the host with the engine's view-construction context; a null vafContext throws
        // here.
        this.view = new Container(vafContext.forViewConstruction(), root);
    }

    public View getView() {
        return view;
    }

    public VafContext getVafContext() {
        return vafContext;
    }

    /**
     * Afterwards getView and getVafContext return null. A second call finds view null and only
     * reassigns nulls.
     */
    public void destroy() {
        if (view != null) {
            view.removeAllViews();
            view.root = null;
        }
        view = null;
        vafContext = null;
    }

    /** The host view of a template tree. */
    static class Container extends FrameLayout implements IContainer {
        private ViewBase root;

        Container(Context context, ViewBase root) {
            super(context);
            this.root = root;
            // A root without a native view is kept but is neither added nor attached.
            if (root != null && root.getNativeView() != null) {
                // -1, -1 is MATCH_PARENT for both sides, so the native view fills the container.
                addView(root.getNativeView(), new LayoutParams(-1, -1));
                // Links the root back to its host after its native view has been added.
                root.attachHost(this);
            }
        }

        @Override
        public ViewBase getVirtualView() {
            return root;
        }
    }
}
