/*
 * Helpers for uploading a file and for storing JSON in the app's internal files directory. An
 * upload sends the file as a multipart part named "file", together with the parameters from
 * ParamsFactory.fileMd5Params, either through a callback or as an Observable. Reading goes from
 * readText to readStream, which joins lines, and readJson or readList then parse that text with a
 * fresh Gson. writeJson and writeList serialize with Gson and write through
 * FileUtil.writeStringToInternalFile, so a name written by one pair can be read by the other.
 */
package com.galtabex.vip.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.galtabex.library.file.FileUtil;
import com.galtabex.vip.common.network.ParamsFactory;
import com.galtabex.vip.common.network.base.DialogAwareCallback;
import com.galtabex.vip.common.network.base.KCSuperRetrofit;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.common.network.base.bean.BaseApi;
import com.galtabex.vip.kotlin.feedback.bean.UploadBean;

import io.reactivex.Observable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUtils {

    public static void uploadFile(final File file, final DialogAwareCallback<UploadBean> callback) {
        SuperRetrofit.sendRequestCall(SuperRetrofit.getRequest().uploadFile(ParamsFactory.fileMd5Params(file), createFilePart(file)), callback);
    }

    /**
     * Builds the same request as uploadFile but returns the Observable instead of taking a
     * callback.
     */
    public static Observable<BaseApi<UploadBean>> uploadCall(final File file) {
        return KCSuperRetrofit.getInstance().getDefaultService().uploadFileObservable(ParamsFactory.fileMd5Params(file), createFilePart(file));
    }

    private static MultipartBody.Part createFilePart(File file) {
        // The body carries the raw file bytes, and the part keeps the file's own name, so the
        // server sees the original file name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestFile);
    }

    public static String readText(Context context, String name) {
        File file = getInternalFile(context, name);
        return readText(context, file);
    }

    /**
     * Returns an empty string, not null, when the file does not exist, so callers test the result
     * with TextUtils.isEmpty.
     */
    public static String readText(Context context, File file) {
        String val = "";
        try {
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                val = readStream(context, fis);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return val;
    }

    @NonNull
    public static File getInternalFile(Context context, String name) {
        // The name is appended after a slash, so "a/b.json" resolves to filesDir/a/b.json.
        return new File(context.getFilesDir() + "/" + name);
    }

    public static <T> T readJson(Context context, String name, Class<T> tClass) {
        String fromJson = FileUtils.readText(context, name);
        // A missing file, an empty file and malformed JSON below all yield null, so callers cannot
        // tell these cases apart.
        if (TextUtils.isEmpty(fromJson)) {
            return null;
        } else {
            Gson gson = new GsonBuilder().create();
            try {
                return gson.fromJson(fromJson, tClass);
            } catch (JsonSyntaxException e) {
                return null;
            }
        }
    }

    public static <T> boolean writeJson(Context context, String name, T article) {
        // Returns FileUtil's success flag, and the object is serialized with default Gson
        // settings, which omit null fields.
        return FileUtil.writeStringToInternalFile(context, newGson().toJson(article), name);
    }

    @NonNull
    private static Gson newGson() {
        return new GsonBuilder().create();
    }

    public static final String DOT = ".";

    public static final String DOT_STRING = Character.toString('.');

    public static final char DOT_CHAR = '.';

    private static final int NONE = -1;

    /** The Unix separator character. */
    private static final char UNIX_SEPARATOR = '/';

    /** The Windows separator character. */
    private static final char WINDOWS_SEPARATOR = '\\';


    /**
     * Reads line by line and appends with no separators, so a file with lines "a" and "b" comes
     * back as "ab". JSON still parses, but multi-line text loses its breaks. I/O errors are
     * printed and whatever was read so far is returned. A null stream returns null.
     */
    private static String readStream(Context context, InputStream fis) {
        if (fis == null) {
            return null;
        }

        StringBuffer result = new StringBuffer();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(fis));
            String line;
            while ((line = br.readLine()) != null) {
                result.append(line);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both closes sit in finally, so the stream is released even after a read error.
            try {
                if (fis != null) {
                    fis.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result.toString();
    }

    /**
     * Unlike readJson, a JsonSyntaxException from bad content propagates to the caller.
     */
    public static <T> T readJsonStream(Context context, InputStream fis, Class<T> tClass) {
        String fromStream = readStream(context, fis);
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(fromStream, tClass);
    }

    public static <T> T readJsonResource(Context context, int resId, Class<T> tClass) {
        // The stream is closed by readStream once its text has been read.
        InputStream is = context.getResources().openRawResource(resId);
        return readJsonStream(context, is, tClass);
    }

    /**
     * A null list is stored as an empty file, which readList then reports as null.
     */
    public static <T> void writeList(Context context, List<T> datas, String filename) {
        if (datas != null) {
            FileUtil.writeStringToInternalFile(context, toJson2(datas), filename);
        } else {
            FileUtil.writeStringToInternalFile(context, "", filename);
        }
    }

    /**
     * arrayClass is the array type of the elements, e.g. Item[].class, because Gson needs a
     * concrete type to parse a generic list.
     */
    public static <T> List<T> readList(Context context, String filename, Class<T[]> arrayClass) {
        String fromJson = FileUtils.readText(context, filename);
        if (!TextUtils.isEmpty(fromJson)) {
            return parseList(fromJson, arrayClass);
        } else {
            return null;
        }
    }

    public static <T> String toJson2(List<T> t) {
        return newGson().toJson(t);
    }

    public static <T> List<T> parseList(String content, Class<T[]> arrayClass) {
        T[] ts = newGson().fromJson(content, arrayClass);
        // Copies into an ArrayList so the result can grow, unlike the fixed-size view from
        // Arrays.asList.
        return new ArrayList<T>(Arrays.asList(ts));
    }
}
