package com.vivo.unionsdk.open;

/** Handed in by the game with {@link VivoConfigInfo}; stored and passed on to the client. */
public interface InitCallback {
}
