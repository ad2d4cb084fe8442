/*
 * Builds the replay content for a playback request: it finds a range of audio index entries around
 * the requested time, reads the recorded messages lying between their file offsets, and turns them
 * into LiveAction lists. fetch clamps the request end to the clip end and passes it to
 * seekPipeline. seekPipeline gets a SeekRange from findSeekBounds, reads every message in it
 * through loadAllActions and readSeekRange, and, unless the playback type is 2, adds older context
 * messages gathered by loadExtra. The merged actions are sorted by timeline and zipped with the
 * range into one SeekResult, which is delivered on the Android main thread. Streams are cached
 * because one range stream feeds several branches; the shared startTime field only serves
 * elapsed-time logging.
 */
package com.galtabex.live.model.livedomain.datasource.index;

import android.support.annotation.Nullable;

import com.galtabex.live.LiveManager;
import com.galtabex.live.log.TransformUtil;
import com.galtabex.live.model.bean.BasePb;
import com.galtabex.live.model.bean.LiveAction;
import com.galtabex.live.model.livedomain.MessageRegistry;
import com.galtabex.live.model.livedomain.datasource.DataSource;
import com.galtabex.live.model.livedomain.protocol.PacketCodec;
import com.galtabex.live.model.livedomain.ver2.DownMsg;
import com.galtabex.live.model.livedomain.ver2.ParserGroup;
import com.galtabex.live.model.proto.message.FileIndex;
import com.galtabex.live.model.proto.message.Index;
import com.galtabex.live.model.proto.message.UpPlayback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A DataSource that turns a SeekRequest into a stream of one SeekResult. Nothing reads the file
 * until that stream is subscribed. The exception is the audio-index count logged inside
 * findSeekBounds, which subscribes as soon as fetch runs.
 */
class SeekHelper implements DataSource<SeekResult, SeekHelper.SeekRequest> {

    public static final String TAG = "SeekHelper";
    /**
     * Every elapsed-time log uses this tag, and each one measures from startTime.
     */
    public static final String TAG_TIME = "SeekHelperTIME";

    /**
     * Set by each fetch call. It is read only by the timing logs, so every such log reports
     * milliseconds since the most recent fetch on this instance.
     */
    private long startTime;

    @Override
    public Observable<SeekResult> fetch(SeekRequest request) {
        final UpPlayback upPlayback = request.upPlayback;
        final FileIndex fileIndex = request.fileIndex;
        startTime = System.currentTimeMillis();
        UpPlayback message = upPlayback;

        // An end beyond the clip end is clamped. For example, endTl 900 with clipEnd 800 becomes
        // 800. Because of this, the endTl == clipEnd test at the end of seekPipeline is true for
        // any request that reached or passed the clip end.
        if(upPlayback.getEndTl() > fileIndex.getMetaData().getClipEnd()) {
            // toBuilder builds a new message, so the request object held by the caller keeps its
            // original end.
            message = upPlayback.toBuilder().setEndTl(fileIndex.getMetaData().getClipEnd()).build();
        }

        LiveManager.logInfo(TAG, "message = " + message.toString());

        // The protocol file path recorded in the index is the file that every reader in this class
        // opens.
        return seekPipeline(message, fileIndex, fileIndex.getProtocalFile());
    }

    /**
     * Wires four streams together: ranges, normalActions (every message inside the range),
     * extraActions (context from before the range), and the final SeekResult. The message given
     * here is the clamped one from fetch, so its endTl never exceeds the clip end.
     */
    private Observable<SeekResult> seekPipeline(final UpPlayback upPlayback,
                                                                    final FileIndex fileIndex,
                                                                    final String path) {

        // cache() makes the single SeekRange shared. The full read, the extra load and the final
        // zip all consume it, and without cache each of them would rerun findSeekBounds and its
        // filters.
        final Observable<SeekRange> ranges
                = findSeekBounds(upPlayback, fileIndex)
                .doOnNext(new Consumer<SeekRange>() {
                    @Override
                    public void accept(@NonNull SeekRange seekRange) throws Exception {
                        logSeekRange(seekRange);
                    }

                    public void logSeekRange(@NonNull SeekRange seekRange) throws Exception {
                        // Milliseconds from fetch until the SeekRange has been found.
                        LiveManager.logInfo(TAG_TIME, "seektime = " + (System.currentTimeMillis() - startTime));
                    }
                })
                .cache();

        //
        // 加载全部的消息
        //
        Observable<List<LiveAction>> normalActions = loadAllActions(ranges, path)
                .doOnNext(new Consumer<List<LiveAction>>() {
                    @Override
                    public void accept(@NonNull List<LiveAction> liveActions) throws Exception {
                        logAll(liveActions);
                    }

                    public void logAll(@NonNull List<LiveAction> liveActions) throws Exception {
                        // Milliseconds from fetch until the whole range has been read and parsed.
                        LiveManager.logInfo(TAG_TIME, "allobservertime = " + (System.currentTimeMillis() - startTime));
                    }
                })
                .cache();


        //
        // 这一部分很重要
        // 当不是自动播放的时候，会加载额外消息
        //
        Observable<List<LiveAction>> extraActions
                = ranges.flatMap(new Function<SeekRange, ObservableSource<List<LiveAction>>>() {

            @Override
            public Observable<List<LiveAction>> apply(@NonNull SeekRange seekRange) throws Exception {
                return extraFor(seekRange);
            }

            public Observable<List<LiveAction>> extraFor(@NonNull final SeekRange seekRange) throws Exception {
                // The range is logged per emission. findSeekBounds emits at most one range, so
                // this runs at most once.
                LiveManager.logInfo("SeekHelper", "extraObserver seek = " + seekRange);

                // Playback type 2 emits no extra list at all. Because mergeResults zips with this
                // stream, the zipped branch then produces nothing, and only the normalActions
                // stream handed to TransformUtil.wrapWith remains to supply data.
                return isAutoPlayback(upPlayback.getPlaybackType())
                        ? Observable.<List<LiveAction>>empty()
                        : loadExtra(seekRange, fileIndex, path)
                        .doOnNext(new Consumer<List<LiveAction>>() {
                            @Override
                            public void accept(@NonNull List<LiveAction> liveActions) throws Exception {
                                logExtra(liveActions);
                            }

                            public void logExtra(@NonNull List<LiveAction> liveActions) throws Exception {
                                LiveManager.logInfo("SeekHelper", "getExtraObservable length = " + liveActions.size());
                            }
                        });
            }
        }).cache();

        // extraActions is the upstream given to the mergeResults transformer. That transformer
        // concatenates the normal and extra lists and sorts them. The steps after it flatten and
        // sort once more before the range is attached.
        Observable<SeekResult> resultObservable =
                extraActions
                        .compose(mergeResults(normalActions, extraActions))
                        .doOnNext(new Consumer<List<LiveAction>>() {
                            @Override
                            public void accept(@NonNull List<LiveAction> liveActions) throws Exception {
                                logGenerate(liveActions);
                            }

                            public void logGenerate(@NonNull List<LiveAction> liveActions) throws Exception {
                                LiveManager.logInfo(TAG_TIME, "generateResultTime = " + (System.currentTimeMillis() - startTime));
                            }
                        })
                        .flatMap(new Function<List<LiveAction>, ObservableSource<LiveAction>>() {
                            @Override public ObservableSource<LiveAction> apply(@NonNull List<LiveAction> liveActions) throws Exception {
                                return toLiveActions(liveActions);
                            }
                            public ObservableSource<LiveAction> toLiveActions(@NonNull List<LiveAction> liveActions) throws Exception {
                                return Observable.fromIterable(liveActions);
                            }
                        })
                        .toSortedList(new Comparator<LiveAction>() {
                            @Override public int compare(LiveAction o1, LiveAction o2) {
                                // Orders actions by BasePb timeLine, earliest first. The long
                                // difference is narrowed to int to serve as the comparator result.
                                return (int) (o1.getBasePb().timeLine - o2.getBasePb().timeLine);
                            }
                        })
                        .toObservable()
                        .zipWith(ranges, new BiFunction<List<LiveAction>, SeekRange, SeekResult>() {
                            @Override
                            public SeekResult apply(@NonNull List<LiveAction> liveActions, @NonNull SeekRange seekRange) throws Exception {
                                // The last argument is true only when the clamped end equals the
                                // clip end. For example, with clipEnd 800, a requested end of 800
                                // or 900 gives true and 700 gives false.
                                return new SeekResult(liveActions,
                                        seekRange,
                                        upPlayback.getPlaybackType(),
                                        upPlayback.getEndTl() == fileIndex.getMetaData().getClipEnd());
                            }
                        })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<SeekResult>() {
                            @Override
                            public void accept(@NonNull SeekResult seekResult) throws Exception {
                                logFinish(seekResult);
                            }

                            public void logFinish(@NonNull SeekResult seekResult) throws Exception {
                                LiveManager.logInfo(TAG_TIME, "finishTime = " + (System.currentTimeMillis() - startTime));
                            }
                        });

        return resultObservable;
    }

    /**
     * 合并两个LiveAction列表流，并按时间排序。
     */
    @android.support.annotation.NonNull
    private ObservableTransformer<Object, List<LiveAction>> mergeResults(
            final Observable<List<LiveAction>> normalActions,
            final Observable<List<LiveAction>> actions) {
        // This is logged when the transformer is built inside seekPipeline, not when the lists
        // arrive.
        LiveManager.logInfo(TAG, "generateResult");

        // zip waits for one list from each source and concatenates them. With the empty extra
        // stream of auto playback, this zip emits nothing. The sorted result and normalActions
        // itself are both handed to TransformUtil.wrapWith.
        return TransformUtil.wrapWith(Observable.zip(normalActions, actions, new BiFunction<List<LiveAction>, List<LiveAction>, List<LiveAction>>() {
            @Override public List<LiveAction> apply(@NonNull List<LiveAction> liveActions1, @NonNull List<LiveAction> liveActions2) throws Exception {
                return mergeLists(liveActions1, liveActions2);
            }

            // Despite the parameter names, the first list comes from normalActions and the second
            // from the extra stream. The result keeps that order before sorting.
            public List<LiveAction> mergeLists(@NonNull List<LiveAction> audio, @NonNull List<LiveAction> normal) throws Exception {
                LiveManager.logInfo(TAG, "audio = " + audio.size() + " normal = " + normal.size());
                List<LiveAction> result = new ArrayList<>();
                result.addAll(audio);
                result.addAll(normal);
                return result;
            }
        })
                .flatMap(new Function<List<LiveAction>, ObservableSource<LiveAction>>() {
                    @Override public Observable<LiveAction> apply(@NonNull List<LiveAction> liveActions) throws Exception {
                        return toActions(liveActions);
                    }

                    public Observable<LiveAction> toActions(@NonNull List<LiveAction> liveActions) throws Exception {
                        return Observable.fromIterable(liveActions);
                    }
                })
                .toSortedList(new Comparator<LiveAction>() {
                    @Override public int compare(LiveAction o1, LiveAction o2) {
                        return compareByTime(o1, o2);
                    }
                    public int compareByTime(LiveAction lhs, LiveAction rhs) {
                        // Same ascending timeLine order as the final sort in seekPipeline, with
                        // the long difference narrowed to int.
                        return Long.valueOf(lhs.getBasePb().timeLine - rhs.getBasePb().timeLine).intValue();
                    }
                }).toObservable(), normalActions);
    }

    /**
     * Computes the SeekRange: a start audio entry and the last audio entry whose timeline lies
     * strictly inside (startTl, endTl). Example: audio timelines 50, 120, 300, 500 and a request
     * from 100 to 500. The in-range set is 120 and 300, since 500 fails the strict bound. A seek
     * request then yields first 50 and last 300.
     */
    @android.support.annotation.NonNull
    private Observable<SeekRange> findSeekBounds(final UpPlayback message,
                                                                 final FileIndex fileIndex) {
        // 找到播放范围内的所有音频index
        final Observable<Index> audioIndices = Observable.fromIterable(fileIndex.getAudioList())
                .filter(new Predicate<Index>() {
                    @Override
                    public boolean test(@NonNull Index index) throws Exception {
                        // Both bounds are strict, so entries exactly at startTl or at the
                        // (clamped) endTl are not in range.
                        return index.getTimeline() > message.getStartTl() && index.getTimeline() < message.getEndTl();
                    }
                })
                .cache();

        // Subscribed right away, only to log how many audio entries fall in range. Because
        // audioIndices is cached, this early subscription also fills the cache that the start and
        // end lookups reuse.
        audioIndices
                .isEmpty()
                .flatMap(new Function<Boolean, SingleSource<Long>>() {
                    @Override
                    public SingleSource<Long> apply(Boolean aBoolean) throws Exception {
                        return countAudio(aBoolean);
                    }
                    public SingleSource<Long> countAudio(Boolean empty) throws Exception {
                        if(empty) {
                            return Single.just(0L);
                        } else {
                            // count() re-subscribes to the cached audioIndices, so the audio list
                            // is not filtered a second time.
                            return audioIndices.count();
                        }
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long count) throws Exception {
                        logCount(count);
                    }
                    public void logCount(Long count) throws Exception {
                        LiveManager.logInfo(TAG, "index count = " + count + " message = " + message + " fileIndex.getAudioList() = " + fileIndex.getAudioList().size());
                    }
                });

        final Observable<Index> startIndex;

        // Type 2 (auto playback) starts from the first in-range audio entry. Every other type
        // searches for a start at or before startTl.
        if(isAutoPlayback(message.getPlaybackType())) {
            LiveManager.logInfo(TAG, "isAuto");
            // 设置起始播放位置

            startIndex = audioIndices
                    .compose(TransformUtil.wrap(audioIndices.firstElement().cache().toObservable()));
        } else {
            // In seek mode the start can lie before startTl. It is the last audio entry, in list
            // order, whose timeline is <= startTl, searched over the whole audio list rather than
            // the in-range set. If no such entry exists, lastElement is empty and the zip below
            // yields no range.
            LiveManager.logInfo(TAG, "isSeek");
            // 查找不大于起始位置的最后一条语音
            startIndex = Observable.fromIterable(fileIndex.getAudioList())
                    .filter(new Predicate<Index>() {
                        @Override public boolean test(@NonNull Index index) throws Exception {
                            return index.getTimeline() <= message.getStartTl();
                        }
                    })
                    .lastElement()
                    .toObservable()
            ;
        }

        // Zip pairs exactly one start with one end. If either side emits nothing, no SeekRange is
        // emitted. The end candidate is the last in-range audio entry in list order, again passed
        // through TransformUtil.wrap with audioIndices.
        return Observable.zip(startIndex,
                audioIndices
                        .compose(TransformUtil.wrap(audioIndices.lastElement().cache().toObservable()))
                        .cache(),
                new BiFunction<Index, Index, SeekRange>() {
                    @Override public SeekRange apply(@NonNull Index index1, @NonNull Index index2) throws Exception {
                        return newRange(index1, index2);
                    }
                    public SeekRange newRange(@NonNull Index index1, @NonNull Index index2) throws Exception {

                        LiveManager.logInfo(TAG, "first = " + index1 + " last = " + index2);
                        LiveManager.logInfo(TAG_TIME, "ziping = " + (System.currentTimeMillis() - startTime) + " " + Thread.currentThread());
                        return new SeekRange(index1, index2);
                    }
                }
        )
                .cache()
                .observeOn(Schedulers.newThread());


    }

    /**
     * Builds a transformer that reduces any upstream to a single Boolean: whether an item equal to
     * SENTINEL appeared in it. The test uses the Index message's equals.
     */
    @android.support.annotation.NonNull
    private ObservableTransformer<Object, Boolean> containsSentinel() {
        return new ObservableTransformer<Object, Boolean>() {
            @Override public ObservableSource<Boolean> apply(@NonNull Observable<Object> upstream) {
                return upstream.contains(SENTINEL).toObservable();
            }
        };
    }

    /**
     * 2 is the only playback type treated as automatic. All other values take the seek path,
     * including the extra context load.
     */
    private boolean isAutoPlayback(int playbackType) {
        return playbackType == 2;
    }

    /**
     * 加载seek起始位置之前的额外消息。
     */
    @Nullable
    private Observable<List<LiveAction>> loadExtra(final SeekRange seekRange, final FileIndex fileIndex, final String path) {

        // Gathers messages from before the range start. These are question actions tied to the
        // latest question-type entry, plus the non-question actions from the last 31001 entry up
        // to the range start, trimmed by mergeSeekStreams. Only normal-list entries whose timeline
        // is below seekRange.first's are considered.
        LiveManager.logInfo(TAG, "getExtraObservable seek = " + seekRange);

        final Observable<Index> normalsBefore
                = Observable.fromIterable(fileIndex.getNormalList())
                .filter(new Predicate<Index>() {
                    @Override public boolean test(@NonNull Index index) throws Exception {

                        // The comparison is strict, so an entry at the same timeline as the range
                        // start is left to the main range read.
                        return index.getTimeline() < seekRange.first.getTimeline();
                    }
                })
                .cache()
        ;

        // Entries with protocol id 31001 become pptIndices. normalsBefore is cached, so the normal
        // list is filtered once even though three streams branch from it.
        final Observable<Index> pptIndices = normalsBefore
                .filter(new Predicate<Index>() {
                    @Override
                    public boolean test(@NonNull Index index) throws Exception {
                        return index.getProtocalid() == 31001;
                    }
                })
                .cache();

        final Observable<Index> questionIndices
                = normalsBefore.filter(new Predicate<Index>() {
            @Override
            public boolean test(@NonNull Index index) throws Exception {
                // Which ids count as questions is defined by MessageRegistry.questionTypes. Below,
                // only 31302 and 31301 get handling of their own.
                return MessageRegistry.questionTypes.contains(index.getProtocalid());
            }
        });


        // Checking isEmpty first makes a range with no earlier question entry contribute no
        // question list at all, rather than an empty one.
        final Observable<List<LiveAction>> questions = questionIndices
                .isEmpty()
                .flatMapObservable(new Function<Boolean, ObservableSource<? extends List<LiveAction>>>() {
                    @Override public ObservableSource<? extends List<LiveAction>> apply(@NonNull Boolean aBoolean) throws Exception {
                        return questionsOrEmpty(aBoolean);
                    }
                    public Observable<List<LiveAction>> questionsOrEmpty(@NonNull Boolean empty) throws Exception {
                        return empty ? Observable.<List<LiveAction>>empty() : questionIndices
                                .toSortedList(new Comparator<Index>() {
                            @Override public int compare(Index o1, Index o2) {
                                return compareTimeline(o1, o2);
                            }
                            public int compareTimeline(Index o1, Index o2) {
                                // Timelines are compared as int, giving ascending order so that
                                // last() below picks the latest question entry.
                                return o1.getTimeline() - o2.getTimeline();
                            }
                        })
                                .flatMapObservable(new Function<List<Index>, ObservableSource<Index>>() {
                                    @Override public ObservableSource<Index> apply(@NonNull List<Index> indices) throws Exception {
                                        return toIndexes(indices);
                                    }
                                    public ObservableSource<Index> toIndexes(@NonNull List<Index> indices) throws Exception {
                                        return Observable.fromIterable(indices);
                                    }
                                })
                                .last(SENTINEL)
                                .cache()
                                .flatMapObservable(new Function<Index, ObservableSource<? extends List<LiveAction>>>() {
                                    @Override public ObservableSource<? extends List<LiveAction>> apply(@NonNull Index index) throws Exception {
                                        return questionFor(index);
                                    }

                                    public ObservableSource<? extends List<LiveAction>> questionFor(@NonNull Index index) throws Exception {
                                        LiveManager.logInfo(TAG, "getExtraObservable last question = " + index.getProtocalid() + " " + (seekRange.first.getTimeline() - index.getTimeline()) + " offsetstart = " + index.getOffsetStart());

                                        // For 31302, the code looks back to the latest 31301
                                        // entry, in list order, before the range start and reloads
                                        // question actions from that point. If none exists,
                                        // SENTINEL is passed on as the load start. Example: 31301
                                        // at 100, 31302 at 150 and a range start at 200 give 31302
                                        // as the latest entry, so loading restarts from the 31301
                                        // at 100.
                                        if (index.getProtocalid() == 31302) {
                                            //把之前的发布问题加上
                                            return normalsBefore
                                                    .filter(new Predicate<Index>() {
                                                        @Override
                                                        public boolean test(@NonNull Index index) throws Exception {
                                                            return index.getProtocalid() == 31301;
                                                        }
                                                    })
                                                    .last(SENTINEL).flatMapObservable(new Function<Index, ObservableSource<? extends List<LiveAction>>>() {
                                                        @Override
                                                        public ObservableSource<? extends List<LiveAction>> apply(@NonNull Index index) throws Exception {
                                                            return loadQuestion(index);
                                                        }

                                                        public ObservableSource<? extends List<LiveAction>> loadQuestion(@NonNull final Index index) throws Exception {
                                                            LiveManager.logInfo(TAG, "getExtraObservable create question = " + index.getProtocalid() + " " + index.getTimeline() + " offsetstart = " + index.getOffsetStart());
                                                            return loadExtraAt(index, seekRange, fileIndex, path)
                                                                    .cache();
                                                        }
                                                    })
                                                    .cache();
                                        } else if (index.getProtocalid() == 31301) { // 问题
                                            // For 31301, question actions are reloaded from this
                                            // entry up to the range start.
                                            return loadExtraAt(index, seekRange, fileIndex, path).cache();
                                        } else {
                                            // Any other question type contributes nothing extra.
                                            return Observable.empty();
                                        }
                                    }
                                })
                                .doOnNext(new Consumer<List<LiveAction>>() {
                                    @Override
                                    public void accept(@NonNull List<LiveAction> liveActions) throws Exception {
                                        logQuestionTime(liveActions);
                                    }

                                    public void logQuestionTime(@NonNull List<LiveAction> liveActions) throws Exception {
                                        // Milliseconds from fetch until the question list is
                                        // ready.
                                        LiveManager.logInfo(TAG_TIME, "questiontime = " + (System.currentTimeMillis() - startTime));
                                    }
                                })
                                .cache()
                                ;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread());





        // Only the last 31001 entry before the range start is used. Actions from its offset up to
        // the range start's offset are reread, and question types are dropped because questions
        // arrive through the questions branch. pptIndices and this derived stream are combined by
        // TransformUtil.wrap, so with no 31001 entry the derived part is empty.
        final Observable<LiveAction> pptTail = pptIndices.compose(TransformUtil.wrap(pptIndices.lastElement()
                .toObservable()
                .doOnNext(new Consumer<Index>() {
                    @Override public void accept(@NonNull Index lastPpt) throws Exception {
                        logLastPpt(lastPpt);
                    }
                    public void logLastPpt(@NonNull Index lastPpt) throws Exception {
                        LiveManager.logInfo(TAG, "last ppt = " + lastPpt);
                    }
                })
                .cache()
                .flatMap(new Function<Index, ObservableSource<List<LiveAction>>>() {
                    @Override public ObservableSource<List<LiveAction>> apply(@NonNull Index lastPpt) throws Exception {
                        return pptExtras(lastPpt);
                    }
                    public ObservableSource<List<LiveAction>> pptExtras(@NonNull Index lastPpt) throws Exception {
                        // loadNormalActions includes both end offsets. Normal entries starting
                        // exactly at the range start's offset are therefore read here too.
                        return loadNormalActions(Observable.just(new SeekRange(lastPpt, seekRange.first)),
                                fileIndex,
                                path
                        )
                                .cache()
                                .doOnNext(new Consumer<List<LiveAction>>() {
                                    @Override
                                    public void accept(@NonNull List<LiveAction> liveActions) throws Exception {
                                        logNormalDiscuss(liveActions);
                                    }

                                    public void logNormalDiscuss(@NonNull List<LiveAction> liveActions) throws Exception {
                                        for (LiveAction liveAction : liveActions) {
                                            // Actions with id 31203 are only singled out in the
                                            // log; they are not filtered.
                                            if (liveAction.getProtocolId() == 31203) {
                                                LiveManager.logInfo(TAG, "normal discuss = " + liveAction);
                                            }
                                        }
                                        LiveManager.logInfo(TAG_TIME, "getallObserverAtNormaltime = " + (System.currentTimeMillis() - startTime));
                                    }
                                })
                                ;
                    }
                })
                .flatMap(new Function<List<LiveAction>, ObservableSource<LiveAction>>() {
                    @Override public Observable<LiveAction> apply(@NonNull List<LiveAction> liveActions) throws Exception {
                        return toActions(liveActions);
                    }
                    public Observable<LiveAction> toActions(@NonNull List<LiveAction> liveActions) throws Exception {
                        return Observable.fromIterable(liveActions);
                    }
                })
                .filter(new Predicate<LiveAction>() {
                    @Override
                    public boolean test(@NonNull LiveAction action) throws Exception {
                        // Question-type actions are removed here so they are not listed twice once
                        // the questions list is prepended.
                        return !MessageRegistry.questionTypes.contains(action.getProtocolId());
                    }
                })
                .cache()
        ))
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        LiveManager.logInfo(TAG_TIME, "normalObservertime = " + (System.currentTimeMillis() - startTime));
                    }
                })
                .doOnError(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // doOnError always delivers a Throwable, so the cast only narrows the
                        // declared Object parameter.
                        logError((Throwable) o);
                    }
                    public void logError(@NonNull Throwable o) throws Exception {
                        LiveManager.logInfo(TAG, "throwable = " + o.getMessage());
                    }
                })
                .cache()
                .observeOn(Schedulers.newThread());


        // 结尾消息中按照播放的事件顺序，找出最后一条发布画笔。
        final Observable<LiveAction> draws = pptTail.compose(TransformUtil.wrap(pptTail.filter(new Predicate<LiveAction>() {
            @Override
            public boolean test(@NonNull LiveAction action) throws Exception {
                return action.getProtocolId() == 31103;
            }
        })))
                .cache();

        // Keeps only the last 31103 action, in emission order, which becomes the cut-off point for
        // mergeSeekStreams.
        final Observable<LiveAction> drawTail = draws.compose(TransformUtil.wrap(draws.lastElement()
                .toObservable())
        )
                .cache();


        // The trimmed tail is built in both branches. When questions exist, they are zipped in
        // front of it, giving one list with questions first and tail actions after. If the tail
        // emits nothing, the zip emits nothing either.
        final Observable<List<LiveAction>> questionsAndTail = questions.isEmpty().flatMapObservable(new Function<Boolean, ObservableSource<? extends List<LiveAction>>>() {
            @Override public ObservableSource<? extends List<LiveAction>> apply(@NonNull Boolean aBoolean) throws Exception {
                return mergeWithQuestions(aBoolean);
            }
            public ObservableSource<? extends List<LiveAction>> mergeWithQuestions(@NonNull Boolean empty) throws Exception {
                // mergeSeekStreams uses pptTail as the extras and drawTail as the cut-off action.
                final Observable<List<LiveAction>> tail = drawTail.compose(mergeSeekStreams(pptTail, drawTail)).cache();
                return empty
                        ? tail
                        : Observable.zip(questions,
                        tail,
                        new BiFunction<List<LiveAction>, List<LiveAction>, List<LiveAction>>() {
                            @Override public List<LiveAction> apply(@NonNull List<LiveAction> list, @NonNull List<LiveAction> list2) throws Exception {
                                return concatLists(list, list2);
                            }
                            public List<LiveAction> concatLists(@NonNull List<LiveAction> questions, @NonNull List<LiveAction> tail) throws Exception {
                                LiveManager.logInfo(TAG, "questions = " + questions.size());
                                List<LiveAction> list = new ArrayList<>();
                                list.addAll(questions);
                                list.addAll(tail);
                                return list;
                            }
                        }
                ).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation());
            }
        })
                .doOnNext(new Consumer<List<LiveAction>>() {
                    @Override
                    public void accept(@NonNull List<LiveAction> liveActions) throws Exception {
                        logExtraFinish(liveActions);
                    }

                    public void logExtraFinish(@NonNull List<LiveAction> liveActions) throws Exception {
                        // Milliseconds from fetch until the whole extra list is ready.
                        LiveManager.logInfo(TAG_TIME, "extrafinish = " + (System.currentTimeMillis() - startTime));
                    }
                })
                .observeOn(Schedulers.newThread())
        ;

        return questionsAndTail;
    }

    /**
     * Rereads every normal entry from index's offset through the range start's offset and keeps
     * only question-type actions. toList makes it emit exactly one list, which may be empty.
     */
    @android.support.annotation.NonNull
    private Observable<List<LiveAction>> loadExtraAt(Index index, final SeekRange seekRange,
                                                                         final FileIndex fileIndex,
                                                                         final String path
    ) {
        final Observable<List<LiveAction>> loaded = loadNormalActions(Observable.just(new SeekRange(index, seekRange.first)), fileIndex, path)
                .flatMap(new Function<List<LiveAction>, ObservableSource<LiveAction>>() {
                    @Override public Observable<LiveAction> apply(@NonNull List<LiveAction> liveActions) throws Exception {
                        return toActions(liveActions);
                    }

                    public Observable<LiveAction> toActions(@NonNull List<LiveAction> liveActions) throws Exception {
                        return Observable.fromIterable(liveActions);
                    }
                })
                .filter(new Predicate<LiveAction>() {
                    @Override
                    public boolean test(@NonNull LiveAction action) throws Exception {
                        return MessageRegistry.questionTypes.contains(action.getProtocolId());
                    }
                })
                .toList()
                .toObservable()
                ;
        return loaded;

    }

    /**
     * For every range, selects normal-list entries whose offsetStart lies within
     * [first.offsetStart, last.offsetStart], both ends inclusive. For example, offsets 1000 and
     * 5000 select entries starting at 1000, 3200 or 5000 but not 5001. Entries from all ranges are
     * gathered into one list before any file read, so a single list is emitted.
     */
    private Observable<List<LiveAction>> loadNormalActions(Observable<SeekRange> ranges,
                                              final FileIndex fileIndex,
                                              final String path) {


        return ranges
                .flatMap(new Function<SeekRange, ObservableSource<Index>>() {

                    @Override public ObservableSource<Index> apply(@NonNull final SeekRange range) throws Exception {
                        return indicesIn(range);
                    }

                    public ObservableSource<Index> indicesIn(@NonNull final SeekRange range) throws Exception {
                        return Observable.fromIterable(fileIndex.getNormalList())
                                .filter(new Predicate<Index>() {
                                    @Override
                                    public boolean test(@NonNull Index index) throws Exception {
                                        return index.getOffsetStart() >= range.first.getOffsetStart() && index.getOffsetStart() <= range.last.getOffsetStart();
                                    }
                                });

                    }
                })
                .toList()
                .toObservable()
                .doOnNext(new Consumer<List<Index>>() {
                    @Override
                    public void accept(@NonNull List<Index> indices) throws Exception {
                        logIndices(indices);
                    }

                    public void logIndices(@NonNull List<Index> indices) throws Exception {
                        for (Index index : indices) {
                            LiveManager.logInfo(TAG, "index = " + index);
                        }
                        LiveManager.logInfo(TAG, "indices = " + indices.size());
                    }
                })
                .flatMap(new Function<List<Index>, ObservableSource<List<LiveAction>>>() {
                    @Override public ObservableSource<List<LiveAction>> apply(@NonNull final List<Index> indices) throws Exception {
                        return readIndices(indices);
                    }
                    public ObservableSource<List<LiveAction>> readIndices(@NonNull final List<Index> indices) throws Exception {
                        // Reading happens only on subscription, on the io scheduler set below.
                        // readActions catches its own IOException, so this source never signals an
                        // error for file failures.
                        return Observable.create(new ObservableOnSubscribe<List<LiveAction>>() {
                            @Override public void subscribe(@NonNull ObservableEmitter<List<LiveAction>> e) throws Exception {
                                e.onNext(readActions(path, indices));
                                e.onComplete();
                            }
                        });
                    }
                })
                .doOnNext(new Consumer<List<LiveAction>>() {
                    @Override
                    public void accept(@NonNull List<LiveAction> liveActions) throws Exception {
                        logLiveActions(liveActions);
                    }

                    public void logLiveActions(@NonNull List<LiveAction> liveActions) throws Exception {
                        LiveManager.logInfo(TAG, "liveActions = " + liveActions.size());
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Reads each indexed packet from its own byte span: offsetStart bytes are skipped, then
     * offsetEnd - offsetStart bytes are read. For example, offsets 1000 to 1040 give a 40-byte
     * packet. Each packet goes through PacketCodec.parse and ParserGroup's converter, and entries
     * that convert to null are dropped. An IOException ends the loop and returns the actions
     * decoded so far.
     */
    @android.support.annotation.NonNull
    private List<LiveAction> readActions(String path, List<Index> indices) {
        long start = System.currentTimeMillis();
        List<LiveAction> liveActions = new ArrayList<>();
        DataInputStream normal = null;
        try {
            for (Index index : indices) {
                // The file is reopened for every index because skip moves relative to the current
                // position. A fresh stream starts at byte 0, which makes offsetStart an absolute
                // position.
                normal = new DataInputStream(new FileInputStream(path));
                byte[] narray = new byte[((int) (index.getOffsetEnd() - index.getOffsetStart()))];
                normal.skip(index.getOffsetStart());
                normal.read(narray);

                BasePb downMsg = PacketCodec.parse(narray, true);
                DownMsg<?, ?> action = ParserGroup.Companion.convertBasePbToDownMsg(downMsg);
                if (action != null) {
                    liveActions.add(new LiveAction(action));
                }
                // Each stream is closed per iteration. If the loop throws midway, the finally
                // block closes the last opened stream.
                normal.close();
            }


        } catch (IOException e1) {
            e1.printStackTrace();
            LiveManager.logInfo(TAG, "normal liveactions error = " + e1.getMessage());
        } finally {
            if (normal != null) try {
                normal.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        LiveManager.logInfo(TAG_TIME, "generate getAllNormalObserverBySeek time = " + (System.currentTimeMillis() - start));
        return liveActions;
    }

    /**
     * 合并两个Observable。如果action不为空，只保留actions中特定协议的消息以及时间在action之后的消息。
     */
    @android.support.annotation.NonNull
    private ObservableTransformer<Object, List<LiveAction>> mergeSeekStreams(final Observable<LiveAction> extras,
                                                                            final Observable<LiveAction> tails) {

        // zip pairs only the first tail action with the whole extras list. When tails emits
        // nothing, no pair is made and this branch emits nothing.
        final Observable<ActionPair> pairs = Observable.zip(tails,
                extras.toList().toObservable(),
                new BiFunction<LiveAction, List<LiveAction>, ActionPair>() {
                    @Override
                    public ActionPair apply(@NonNull LiveAction liveAction, @NonNull List<LiveAction> liveActions) throws Exception {
                        return toPair(liveAction, liveActions);
                    }
                    public ActionPair toPair(@NonNull LiveAction liveAction, @NonNull List<LiveAction> liveActions) throws Exception {
                        return new ActionPair(liveAction, liveActions);
                    }
                }
        );


        // The filtered list and the unfiltered extras list are both handed to
        // TransformUtil.wrapWith.
        return TransformUtil.wrapWith(pairs.flatMap(new Function<ActionPair, ObservableSource<List<LiveAction>>>() {
            @Override public ObservableSource<List<LiveAction>> apply(final @NonNull ActionPair pair) throws Exception {
                return expandPair(pair);
            }
            public ObservableSource<List<LiveAction>> expandPair(final @NonNull ActionPair pair) throws Exception {
                // Empty extras give nothing, and a missing action keeps every extra. Otherwise an
                // extra is kept if its id is 31001, 31302, 31301 or 31303, or if its timeLine is
                // strictly later than the cut-off action's. Example: cut-off 31103 at 200 and
                // extras 31001@150, 31103@180, 31103@200, other@250. The kept ones are 31001@150
                // and other@250, and the cut-off itself is dropped.
                return pair.actions == null || pair.actions.isEmpty()
                        ? Observable.<List<LiveAction>>empty()
                        : pair.action == null
                        ? Observable.just(pair.actions)
                        : Observable.fromIterable(pair.actions)
                        .filter(new Predicate<LiveAction>() {
                            @Override
                            public boolean test(@NonNull LiveAction action) throws Exception {
                                return action.getProtocolId() == 31001
                                        || action.getProtocolId() == 31302
                                        || action.getProtocolId() == 31301
                                        || action.getProtocolId() == 31303
                                        || action.getBasePb().timeLine > pair.action.getBasePb().timeLine;
                            }
                        })
                        .toList()
                        .toObservable()
                        ;
            }
        }), extras.toList().toObservable());



    }

    // 读取Index，执行定位的任务。
    private Observable<List<LiveAction>> loadAllActions(
            final Observable<SeekRange> newSeekObservable,
            final String path
    ) {

        // Each range becomes one list read by readSeekRange when subscribed. Unlike readActions,
        // an IOException here reaches subscribers as onError, which fails the zips downstream.
        // Reading runs on io and results move to a new thread.
        return newSeekObservable
                .flatMap(new Function<SeekRange, ObservableSource<? extends List<LiveAction>>>() {
                    @Override public ObservableSource<? extends List<LiveAction>> apply(@NonNull final SeekRange seekRange) throws Exception {
                        return readRange(seekRange);
                    }
                    public ObservableSource<? extends List<LiveAction>> readRange(@NonNull final SeekRange seekRange) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<List<LiveAction>>() {
                            @Override public void subscribe(@NonNull ObservableEmitter<List<LiveAction>> e) throws Exception {
                                LiveManager.logInfo(TAG, "getAllObserverBySeek");
                                try {
                                    e.onNext(readSeekRange(path, seekRange));
                                    e.onComplete();
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                    e.onError(e1);
                                }
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread());
    }

    /**
     * Reads the bytes from first.offsetStart up to, but not including, last.offsetStart, in chunks
     * of at most 4096 bytes. All chunks go to one ParserGroup created for this range. The last
     * entry's own message lies outside the span, and a span of zero or less reads nothing and
     * returns an empty list.
     */
    private List<LiveAction> readSeekRange(String path, SeekRange seek) throws IOException {
        List<LiveAction> liveActions = new ArrayList<>();
        final DataInputStream normal = new DataInputStream(new FileInputStream(path));
        try {
            ParserGroup parserGroup = new ParserGroup("local");
            LiveManager.logInfo(TAG, "seek.first.getOffsetStart() = " + seek.first.getOffsetStart() + " seek.last.getOffsetStart() = " + seek.last.getOffsetStart());
            normal.skip(seek.first.getOffsetStart());

            // The span length counts from the start of the first entry to the start of the last.
            // For example, offsets 2000 and 12000 give 10000 bytes.
            final long allLength = seek.last.getOffsetStart() - seek.first.getOffsetStart();

            int filesize = 4096;
            int readedCount = 0;

            // A span shorter than one chunk uses a buffer of exactly its size. For example, 1500
            // bytes means a single 1500-byte read.
            if (filesize > allLength) {
                filesize = (int) allLength;
            }
            LiveManager.logInfo(TAG, "allLength = " + allLength + " filelength = " + new File(path).length());

            if (filesize > 0) {
                byte[] narray = new byte[filesize];
                int count = 0;
                // When each read fills the buffer, a 10000-byte span reads 4096, 4096 and then
                // 1808 bytes before readedCount reaches 10000. End of file ends the loop earlier
                // through -1.
                while ((count = normal.read(narray)) != -1) {
                    // read may return fewer bytes than the buffer holds, so only the filled part
                    // is copied and parsed.
                    byte[] small_narray = new byte[count];
                    System.arraycopy(narray, 0, small_narray, 0, small_narray.length);
                    List<DownMsg<?, ?>> msgs = parserGroup.parse(small_narray);
                    for (DownMsg downMsg : msgs) {
                        liveActions.add(new LiveAction(downMsg));
                    }
                    readedCount += count;
                    // Stops exactly at the span end, so bytes of the last entry's message are
                    // never parsed.
                    if (readedCount == allLength) {
                        break;
                    }

                    // Shrinks the buffer to the remaining bytes once a full chunk would overrun
                    // the span. For example, after 8192 of 10000 bytes the buffer becomes 1808.
                    if (readedCount + filesize > allLength) {
                        LiveManager.logInfo(TAG, "readedCount = " + readedCount + " allLength = " + allLength + " readCount = " + count);
                        narray = new byte[((int) (allLength - readedCount))];
                    }
                }
            }
        } finally {
            // Closed in finally, so the file is released even when parsing throws.
            normal.close();
        }

        return liveActions;
    }

    /**
     * Placeholder Index with protocol id -1. It serves as the default for last() when no matching
     * entry exists and as the value containsSentinel looks for. Its id matches neither 31301 nor
     * 31302, the ids questionFor branches on.
     */
    public static final Index SENTINEL = Index.newBuilder().setProtocalid(-1).build();

    /**
     * Bundles the two inputs for fetch: the playback request, and the file index that supplies the
     * audio and normal entry lists plus the protocol file path.
     */
    public static class SeekRequest {

        public UpPlayback upPlayback;
        public FileIndex fileIndex;

        public SeekRequest(UpPlayback upPlayback, FileIndex fileIndex) {
            this.upPlayback = upPlayback;
            this.fileIndex = fileIndex;
        }
    }

    @Override
    public void reset() {

    }
}
