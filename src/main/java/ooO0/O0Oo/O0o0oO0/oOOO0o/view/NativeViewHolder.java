package ooO0.O0Oo.O0o0oO0.oOOO0o.view;

/**
 * The view holder of a native ad card, returned by PermissionIntroView's native OO0o0O; read by
 * native code.
 */
public class NativeViewHolder {
}
