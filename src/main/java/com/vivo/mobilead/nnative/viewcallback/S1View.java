package com.vivo.mobilead.nnative.viewcallback;

/** Marker for one kind of ad view. */
public interface S1View {
}
