// Stand-in for the backend's live-room signature (not served here): the klive {ver, sign, ts} that
// api/live/checkLiveType hands the app for a room, and that the live server checks on the room login (UpLogin's
// sver, sign, ts). The sign is the lower-case hex MD5 of "ver|roomId|userId|ts|secret", with the secret from the
// data file (roomSignSecret); ts is in seconds and a sign is good for SIGN_LIFETIME_SECONDS.
package com.galtabex.vip.server;

public final class RoomSign {

    public static final int VERSION = 1;
    public static final long SIGN_LIFETIME_SECONDS = 6 * 60 * 60;

    private RoomSign() {
    }

    public static String sign(String secret, String roomId, long userId, long ts) {
        return Accounts.md5Hex(VERSION + "|" + roomId + "|" + userId + "|" + ts + "|" + secret);
    }

    /** Whether the login's signature is this server's for the room and user, of this version and not expired. */
    public static boolean valid(String secret, String roomId, long userId, int ver, long ts, String sign, long nowMillis) {
        long age = nowMillis / 1000 - ts;
        return ver == VERSION && age >= -60 && age <= SIGN_LIFETIME_SECONDS && sign != null
                && sign.equalsIgnoreCase(sign(secret, roomId, userId, ts));
    }
}
