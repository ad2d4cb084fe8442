/*
 * Two-step contract for encrypting a media file and decrypting it back.
 */
package com.galtabex.vip.play.offlineplay.player;

public interface Cryptor {

    void encrypt();

    void decrypt();
}
