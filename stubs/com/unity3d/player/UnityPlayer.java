// Stand-in for the Unity engine's player: a plain view where the game would render, and the
// message call that the Java side sends to the game's scripts. The scripts are not in this tree, so
// a message has no receiver.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * The body is empty, so a message is dropped; Unity's own call delivers it to the named
     * object's method.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
    }
}
