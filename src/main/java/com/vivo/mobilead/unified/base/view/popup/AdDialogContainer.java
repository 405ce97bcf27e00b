/*
 * Base for ad dialogs built from one data item. bindData stores the item and sets the content view
 * from createContentView, and bindAction wires views to report an action code with the last
 * touch-up position.
 */
package com.vivo.mobilead.unified.base.view.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.unified.base.view.popup.item.ActionItem;
import com.vivo.mobilead.unified.base.view.popup.listener.ActionListener;

/** A dialog over an ad whose parts report actions (see {@link ActionListener}) with where they were tapped. */
public abstract class AdDialogContainer<T> extends Dialog {
    protected T data;
    protected ActionListener actionListener;
    private int touchX;
    private int touchY;

    public AdDialogContainer(Context context) {
        super(context);
        // A tap outside does not close the dialog; it closes through the bound actions or back.
        setCanceledOnTouchOutside(false);
    }

    /** Builds the dialog's content for {@code data}. */
    public void bindData(T data) {
        this.data = data;
        setContentView(createContentView(data));
    }

    protected abstract View createContentView(T data);

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Raw screen coordinates are saved before super dispatches the up, so the click
            // listener that the up triggers reads this tap's position.
            touchX = (int) ev.getRawX();
            touchY = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Makes {@code view} report {@code code}; actions that leave the dialog also dismiss it. */
    protected void bindAction(View view, final int code, final boolean dismiss) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismiss) {
                    // The dialog is dismissed before the listener runs, so the listener sees it
                    // already closing.
                    dismiss();
                }
                if (actionListener != null) {
                    actionListener.onAction(code, new ActionItem(touchX, touchY), ClickMode.TAP);
                }
            }
        });
    }
}
