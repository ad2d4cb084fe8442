/*
 * Chooses a server endpoint and keeps a socket connection to it, and also serves courseware page
 * downloads through a delegate. connect(null, ...) from state 0 creates a fresh transport and a
 * debounced disconnect pipeline. It then either fetches the schedule list, pings every port, has
 * the server filter the delay-sorted list and walks the result, or, when candidates are cached,
 * resumes after the last used port. tryConnectFrom moves through the candidates on each failure
 * and records the listener and port on success. Disconnect signals pass through stateEmitter and
 * reach the listener only if the state reads 0 after 500 ms of quiet.
 */
package com.galtabex.live.model.livedomain.socket;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.galtabex.live.LiveManager;
import com.galtabex.live.LiveUtilsKt;
import com.galtabex.live.AppConfig.AppContext;
import com.galtabex.live.Tracer;
import com.galtabex.live.log.LocalStore;
import com.galtabex.live.model.Reporter;
import com.galtabex.live.model.bean.PortList;
import com.galtabex.live.model.bean.PortSelectUpload;
import com.galtabex.live.model.LiveView.DownloadCallback;
import com.galtabex.live.model.http.ApiService;
import com.galtabex.live.model.http.RetrofitClient;
import com.galtabex.live.model.http.RetryableRetrofit;
import com.galtabex.live.model.http.bean.BaseApi;
import com.galtabex.live.model.http.bean.Port;
import com.galtabex.live.model.http.bean.ReportTypeIpPing;
import com.galtabex.live.model.http.bean.ReportTypeScheduleFail;
import com.galtabex.live.model.livedomain.ParamsFactory;
import com.galtabex.live.model.livedomain.datasource.port.PortSource;
import com.galtabex.live.model.livedomain.socket.bean.DelayedPort;
import com.galtabex.live.model.proto.message.DownPPTPage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import ping.PingTask;
import ping.model.PingResult;
import ping.model.PingSummary;

import retrofit2.Call;

public class SocketClient2 implements PortSource {

    private static final String TAG = "SocketClient";

    /**
     * Builds page download paths and performs page downloads for sendPage, getPageUrl and hasPage.
     */
    private final DownloadPPTDelegate dataLock = new DownloadPPTDelegate();

    /**
     * Replaced by each connect(null, ...) that starts from state 0; isConnected and sendData
     * dereference it without a null check, so that call must have run first.
     */
    private ISocket transport;
    /**
     * Set by setError and handed out once by takeError, which clears it.
     */
    private Throwable error;
    // 0: disconnected, 1: connecting, 2: connected
    private int connectState = 0;
    /**
     * Written only through setRetryCount and read back by getStatus; nothing in this class changes
     * it otherwise.
     */
    private int retryCount;

    //当前的端口
    private DelayedPort selectedPort;
    //连接成功的回调
    private DataSocketListener connectCallback;

    /**
     * Candidates in connection order: null until the first fetch, replaced after each fetch, and
     * cleared when every candidate failed, when the network is down, or by reconnect. A null or
     * empty list makes the next connect(null, ...) fetch again.
     */
    List<DelayedPort> ports;

    /**
     * Keeps transport writes in sendData from interleaving with delivery of a debounced
     * disconnect.
     */
    private Object stateLock = new Object();

    @Override
    public boolean isConnected() {
        return transport.isConnected();
    }

    @Override
    public int getRetryCount() {
        // connectState can lag the transport, so a stale 2 is dropped to 0 once the transport is
        // down, and any value drops to 0 without network; the returned value is this corrected
        // state.
        if (connectState == 2 && !transport.isConnected()) {
            connectState = 0;
        }
        if (!LocalStore.isNetworkAvailable()) {
            connectState = 0;
        }
        return connectState;
    }

    @Override
    public void connect(Port port, DataSocketListener listener) {
        if (port == null) {
            // A new attempt starts only from state 0, so calls made while connecting or connected
            // are ignored.
            if (getRetryCount() == 0) {
                connectState = 1;
                LiveManager.logInfo("SocketClient", "STATE_CONNECTING");
                LiveManager.logInfo("SocketClient", "---------------");
                LiveManager.logInfo("SocketClient", "start connect");
                // Each call builds a new debounced pipeline and replaces stateEmitter, so only the
                // newest pipeline receives later disconnect signals.
                setupDisconnectHandler();
                transport = new AndroidSocket(this, listener);
                if (LocalStore.isNetworkAvailable()) {
                    //如果为空,则重新请求接口获取
                    if (ports == null || ports.isEmpty()) {
                        requestPortListAndConnect(listener);
                    } else {
                        //不为空时,按顺序选择端口重连
                        int index = indexOfPort(selectedPort.port);
                        tryConnectFrom(ports, listener, index + 1);
                    }
                } else {
                    // Without network the candidates and the selection are dropped so the next
                    // attempt refetches, and the caller learns of the disconnect through the
                    // debounced path.
                    selectedPort = null;
                    if (ports != null) {
                        ports.clear();
                    }
                    onDisconnected(listener);
                }
            }
        } else {
            //传入指定端口走指定端口链接,失败后继续尝试
            int index = indexOfPort(port);
            tryConnectFrom(ports, listener, index);
        }
    }

    /**
     * Matches on both IP and business port; with no match the result stays 0, so an unknown port
     * behaves like the first entry.
     */
    private int indexOfPort(Port port) {
        int index = 0;
        for (int i = 0; i < ports.size(); i++) {
            DelayedPort currPort = ports.get(i);
            if (currPort.port.getIp().equals(port.getIp())
                    && currPort.port.getBussinessPort().equals(port.getBussinessPort())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * A failed schedule fetch signals disconnect and reports a schedule failure; an error later in
     * the chain, in pinging or in the final consumer, is only logged and the listener is not told.
     */
    private void requestPortListAndConnect(final DataSocketListener listener) {
        Tracer.trace(TAG,10);
        fetchPortList().subscribe(new Consumer<PortList>() {
            @Override
            public void accept(@NonNull PortList portList) throws Exception {
                LiveManager.logInfo(TAG, "mCurrPorts = " + portList);
                // Each port gets PING_COUNT probes, with the list's ping size passed as the probe
                // data size.
                pingPorts(portList.getList(), PING_COUNT, portList.getPingMill())
                        .toSortedList(new Comparator<DelayedPort>() {
                            @Override
                            public int compare(DelayedPort left, DelayedPort right) {
                                // Sorts by average delay, lowest first; the difference is
                                // truncated to int, so delays less than 1 ms apart compare as
                                // equal.
                                return (int) (left.delay - right.delay);
                            }
                        })
                        //调用selects端口接口,过滤掉错误的端口
                        .observeOn(Schedulers.newThread())
                        .subscribeOn(Schedulers.newThread())
                        .flatMap(new Function<List<DelayedPort>, SingleSource<PortSelectResult>>() {
                            @Override
                            public SingleSource<PortSelectResult> apply(final List<DelayedPort> candidates) throws Exception {
                                LiveManager.logInfo(TAG, "origin = " + Arrays.toString(candidates.toArray()));
                                // If the select request fails, onErrorReturnItem keeps the pinged
                                // order with no selection, so connecting still goes ahead.
                                return selectPorts(candidates).flatMap(new Function<List<DelayedPort>, SingleSource<? extends PortSelectResult>>() {
                                    @Override
                                    public SingleSource<? extends PortSelectResult> apply(List<DelayedPort> acceptPorts) throws Exception {
                                        return Single.just(new PortSelectResult(candidates, acceptPorts));
                                    }
                                }).onErrorReturnItem(new PortSelectResult(candidates, null));
                            }
                        })
                        .observeOn(Schedulers.newThread())
                        .subscribe(new Consumer<PortSelectResult>() {
                            @Override
                            public void accept(PortSelectResult portResults) throws Exception {
                                LiveManager.logInfo(TAG, "portResults = " + portResults);
                                ports = new ArrayList<>();
                                // An empty or missing selection falls back to the whole pinged
                                // order; e.g. pinged [A, B, C] with selection [C] tries only C,
                                // while no selection tries A, then B, then C.
                                if (portResults.getSelectedPorts() == null || portResults.getSelectedPorts().isEmpty()) {
                                    if (!(portResults.getOriginPorts().isEmpty())) {
                                        //获取合适的端口列表
                                        ports.addAll(portResults.getOriginPorts());
                                    }
                                } else {
                                    //用选择端口接口返回的结果
                                    ports.addAll(portResults.getSelectedPorts());
                                }
                                if (!ports.isEmpty()) {
                                    //测试ip数据上报
                                    Reporter.report(new ReportTypeIpPing(portResults.getOriginPorts()));
                                    //去连接
                                    tryConnectFrom(ports, new DataSocketListener() {
                                        boolean connected = false;

                                        @Override
                                        public void onData(byte[] data) {
                                            listener.onData(data);
                                        }

                                        @Override
                                        public void onConnected() {
                                            connected = true;
                                            listener.onConnected();
                                        }

                                        @Override
                                        public void onDisconnected() {
                                            listener.onDisconnected();
                                        }
                                    }, 0);
                                } else {
                                    // No candidates at all, so the caller is told through the
                                    // debounced disconnect path.
                                    onDisconnected(listener);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                LiveManager.logInfo(TAG, "get port error = " + Log.getStackTraceString(throwable));
                            }
                        });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                LiveManager.logInfo(TAG, "get connect list fail");
                onDisconnected(listener);
                Reporter.report(new ReportTypeScheduleFail());
            }
        });
    }

    public Observable<PortList> fetchPortList() {
        // Cold Observable: each subscription sends a new schedule request with the device params
        // and emits the list then completes, or fails with the error code and message.
        Observable<PortList> observable = Observable.create(new ObservableOnSubscribe<PortList>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<PortList> emitter) throws Exception {
                new RetryableRetrofit<>(ParamsFactory.getDeviceParams(), new Function2<ApiService, Map<String, String>, Call<BaseApi<PortList>>>() {
                    @Override
                    public Call<BaseApi<PortList>> invoke(ApiService apiService, Map<String, String> stringStringMap) {
                        return apiService.getSchedule(stringStringMap);
                    }
                }).sendRequest(new RetrofitClient.ResultCallback<PortList>() {
                    @Override
                    public void onSuccess(PortList portList) {
                        emitter.onNext(portList);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        emitter.onError(new Throwable("errorcode = " + errorCode + " message = " + message));
                    }
                });
            }
        });
        return observable;
    }

    /**
     * Probes per port when building the candidate list; observePort uses a single probe.
     */
    public static final int PING_COUNT = 10;

    /**
     * Storage key for the last port that connected; it is written by savePort and sent back with
     * the select request.
     */
    public static final String SAVED_PORT_KEY = "saved_port";


    /**
     * Uploads every candidate's raw probe delays, keyed by port id, together with the saved port,
     * then maps the server's ports back onto candidates by IP and business port, keeping the
     * server's order. A returned port with no matching candidate gets delay 0, and a failed
     * request ends the Single with an error.
     */
    private Single<List<DelayedPort>> selectPorts(final List<DelayedPort> candidates) {
        return Observable.create(new ObservableOnSubscribe<PortList>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<PortList> emitter) throws Exception {
                Map scanResults = new HashMap<>();
                for (DelayedPort port : candidates) {
                    // Candidates sharing an id collapse to one entry, the later candidate's delays
                    // replacing the earlier ones.
                    scanResults.put(port.port.getId(), port.delays);
                }
                PortSelectUpload upload = new PortSelectUpload();
                upload.setScanResults(scanResults);
                String portJson = new GsonBuilder().create().toJson(upload);
                LiveManager.logInfo(TAG, "retryabletest portJson = " + portJson);
                new RetryableRetrofit<>(ParamsFactory.getSocketParams(portJson, getSavedPort()),
                        new Function2<ApiService, Map<String, String>, Call<BaseApi<PortList>>>() {
                            @Override
                            public Call<BaseApi<PortList>> invoke(ApiService apiService, Map<String, String> stringStringMap) {
                                return apiService.selectTranslatorPort(stringStringMap);
                            }
                        })
                        .sendRequest(new RetrofitClient.ResultCallback<PortList>() {
                            @Override
                            public void onSuccess(PortList result) {
                                LiveManager.logInfo(TAG, "retryabletest select list = " + result + " size = " + result.getList().size());
                                emitter.onNext(result);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(int errorCode, String message) {
                                LiveManager.logInfo(TAG, "retryabletest error = " + message);
                                emitter.onError(new Throwable("errorcode:" + errorCode + " message:" + message));
                            }
                        });
            }
        }).flatMap(new Function<PortList, ObservableSource<Port>>() {
            @Override
            public ObservableSource<Port> apply(PortList portList) throws Exception {
                return Observable.fromIterable(portList.getList());
            }
        }).map(new Function<Port, DelayedPort>() {
            @Override
            public DelayedPort apply(Port port) throws Exception {
                for (DelayedPort delayedPort : candidates) {
                    if (port.getIp().equals(delayedPort.port.getIp())
                            && TextUtils.equals(port.getBussinessPort(), delayedPort.port.getBussinessPort())) {
                        return delayedPort;
                    }
                }
                return new DelayedPort(0f, port);
            }
        }).toList();
    }

    /**
     * Pings all ports concurrently on new threads and emits one DelayedPort per port, in
     * completion order, whose delay is the average of its probe results and whose delays array
     * holds every raw result truncated to int. Null or empty input gives an empty Observable.
     */
    public Observable<DelayedPort> pingPorts(List<Port> portList, int count, int pingDataSize) {
        if (portList == null || portList.isEmpty()) {
            return Observable.empty();
        }
        final int size = pingDataSize;
        final int num = count;
        return Observable.fromIterable(portList)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Port, ObservableSource<DelayedPort>>() {
                    @Override
                    public ObservableSource<DelayedPort> apply(@NonNull final Port port) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<DelayedPort>() {
                            @Override
                            public void subscribe(@NonNull final ObservableEmitter<DelayedPort> emitter) throws Exception {
                                LiveManager.logInfo("SocketClient", "pingDataSize = " + size);
                                ping(emitter, port, num, size);
                            }
                        }).map(new Function<DelayedPort, DelayedPort>() {
                            @Override
                            public DelayedPort apply(@NonNull DelayedPort delayedPort) throws Exception {
                                return delayedPort;
                            }
                        }).onErrorReturn(new Function<Throwable, DelayedPort>() {
                            @Override
                            public DelayedPort apply(@NonNull Throwable throwable) throws Exception {
                                LiveManager.logInfo("SocketClient", "delaytest throwable = " + throwable + " port = " + port);
                                return new DelayedPort(-1f, port);
                            }
                        }).toList().flatMap(new Function<List<DelayedPort>, SingleSource<DelayedPort>>() {
                            @Override
                            public SingleSource<DelayedPort> apply(@NonNull List<DelayedPort> delayedPorts) throws Exception {
                                float total = 0f;
                                LiveManager.logInfo("SocketClient", "delaytest delayedPorts size = " + delayedPorts.size());
                                // The raw samples are captured before any trimming, so every
                                // sample goes into the uploaded delays.
                                final int[] pingArrays = new int[delayedPorts.size()];
                                for (int index = 0; index < delayedPorts.size(); index++) {
                                    pingArrays[index] = (int) delayedPorts.get(index).delay;
                                }
                                // With more than three samples, the first and last in arrival
                                // order are dropped before averaging; e.g. 50, 30, 40, 90 average
                                // to (30 + 40) / 2 = 35, while three or fewer are all averaged.
                                if (delayedPorts.size() > 3) {
                                    DelayedPort first = delayedPorts.remove(0);
                                    DelayedPort last = delayedPorts.remove(delayedPorts.size() - 1);
                                    LiveManager.logInfo("SocketClient", "first port = " + first + " last = " + last);
                                    for (DelayedPort delayedPort : delayedPorts) {
                                        total += delayedPort.delay;
                                    }
                                } else {
                                    for (DelayedPort delayedPort : delayedPorts) {
                                        total += delayedPort.delay;
                                    }
                                }
                                float average = total / delayedPorts.size();
                                // Every sample carries the same port, so the first remaining one
                                // supplies it.
                                DelayedPort result = new DelayedPort(average, delayedPorts.get(0).port);
                                result.delays = pingArrays;
                                return Single.just(result);
                            }
                        }).toObservable();
                    }
                })
                .doOnNext(new Consumer<DelayedPort>() {
                    @Override
                    public void accept(@NonNull DelayedPort port) throws Exception {
                        LiveManager.logInfo("SocketClient", "ping result = " + port);
                    }
                });
    }

    @Override
    public DelayedPort getDelayedPort() {
        return selectedPort;
    }

    @Override
    public Observable<DelayedPort> observePort() {
        // Re-pings the current candidates with one probe each and a size of 32; with no list yet
        // it emits nothing.
        return pingPorts(ports != null ? toPortList(ports) : null, 1, 32);
    }

    private List<Port> toPortList(List<DelayedPort> ports) {
        List<Port> result = new ArrayList<>();
        if (!ports.isEmpty()) {
            for (DelayedPort port : ports) {
                result.add(port.port);
            }
        }
        return result;
    }

    @Override
    public int getStatus() {
        return retryCount;
    }


    /**
     * Runs up to count probes with a 1000 timeout against the port's IP and emits one sample per
     * probe result. The stream completes once two probes have succeeded or the task finishes, so
     * count 10 with results fail, ok, ok yields three samples. A missing port, IP or business
     * port, or an unknown host, yields a single -1 sample instead.
     */
    private void ping(final ObservableEmitter<DelayedPort> emitter, final Port port, int count, int size) {
        try {
            LiveManager.logInfo("SocketClient", "delaytest port = " + port);
            if (port == null || TextUtils.isEmpty(port.getIp()) || TextUtils.isEmpty(port.getBussinessPort())) {
                emitter.onNext(new DelayedPort(-1f, port));
                emitter.onComplete();
                return;
            }
            PingTask.forHost(port.getIp())
                    .setTimeout(1000)
                    .setCount(count)
                    .start(new PingTask.Listener() {
                        int successCount = 0;

                        @Override
                        public void onResult(PingResult result) {
                            LiveManager.logInfo("SocketClient", "onResult = " + result);
                            if (result.isSuccess()) {
                                successCount++;
                            }
                            emitter.onNext(new DelayedPort(result.getDelay(), port));
                            if (successCount >= 2) {
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onFinished(PingSummary finishedResult) {
                            LiveManager.logInfo("SocketClient", "delaytest onFinished");
                            emitter.onComplete();
                        }
                    }, size);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            LiveManager.logInfo("SocketClient", "delaytest UnknownHostException = " + e.getMessage());
            emitter.onNext(new DelayedPort(-1f, port));
            emitter.onComplete();
        }
    }

    /**
     * Connects to candidates[index] and, when that attempt reports a disconnect before ever
     * connecting, recurses to index + 1. Past the end it clears the shared port list, so the next
     * connect(null, ...) fetches again, and signals disconnect.
     */
    private void tryConnectFrom(final List<DelayedPort> candidates, final DataSocketListener listener, final int index) {
        if (candidates.isEmpty() || index >= candidates.size()) {
            ports.clear();
            onDisconnected(listener);
        } else {
            final DelayedPort port = candidates.get(index);
            connectSocket(port.port, new DataSocketListener() {
                boolean connected = false;

                @Override
                public void onData(byte[] data) {
                    // Data goes to connectCallback, which this attempt assigns in onConnected.
                    connectCallback.onData(data);
                }

                @Override
                public void onConnected() {
                    connected = true;
                    // The callback and selected port must be set before the caller is notified,
                    // since the caller may send data or query the port right away.
                    connectCallback = listener;
                    selectedPort = port;
                    savePort(port);
                    selectedPort.setConnecteded(true);
                    connectCallback.onConnected();
                }

                @Override
                public void onDisconnected() {
                    // Only a failure before connecting moves on to the next candidate; a drop
                    // after a successful connection does not.
                    if (!connected) {
                        tryConnectFrom(candidates, listener, index + 1);
                    }
                }
            });
        }
    }

    private void savePort(DelayedPort port) {
        // Persists the connected port so later select requests can send it through getSavedPort.
        LocalStore.putObject(AppContext.getContext(), SAVED_PORT_KEY, port);
    }

    /**
     * Entry point of the current debounced disconnect pipeline; null until the first connect(null,
     * ...), and completed by stopTransfer.
     */
    private ObservableEmitter<? super DataSocketListener> stateEmitter;

    /**
     * Signals are debounced by 500 ms, so a burst collapses into its last listener; e.g. signals
     * 200 ms apart deliver only the second, 500 ms after it. That listener is called only if the
     * state, re-read through getRetryCount, is 0 at delivery time.
     */
    private void setupDisconnectHandler() {
        Observable.create(new ObservableOnSubscribe<DataSocketListener>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<DataSocketListener> emitter) throws Exception {
                stateEmitter = emitter;
            }
        }).debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<Object, ObservableSource<DataSocketListener>>() {
                    @Override
                    public ObservableSource<DataSocketListener> apply(@NonNull Object dataSocketIConnectCallback) throws Exception {
                        return Observable.just((DataSocketListener) dataSocketIConnectCallback);
                    }
                }).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object dataSocketIConnectCallback) throws Exception {
                // Unlike getRetryCount, this also resets a state of 1 when the transport is down,
                // so a stuck connecting state cannot block delivery.
                if (!transport.isConnected()) {
                    connectState = 0;
                }
                LiveManager.logInfo(TAG, "STATE_DISCONNECTED");
                synchronized (stateLock) {
                    LiveManager.logInfo(TAG, "real disconnect getConnectState() = " + getRetryCount());
                    DataSocketListener cb = (DataSocketListener) dataSocketIConnectCallback;
                    if (cb != null && getRetryCount() == 0) {
                        cb.onDisconnected();
                    } else {
                        LiveManager.logInfo(TAG, "callback is null or is not disconnect");
                    }
                }
            }
        });
    }

    /**
     * The transport reports the outcome to callback; a business port that is not a number makes
     * parseInt throw before any connect.
     */
    public void connectSocket(Port port, DataSocketListener callback) {
        LiveManager.logInfo(TAG, "connect:" + port.toString());
        Tracer.trace(TAG,10);
        transport.connect(new InetSocketAddress(port.getIp(), Integer.parseInt(port.getBussinessPort())), callback);
    }

    /**
     * Does nothing before setupDisconnectHandler has run or when callback is null.
     */
    void onDisconnected(DataSocketListener callback) {
        LiveManager.logInfo(TAG, "onDisConnected");
        Tracer.trace(TAG,10);
        if (stateEmitter != null && callback != null) {
            stateEmitter.onNext(callback);
        }
    }


    @Override
    public void sendData(byte[] data) {
        if (LocalStore.isNetworkAvailable()) {
            synchronized (stateLock) {
                transport.doWrite(data);
            }
        } else {
            onDisconnected(connectCallback);
        }
    }

    @Override
    public void startTransfer() {
        if (transport != null) {
            transport.release();
        }
        onDisconnected(connectCallback);
    }

    @Override
    public void stopTransfer() {
        startTransfer();
        if (stateEmitter != null) {
            stateEmitter.onComplete();
        }
    }

    @Override
    public void reconnect() {
        if (ports != null) {
            ports.clear();
        }
        selectedPort = null;
    }

    @Override
    public void sendPage(DownPPTPage page, DownloadCallback callback) {
        dataLock.realDownload(page, callback, false);
    }

    @Override
    public String getPageUrl(DownPPTPage pptPage) {
        return dataLock.createDownloadPath(pptPage);
    }

    @Override
    public boolean hasPage(DownPPTPage page) {
        File pptFile = new File(dataLock.createDownloadPath(page));
        return pptFile.exists() && page.getCoursewareId().equals(LiveUtilsKt.getFileMD5(pptFile));
    }


    public Throwable takeError() {
        Throwable error = this.error;
        this.error = null;
        return error;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setError(@Nullable Exception e) {
        error = e;
    }

    /**
     * Reads back the port stored by savePort, which the select request sends along with the probe
     * delays.
     */
    public DelayedPort getSavedPort() {
        return LocalStore.getObject(AppContext.getContext(), SAVED_PORT_KEY, DelayedPort.class);
    }

}
