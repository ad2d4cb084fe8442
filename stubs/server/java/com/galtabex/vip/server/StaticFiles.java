// Stand-in for the app's backend (not served here) and for the CDN behind it: the pictures the data names (ads, course
// covers) are drawn here at the size asked for, and each release's upgrade package is a small generated archive whose
// MD5 the upgrade check reports, so no answer points the app at an address off this machine. The pages the app opens
// by their path on the backend (/protocol/user.html, /protocol/privacy.html: the user agreement and the privacy
// policy, ActivityNavigator) are files beside the data, in stubs/server/data/protocol/.
package com.galtabex.vip.server;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class StaticFiles {

    static final String IMAGE_PREFIX = "/static/img/";
    static final String APK_PREFIX = "/static/apk/";
    static final String PROTOCOL_PREFIX = "/protocol/";
    private static final Pattern IMAGE = Pattern.compile("/static/img/(\\d{1,4})x(\\d{1,4})/([0-9A-Fa-f]{6})\\.png");
    private static final Pattern APK = Pattern.compile("/static/apk/vip-([0-9A-Za-z._-]+)\\.apk");
    private static final Pattern PROTOCOL = Pattern.compile("/protocol/[a-z]+\\.html");
    static final long PACKAGE_TIME = 1_577_836_800_000L; // fixed entry time, so a version's package never changes

    private StaticFiles() {
    }

    static String imagePath(int width, int height, String color) {
        return IMAGE_PREFIX + width + "x" + height + "/" + color + ".png";
    }

    static String imagePath(BackendData.Image image) {
        return image == null ? null : imagePath(image.w, image.h, image.color);
    }

    static String apkPath(String versionName) {
        return APK_PREFIX + "vip-" + versionName + ".apk";
    }

    /** A vertical gradient from the colour to a darker shade, or null when the path names no picture. */
    static byte[] image(String path) throws IOException {
        Matcher m = IMAGE.matcher(path);
        if (!m.matches()) {
            return null;
        }
        int width = Integer.parseInt(m.group(1));
        int height = Integer.parseInt(m.group(2));
        if (width == 0 || height == 0) {
            return null;
        }
        Color top = new Color(Integer.parseInt(m.group(3), 16));
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setPaint(new GradientPaint(0, 0, top, 0, height, top.darker().darker()));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }

    /** The package of a release named in the data, or null. */
    static byte[] apk(String path, BackendData data) throws IOException {
        Matcher m = APK.matcher(path);
        if (!m.matches() || data.release(m.group(1)) == null) {
            return null;
        }
        return apk(m.group(1));
    }

    /** A page under /protocol/ (the user agreement, the privacy policy): its file in the data's protocol folder, or null. */
    static byte[] protocol(String path, BackendData data) throws IOException {
        Path file = data.file(path.substring(1));
        return PROTOCOL.matcher(path).matches() && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    static byte[] apk(String versionName) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry("assets/version.txt");
            entry.setTime(PACKAGE_TIME);
            zip.putNextEntry(entry);
            zip.write(("com.galtabex.vip " + versionName + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    static String md5Hex(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
