/*
 * The single callback through which popup views report an action code, the tap position and how
 * the action was made.
 */
package com.vivo.mobilead.unified.base.view.popup.listener;

import com.vivo.mobilead.model.click.ClickMode;
import com.vivo.mobilead.unified.base.view.popup.item.ActionItem;

/**
 * An action taken in an ad popup: 501 close, 502 resume, 503 card click, 504 close from the
 * dialog, 505 button click.
 */
public interface ActionListener {
    void onAction(int code, ActionItem item, ClickMode mode);
}
