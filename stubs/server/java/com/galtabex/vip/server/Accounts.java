// Stand-in for the app's backend (not served here): the user accounts (those in the data file plus any registered
// while the server runs), their login sessions and the SMS verification codes. A newer login of an account
// supersedes its older tokens (30017, logged in elsewhere); an unknown or missing token is 30004, an expired one 30005.
// The SMS gateway is a plain stand-in too: a code is kept for its phone and printed to the server's log.
package com.galtabex.vip.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

final class Accounts {

    static final long TOKEN_LIFETIME = TimeUnit.DAYS.toMillis(30);
    static final long CODE_LIFETIME = TimeUnit.MINUTES.toMillis(10);
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private final List<BackendData.AccountData> accounts = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<Long, Session> currentSessions = new HashMap<>();
    private final Map<String, SentCode> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    static final class Session {
        final String token;
        final long uid;
        final long issuedAt;
        final String device;
        final String refer;

        Session(String token, long uid, long issuedAt, String device, String refer) {
            this.token = token;
            this.uid = uid;
            this.issuedAt = issuedAt;
            this.device = device;
            this.refer = refer;
        }
    }

    private static final class SentCode {
        final String code;
        final long expiresAt;

        SentCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    Accounts(List<BackendData.AccountData> initial) {
        accounts.addAll(initial);
    }

    static void checkPhone(String phone) {
        if (!PHONE.matcher(phone).matches()) {
            throw ApiException.badParameter("手机号格式不正确");
        }
    }

    static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized BackendData.AccountData byPhone(String phone) {
        for (BackendData.AccountData account : accounts) {
            if (account.phone.equals(phone)) {
                return account;
            }
        }
        return null;
    }

    synchronized List<BackendData.AccountData> all() {
        return new ArrayList<>(accounts);
    }

    /** The account behind the request's token, or the re-login error the app expects. */
    synchronized BackendData.AccountData authenticate(ApiRequest request, long now) {
        return authenticate(request.param("token"), now);
    }

    /** The account behind the token (e.g. one a JSON body carries), or the re-login error the app expects. */
    synchronized BackendData.AccountData authenticate(String token, long now) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null) {
            throw new ApiException(401, ApiException.NOT_LOGGED_IN, "请先登录");
        }
        if (now - session.issuedAt > TOKEN_LIFETIME) {
            throw new ApiException(401, ApiException.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        Session current = currentSessions.get(session.uid);
        if (current != session) {
            Map<String, Object> errorInfo = new LinkedHashMap<>();
            errorInfo.put("time", current.issuedAt);
            errorInfo.put("refer", current.refer);
            errorInfo.put("device", current.device);
            throw new ApiException(401, ApiException.LOGGED_IN_ELSEWHERE, "账号已在其他设备登录", errorInfo);
        }
        return byUid(session.uid);
    }

    /** Opens a new session for the account; its earlier sessions now answer 30017. */
    synchronized Session login(BackendData.AccountData account, long now, String device, String refer) {
        Session session = new Session(randomHex(16), account.uid, now, device, refer);
        sessions.put(session.token, session);
        currentSessions.put(account.uid, session);
        return session;
    }

    synchronized BackendData.AccountData register(String phone, String password) {
        if (byPhone(phone) != null) {
            throw new ApiException(400, ApiException.PHONE_TAKEN, "该手机号已注册");
        }
        long uid = 0;
        for (BackendData.AccountData account : accounts) {
            uid = Math.max(uid, account.uid);
        }
        BackendData.AccountData account = new BackendData.AccountData();
        account.uid = uid + 1;
        account.phone = phone;
        account.nickName = "学员" + phone.substring(phone.length() - 4);
        account.passwordMd5 = md5Hex(password);
        accounts.add(account);
        return account;
    }

    /** Binds a verified phone to the account and returns the token that proves the verification. */
    synchronized String setMobile(BackendData.AccountData account, String phone) {
        BackendData.AccountData owner = byPhone(phone);
        if (owner != null && owner != account) {
            throw new ApiException(400, ApiException.PHONE_TAKEN, "该手机号已被其他账号使用");
        }
        account.phone = phone;
        return randomHex(16);
    }

    /** Makes a 6-digit code for the phone, replacing any earlier one, and "sends" it by printing it. */
    synchronized String sendCode(String phone, long now) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new SentCode(code, now + CODE_LIFETIME));
        System.out.println("[backend sms] verify code for " + phone + ": " + code);
        return code;
    }

    synchronized String lastCode(String phone) {
        SentCode sent = codes.get(phone);
        return sent == null ? null : sent.code;
    }

    /** Uses up the phone's code if it matches and has not expired; otherwise 30007. */
    synchronized void consumeCode(String phone, String code, long now) {
        SentCode sent = codes.get(phone);
        if (sent == null || now > sent.expiresAt || !sent.code.equals(code)) {
            throw new ApiException(400, ApiException.WRONG_VERIFY_CODE, "验证码错误");
        }
        codes.remove(phone);
    }

    private BackendData.AccountData byUid(long uid) {
        for (BackendData.AccountData account : accounts) {
            if (account.uid == uid) {
                return account;
            }
        }
        throw new ApiException(401, ApiException.NOT_LOGGED_IN, "请先登录");
    }

    private String randomHex(int bytes) {
        byte[] buffer = new byte[bytes];
        random.nextBytes(buffer);
        StringBuilder hex = new StringBuilder();
        for (byte b : buffer) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
