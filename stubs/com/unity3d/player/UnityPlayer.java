// Stand-in for the Unity engine's player: a plain view where the game would render, and the
// message call that the Java side sends to the game's scripts. The messages sent are kept in order.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    /** "GameObject/method/message" for each message sent, oldest first. */
    public static final List<String> sentMessages = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        sentMessages.add(gameObject + "/" + method + "/" + message);
    }
}
