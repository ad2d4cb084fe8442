package com.galtabex.vip.musicPlayer;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 可以放进音频播放队列的一项（已下载的 mp3 资料）
 */
public interface MusicItem {

    /** 标题 */
    String getName();

    /** 副标题，锁屏信息里作为演唱者显示 */
    String getInfo();

    /** 本地文件路径 */
    String getFilePath();

    /** 锁屏信息的封面 */
    Bitmap getBitmap(Context context);
}
