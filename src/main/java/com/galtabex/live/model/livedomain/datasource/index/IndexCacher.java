/*
 * Extracts a zip into a per-zip folder, then reloads or builds a FileIndex that locates packets
 * inside the extracted .kc protocol file. load() runs unzip() on a new thread, which also records
 * protocolFile; the LocalStore key is derived from that path, so a stored index is reused with its
 * file list refreshed, and otherwise buildIndex() scans the protocol file. The scan reads an
 * 8-byte metadata length, the metadata, then packets with 12-byte headers, turning protocol 30010
 * packets into time slices for the audio list and every other packet into the normal list. Results
 * are delivered on the main thread, passed to the optional consumer and stored in LocalStore,
 * while the loading flag is set by load() and cleared on completion.
 */
package com.galtabex.live.model.livedomain.datasource.index;

import android.support.annotation.NonNull;

import com.galtabex.live.DebugLog;
import com.galtabex.live.AppConfig.AppContext;
import com.galtabex.live.log.LocalStore;
import com.galtabex.live.model.bean.BasePb;
import com.galtabex.live.model.livedomain.protocol.PacketCodec;
import com.galtabex.live.model.proto.message.DownPPTPage;
import com.galtabex.live.model.proto.message.FileIndex;
import com.galtabex.live.model.proto.message.Index;
import com.galtabex.live.model.proto.message.MetaData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 使用protocolFile生成Index,这个应该是耗时操作,如果需要这里操作
 * 将从底层读取出来的数据进行封包,并放入缓存
 */
class IndexCacher implements IndexSource<FileIndex> {
    private static final String TAG = "IndexCacher";
    /**
     * Width of one audio time slice in timeline units; each kept 30010 packet moves timeLineCursor
     * forward by this amount.
     */
    private static final int TIME_STEP = 1000;   // 分片的时间步骤

    /**
     * Suffix appended to the protocol file name to form the LocalStore key for the index.
     */
    public static final int TYPE_CODE = 11;
    /**
     * Lower bound a 30010 packet's timeline must reach to start a new slice; it starts at 0, only
     * grows, and is not reset between builds on the same instance.
     */
    private long timeLineCursor = 0; // 一个时间游标,没滑动1000就+1000,调整到最新的位置
    /**
     * Optional callback run on the main thread with each FileIndex that load() emits; setConsumer
     * replaces it.
     */
    private Consumer<FileIndex> consumer;
    private static final int HEADER_SIZE = 12;
    private boolean loading = false;
    private final String zipPath;
    /**
     * Name of the zip file, used as the extraction subfolder under IndexUtil's file directory.
     */
    private String zipName;       // 压缩包的名字
    /**
     * Set by unzip() when a .kc entry is seen; cacheKey() and buildIndex() read it, so unzip() has
     * to run first.
     */
    private String protocolFile;  // 协议文件的路径(真正用的就是这个)
    private MetaData metaData;    // metadata


    public IndexCacher(String zipPath) {
        this.zipPath = zipPath;
        zipName = new File(zipPath).getName();
    }

    @Override
    public Observable<FileIndex> load() {
        // Set when the Observable is created, before anyone subscribes; it is cleared again in
        // doOnComplete.
        loading = true;
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<String>> emitter) throws Exception {
                long startT = System.currentTimeMillis();
                // Extraction runs on the new thread chosen by subscribeOn below and yields the
                // paths of the non-.kc files.
                List<String> files = unzip();
                DebugLog.log(TAG, "zip time = " + (System.currentTimeMillis() - startT));
                emitter.onNext(files);
                emitter.onComplete();
            }
        }).flatMapSingle(new Function<List<String>, SingleSource<? extends FileIndex>>() {
            @Override
            public SingleSource<? extends FileIndex> apply(List<String> files) throws Exception {
                // 读取本地的缓存,如果能够读取到,则直接读取
                FileIndex fileIndex = readCachedIndex();
                // A cached index is reused but rebuilt with this run's file list and protocol
                // path, then stored again, so its paths match this extraction.
                if (fileIndex != null) {
                    fileIndex = fileIndex.toBuilder().clearPdfFiles().addAllPdfFiles(files).setProtocalFile(protocolFile).build();
                    LocalStore.put(AppContext.getContext(), cacheKey(), fileIndex);
                    DebugLog.log(TAG, "has cache");
                    return Single.just(fileIndex);
                } else {
                    DebugLog.log(TAG, "goto generate");
                    // No cached index, either never stored or deleted by unzip() after
                    // re-extraction, so the protocol file is scanned.
                    return buildIndex(files);
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<FileIndex>() {
            @Override
            public void accept(@NonNull FileIndex it) throws Exception {
                // Runs on the main thread because of observeOn; with no consumer the index still
                // reaches subscribers.
                if (consumer != null) {
                    consumer.accept(it);
                }
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                loading = false;
            }
        });
    }

    /**
     * Extracts every entry into fileDir + zipName, skipping files whose existing length already
     * matches, and returns the paths of all non-.kc files; any failure is rethrown as a
     * RuntimeException.
     */
    @NonNull
    private List<String> unzip() {
        List<String> files = new ArrayList<String>();
        ZipFile zipFile = null;
        try {
            // zip数据
            zipFile = new ZipFile(zipPath);
            // Canonical destination with a trailing separator, so the prefix check below cannot
            // match a sibling folder whose name merely starts with zipName.
            String destDir = new File(IndexUtil.INSTANCE.getFileDir() + zipName).getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry next = entries.nextElement();
                boolean reunzip = false;
                File fi = new File(entryFilePath(next));
                // Rejects entries whose resolved path leaves the destination, such as names
                // containing ../; the IOException is wrapped by the catch below.
                if (!fi.getCanonicalPath().startsWith(destDir)) {
                    throw new IOException("entry outside target dir: " + next.getName());
                }
                if (next.isDirectory()) {
                    fi.mkdirs();
                    continue;
                }
                InputStream inputStream = zipFile.getInputStream(next);
                // The expected size is what available() reports on a fresh stream for the entry;
                // that stream is closed and a second one is opened for copying.
                int dataLength = inputStream.available();
                inputStream.close();
                // 如果没有的话
                if (!fi.exists() || fi.length() != dataLength) {
                    // Marks the entry as re-extracted so that a .kc entry also drops the stored
                    // index.
                    reunzip = true;
                    DebugLog.log(TAG, "file not exist");
                    File parentFile = fi.getParentFile();
                    if (!parentFile.exists()) {
                        boolean mkdirs = parentFile.mkdirs();
                        DebugLog.log(TAG, "create dir = " + parentFile.getAbsolutePath() + " " + mkdirs);
                    }
                    // Any existing file of the wrong length is replaced, then the entry is copied
                    // in 1 MB chunks.
                    fi.delete();
                    fi.createNewFile();
                    InputStream is = zipFile.getInputStream(next);
                    FileOutputStream fos = new FileOutputStream(fi);
                    byte[] buf = new byte[1024 * 1024];
                    int len = 0;
                    while ((len = is.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    is.close();
                    fos.close();
                    // 校验文件
                    if (fi.length() != dataLength) {
                        // Copied size differs from the expected size: the partial file is removed
                        // so a later load extracts it again, and the whole unzip fails.
                        DebugLog.log(TAG, "文件解压失败1 " + fi.length() + " " + dataLength);
                        fi.delete();
                        throw new RuntimeException("文件解压失败");
                    }
                }
                // 保存地址
                if (fi.getName().endsWith(".kc")) {
                    // If the zip holds more than one .kc entry, the last one iterated wins.
                    protocolFile = fi.getPath();
                    // A freshly extracted protocol file invalidates the stored index so load()
                    // rebuilds it instead of using old offsets.
                    if (reunzip) {
                        // 重新解压的化,删除index
                        LocalStore.delete(AppContext.getContext(), cacheKey());
                    }
                } else {
                    // Directories never reach here because of the continue above, so the list
                    // holds only regular file paths.
                    files.add(fi.getPath());
                }
                DebugLog.log(TAG, "desFile = " + fi.getPath() + " " + fi.length());
            }
            return files;
        } catch (Exception e) {
            DebugLog.log(TAG, "文件解压失败2");
            throw new RuntimeException(new Exception("文件解压失败", e));
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignore) {
                    ignore.printStackTrace();
                }
            }
        }
    }

    @Override
    public Observable<Boolean> isLoading() {
        // Emits once the flag's value as read when isLoading() is called; later changes are not
        // pushed.
        return Observable.just(loading);
    }

    @Override
    public void setConsumer(Consumer<FileIndex> consumer) {
        this.consumer = consumer;
    }

    @NonNull
    private String entryFilePath(ZipEntry next) {
        // Same base path as destDir before canonicalisation; the entry name may contain
        // subfolders.
        return IndexUtil.INSTANCE.getFileDir() + zipName + File.separator + next.getName();
    }

    /*
    创建索引信息,解析音频信息,定时信息,普通的微件操作信息
     */
    private Single<FileIndex> buildIndex(final List<String> files) {
        // Every stage below shares one RandomAccessFile whose pointer only moves forward, so the
        // stages that more than one branch subscribes to are cached, keeping the file read in a
        // single pass.
        try {
            // 开启解析偏移地址
            long startT = System.currentTimeMillis();
            // Throws FileNotFoundException when protocolFile is missing; it is rethrown as a
            // RuntimeException and surfaces as an error of load().
            final RandomAccessFile raf = new RandomAccessFile(new File(protocolFile), "r");
            // 元数据,版本信息
            final Observable<Long> pbLengthSource = Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                    // The file starts with 8 bytes holding the metadata length; they are collected
                    // into a list and combined by toUnsignedLong.
                    for (int i = 0; i < 8; i++) {
                        try {
                            emitter.onNext(raf.readUnsignedByte());
                        } catch (IOException e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }
                    }
                    emitter.onComplete();
                }
            }).toList().flatMapObservable(new Function<List<Integer>, Observable<Long>>() {
                @Override
                public Observable<Long> apply(List<Integer> list) throws Exception {
                    return Observable.just(toUnsignedLong(list));
                }
            }).doOnNext(new Consumer<Long>() {
                @Override
                public void accept(@NonNull Long aLong) throws Exception {
                    DebugLog.log(TAG, "start get meta");
                    // Reads the metadata right after the length bytes and before readPbs starts,
                    // so the final zip can rely on metaData being set.
                    IndexCacher.this.metaData = readMeta(aLong, raf);
                    DebugLog.log(TAG, "mMetaData = " + metaData);
                }
            }).cache();
            // 然后解析protomessage,以及缓存数据
            final Observable<BasePb> basePbsSource = pbLengthSource.flatMap(new Function<Long, Observable<BasePb>>() {
                @Override
                public Observable<BasePb> apply(@NonNull Long aLong) throws Exception {
                    // Packets follow the metadata; this stream is cached because both the audio
                    // and the normal branch subscribe, and a second pass would read from wherever
                    // the pointer was left.
                    return readPbs(raf);
                }
            }).doOnComplete(new Action() {
                @Override
                public void run() throws Exception {
                    DebugLog.log(TAG, "basepbs complete");
                }
            }).cache();

            // 切片
            final Observable<BasePb> splitedBasePbsSource = basePbsSource.filter(new Predicate<BasePb>() {
                @Override
                public boolean test(@NonNull BasePb pb) throws Exception {
                    // Only protocol 30010 packets become audio slices; every other id goes to the
                    // normal list.
                    return pb.protocolId == 30010;
                }
            }).filter(new Predicate<BasePb>() {
                @Override
                public boolean test(@NonNull BasePb pb) throws Exception {
                    // Keeps a packet once its timeline reaches the cursor, and the cursor then
                    // grows by 1000, not to the packet's timeline: timelines 0, 400, 1000, 1500,
                    // 2300 keep 0, 1000 and 2300, and after a gap 5000, 5100 and 5200 are all kept
                    // while the cursor climbs 4000, 5000, 6000.
                    return pb.timeLine >= timeLineCursor;   // 将时间切片走完就可以了
                }
            }).doOnNext(new Consumer<BasePb>() {
                @Override
                public void accept(@NonNull BasePb pb) throws Exception {
                    // This side effect is why the stream is cached: a second subscription would
                    // see a moved cursor and keep different packets.
                    timeLineCursor = timeLineCursor + TIME_STEP;
                }
            }).doOnComplete(new Action() {
                @Override
                public void run() throws Exception {
                    DebugLog.log(TAG, "splited complete");
                }
            }).cache();

            // Index of the last kept slice, or of a fresh BasePb when no 30010 packet passed the
            // filters.
            final Single<Index> aiLast = splitedBasePbsSource.last(new BasePb()).map(new Function<BasePb, Index>() {
                @Override
                public Index apply(@NonNull BasePb index) throws Exception {
                    return Index.getDefaultInstance().toBuilder().setProtocalid(index.protocolId)
                            .setOffsetStart(index.filePointer).setOffsetEnd(endOffset(index)).setWidgetId("-1")
                            .setTimeline(Long.valueOf(index.timeLine).intValue()).build();
                }
            }).doOnSuccess(new Consumer<Index>() {
                @Override
                public void accept(Index index) throws Exception {
                    DebugLog.log(TAG, "last:" + index);
                }
            });

            // Each slice maps to an Index from its header start to its packet end with widget id
            // -1; the timeline is narrowed to int.
            final Single<List<Index>> audios = splitedBasePbsSource.map(new Function<BasePb, Index>() {
                @Override
                public Index apply(@NonNull BasePb pb) throws Exception {
                    return Index.getDefaultInstance().toBuilder().setProtocalid(pb.protocolId)
                            .setOffsetStart(pb.filePointer).setOffsetEnd(endOffset(pb)).setWidgetId("-1")
                            .setTimeline(Long.valueOf(pb.timeLine).intValue()).build();

                }
            }).toList().zipWith(aiLast, new BiFunction<List<Index>, Index, List<Index>>() {
                @Override
                public List<Index> apply(@NonNull List<Index> audices, @NonNull Index last) throws Exception {
                    // 末尾追加最后一个切片
                    audices.add(last);
                    // The last slice is appended again, so three slices give four entries with the
                    // last repeated, and no slices give a single entry from the fresh BasePb.
                    return audices;
                }
            }).doOnSuccess(new Consumer<List<Index>>() {
                @Override
                public void accept(List<Index> audices) throws Exception {
                    DebugLog.log(TAG, "audio complete size:" + audices.size());
                }
            }).cache();
            final Single<List<Index>> allNormals =
                    basePbsSource.filter(new Predicate<BasePb>() {
                        @Override
                        public boolean test(@NonNull BasePb pb) throws Exception {
                            return pb.protocolId != 30010;
                        }
                    }).map(new Function<BasePb, Index>() {
                        @Override
                        public Index apply(@NonNull BasePb pb) throws Exception {
                            // Only 31001 packets carry a parsed DownPPTPage, set in readPbs, so
                            // only they get a real widget id.
                            String widgetId = pb.protocolId == 31001 ? ((DownPPTPage) pb.message).getWidgetId() : "-1";
                            return Index.getDefaultInstance().toBuilder().setProtocalid(pb.protocolId)
                                    .setOffsetStart(pb.filePointer).setOffsetEnd(endOffset(pb)).setWidgetId(widgetId)
                                    .setTimeline(Long.valueOf(pb.timeLine).intValue()).build();
                        }
                    }).toList().doOnSuccess(new Consumer<List<Index>>() {
                        @Override
                        public void accept(List<Index> normalList) throws Exception {
                            DebugLog.log(TAG, "normal complete size:" + normalList.size());
                        }
                    }).cache();

            // Combines both lists with metaData, the extracted file paths and protocolFile;
            // metaData is already set because the length stage ran before any packet was read.
            return audios.zipWith(allNormals, new BiFunction<List<Index>, List<Index>, FileIndex>() {
                @Override
                public FileIndex apply(@NonNull List<Index> indices, @NonNull List<Index> indices2) throws Exception {
                    FileIndex fi = FileIndex.getDefaultInstance().toBuilder()
                            .addAllAudio(indices)
                            .addAllNormal(indices2)
                            .setMetaData(metaData)
                            .addAllPdfFiles(files)
                            .setProtocalFile(protocolFile)
                            .build();
                    return fi;
                }
            }).doOnSuccess(new Consumer<FileIndex>() {
                @Override
                public void accept(@NonNull FileIndex fi) throws Exception {
                    // The file is closed on either outcome; on success the index is also stored
                    // under cacheKey() for the next load.
                    raf.close();
                    LocalStore.put(AppContext.getContext(), cacheKey(), fi);
                    DebugLog.log(TAG, "complete = " + (System.currentTimeMillis() - startT));
                }
            }).doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable t) throws Exception {
                    raf.close();
                }
            });
        } catch (IOException e) {
            // Only the RandomAccessFile constructor can throw here; rethrowing inside
            // flatMapSingle turns it into an error of load().
            throw new RuntimeException(e);
        }

    }


    /**
     * Exclusive end of a packet: header start + 12-byte header + body, e.g. 100 + 12 + 50 = 162.
     */
    private long endOffset(BasePb pb) {
        return pb.filePointer + pb.bodyLenth + 12;
    }


    /**
     * Reads metaLength bytes from the current position and parses them; an IOException leaves the
     * result null.
     */
    private MetaData readMeta(Long metaLength, RandomAccessFile raf) {
        MetaData metaData = null;
        try {
            byte[] b2 = new byte[metaLength.intValue()];
            raf.read(b2);
            metaData = MetaData.parseFrom(b2);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return metaData;
    }

    private FileIndex readCachedIndex() {
        // The caller treats null as no stored index.
        return (FileIndex) LocalStore.get(AppContext.getContext(), cacheKey(), 65535);
    }

    @NonNull
    private String cacheKey() {
        // Protocol file name followed by 11, e.g. a.kc gives a.kc11; it depends on protocolFile
        // having been set by unzip().
        return new File(protocolFile).getName() + TYPE_CODE;
    }

    @NonNull
    private Long toUnsignedLong(List<Integer> pbLengthBytes) {
        // Byte 0 is least significant and the result keeps the low 32 bits; with bytes 4 to 7
        // zero, [0x10, 0x02, 0, 0, 0, 0, 0, 0] gives 0x0210 = 528.
        return (((pbLengthBytes.get(7) << 56) |
                (pbLengthBytes.get(6) << 48) |
                (pbLengthBytes.get(5) << 40) |
                (pbLengthBytes.get(4) << 32) |
                (pbLengthBytes.get(3) << 24) |
                (pbLengthBytes.get(2) << 16) |
                (pbLengthBytes.get(1) << 8) |
                (pbLengthBytes.get(0)))) &
                0xFFFFFFFFL;
    }

    @NonNull
    private Observable<BasePb> readPbs(final RandomAccessFile raf) {
        // Reads 12-byte headers until end of file; the map below reads or skips each body before
        // the next header is read, which holds only because emission is synchronous, with no
        // thread switch between create and map.
        return Observable.create(new ObservableOnSubscribe<BasePb>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<BasePb> e) throws Exception {
                int len = HEADER_SIZE;
                byte[] headerBody = new byte[len];
                while (true) {
                    try {
                        if (raf.read(headerBody) != -1) {
                            BasePb basePb = PacketCodec.parseHeader(headerBody);
                            // Points at the header start, which is what offsetStart records.
                            basePb.filePointer = raf.getFilePointer() - HEADER_SIZE;  // 为了搜索方便
                            e.onNext(basePb);
                        } else {
                            break;
                        }
                    } catch (IOException err) {
                        err.printStackTrace();
                        e.onError(err);
                        break;
                    }
                }
                e.onComplete();
            }
        }).map(new Function<BasePb, BasePb>() {
            @Override
            public BasePb apply(@NonNull BasePb pb) throws Exception {
                // Protocol 31001 bodies are parsed into DownPPTPage for their widget id; other
                // bodies are skipped to reach the next header.
                if (pb.protocolId == 31001) {
                    byte[] buffer = new byte[pb.bodyLenth];
                    try {
                        raf.read(buffer);
                        DownPPTPage downPPTPage = DownPPTPage.parseFrom(buffer);
                        pb.message = downPPTPage;
                    } catch (IOException ignore) {
                        ignore.printStackTrace();
                    }
                } else {
                    try {
                        raf.skipBytes(pb.bodyLenth);
                    } catch (IOException ignore) {
                        ignore.printStackTrace();
                    }
                }

                return pb;
            }
        });
    }
}
