/*
 * Builds a salted form of a file path and returns the result of LiveUtilsKt.getMd5 on it, logging
 * each intermediate string. The path loses its extension and is cut into 4-character segments, and
 * salt characters are interleaved after the segments.
 */
package com.galtabex.vip.util;

import com.galtabex.library.file.Logger2;
import com.galtabex.live.LiveUtilsKt;

public class Md5Utils {
    private static final String TAG = "b" ;
    private static String solt = "YOUR_SALT" ;
    private static int len = 4 ;
    public static String digest(String path){
        // Only a dot past index 0 is cut, so ".cfg" stays whole; the last dot anywhere counts,
        // even one in a directory name.
        int tag = path.lastIndexOf(".") ;
        if(tag > 0){
            path = path.substring(0 , tag) ;
        }
        Logger2.logInfoWithTag(TAG, path);
        StringBuffer stringBuffer = new StringBuffer(path.length() + solt.length()) ;
        double b = path.length() ;
        double a = len ;
        // Example: "abcdefghij.mp4" becomes "abcdefghij", length 10, so size is ceil(10/4)=3,
        // giving "abcd"+salt[0], "efgh"+salt[1], then "ij"+the salt from index 2 onward.
        int size = (int) Math.ceil( b * 1.0 / a ) ;
        // 按len分段，每段后插入盐的一个字符，最后一段后接上剩余的盐
        for(int i = 0 ; i < size ; i++){
            String str ;
            if(i == size - 1){ //最后一个
                str = path.substring(len * i , path.length()) ;
                stringBuffer.append(str) ;
            }else {
                str = path.substring(len * i , len * (i + 1)) ;
                stringBuffer.append(str) ;
            }
            Logger2.logInfoWithTag(TAG, str);
            // Segments at or past the salt length get no salt, and the remaining salt is only
            // appended when the last segment's index is below the salt length.
            if(i < solt.length()){
                if(i == size - 1){
                    //尾巴
                    stringBuffer.append(solt.substring(i)) ;
                }else {
                    if(i < solt.length()){
                        stringBuffer.append(solt.charAt(i)) ;
                    }
                }
            }
        }
        String md5Str = LiveUtilsKt.getMd5(stringBuffer.toString()) ;
        Logger2.logInfoWithTag(TAG, path.length() + "     " + size + "     stringBuffer.toString = " + stringBuffer.toString() + "               md5Str = " + md5Str);
        return md5Str ;
    }
}
