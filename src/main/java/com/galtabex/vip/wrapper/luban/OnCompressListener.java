package com.galtabex.vip.wrapper.luban;

import java.io.File;

/**
 * 图片压缩的回调，都在主线程
 */
public interface OnCompressListener {

    /**
     * 开始压缩
     */
    void onStart();

    /**
     * 压缩完成，file 为压缩后的文件（不需要压缩时为原文件）
     */
    void onSuccess(File file);

    /**
     * 压缩出错
     */
    void onError(Throwable e);
}
