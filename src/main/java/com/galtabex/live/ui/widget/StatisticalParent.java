/*
 * Collects delay samples for several servers and shows them as one line chart per server, plus a
 * clickable server list. onDelayUpdate keys everything by IP. It creates a PortStatistic in the
 * next color and a StatisticalView on an IP's first sample, appends to a 60-sample window,
 * recomputes a shared ceiling and rebinds that chart and the list. setCurrServer sets which server
 * counts as selected, and clearPorts drops all state. A list click reports the chosen IP and
 * business port to the callback from setOnChangePort.
 */
package com.galtabex.live.ui.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.AsyncTask;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.jaldavio.superadapter.base.AdapterFactory;
import com.jaldavio.superadapter.base.DataAdapter;
import com.jaldavio.superadapter.base.ItemHolder;
import com.galtabex.live.LiveManager;
import com.galtabex.live.R;
import com.galtabex.live.databinding.ServerIpItemBinding;
import com.galtabex.live.databinding.LayoutStatisticalParentBinding;
import com.galtabex.live.model.MessageCallback;
import com.galtabex.live.model.http.bean.Port;
import com.galtabex.live.model.livedomain.socket.bean.DelayedPort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StatisticalParent extends FrameLayout {
    private static final String TAG = "StatisticalParent";
    /**
     * Color resource ids, assigned to new IPs in list order.
     */
    private List<Integer> colors;
    private LayoutStatisticalParentBinding binding = null;
    /**
     * Field initializers run after the super constructor, so getContext() is already valid here.
     * Each row binds its PortStatistic through ServerIpItemBinding.setViewModel.
     */
    private DataAdapter<PortStatistic> serverAdapter = AdapterFactory.createBindingAdapter(getContext(), new ItemHolder<PortStatistic, ViewDataBinding>() {
        @Override
        public int getLayoutId() {
            return R.layout.layout_server_ip_item;
        }

        @Override
        public void bindData(PortStatistic data, ViewDataBinding itemBinding, int position) {
            ((ServerIpItemBinding) itemBinding).setViewModel(data);
        }

        @Override
        public void attachView(ViewDataBinding itemBinding) {

        }
    });
    /**
     * The highest charted sample times 1.2, passed to charts as their top.
     */
    private float maxDelay;
    private Port currentPort;
    private MessageCallback<SelectedPort> portChangeCallback;
    /**
     * portStats and portViews share IP keys: one stat and one chart view per IP.
     */
    private HashMap<String, PortStatistic> portStats;
    private HashMap<String, StatisticalView> portViews;

    public StatisticalParent(Context context) {
        super(context);
        // The collections are created before initView, which fills colors at once; each
        // constructor keeps this order.
        colors = new ArrayList<>();
        portStats = new HashMap<>();
        portViews = new HashMap<>();
        initView();
    }

    public StatisticalParent(Context context, AttributeSet attrs) {
        super(context, attrs);
        colors = new ArrayList<>();
        portStats = new HashMap<>();
        portViews = new HashMap<>();
        initView();
    }

    public StatisticalParent(Context context, AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colors = new ArrayList<>();
        portStats = new HashMap<>();
        portViews = new HashMap<>();
        initView();
    }

    private void initView() {

        colors.add(R.color.line_color0);
        colors.add(R.color.line_color1);
        colors.add(R.color.line_color2);
        colors.add(R.color.line_color3);
        colors.add(R.color.line_color4);
        colors.add(R.color.line_color5);
        colors.add(R.color.line_color6);
        colors.add(R.color.line_color7);
        colors.add(R.color.line_color8);
        colors.add(R.color.line_color9);
        colors.add(R.color.line_color10);
        colors.add(R.color.line_color11);
        colors.add(R.color.line_color12);
        colors.add(R.color.line_color13);
        colors.add(R.color.line_color14);

        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child. The
        // binding then gives access to serverList and chartLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_statistical_parent, this, true);

        binding.serverList.setAdapter(serverAdapter);
        binding.serverList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveManager.logInfo(TAG, "mPortChangeCallback");
                PortStatistic p = (PortStatistic) serverAdapter.getItem(position);
                // The callback is invoked directly, so setOnChangePort must run before the list
                // can be clicked.
                portChangeCallback.onMessage(new SelectedPort(p.ip, p.bussinessPort));
            }
        });
    }

    public void setOnChangePort(MessageCallback<SelectedPort> portChangeCallback) {
        this.portChangeCallback = portChangeCallback;
    }

    public LayoutStatisticalParentBinding getDataBinding() {
        return binding;
    }


    public void clearPorts() {
        // Emptying portStats also restarts color assignment, which counts stored ports.
        portStats.clear();
        portViews.clear();
        binding.chartLayout.removeAllViews();
        serverAdapter.setData(new ArrayList<PortStatistic>());
        invalidate();
    }


    public void onDelayUpdate(DelayedPort delayPort) {
        PortStatistic portStat = portStats.get(delayPort.port.getIp());
        if (portStat == null) {
            // With three IPs stored, the new one gets colors.get(3), which is line_color3; the
            // sixteenth IP wraps back to line_color0.
            portStat = new PortStatistic(colors.get(portStats.size() % colors.size()), delayPort.port.getIp());
            portStat.city = delayPort.port.getCity();
            portStat.bussinessPort = delayPort.port.getBussinessPort();
        }

        // Selection is recomputed on every sample, so a later setCurrServer takes effect on that
        // port's next update.
        if (currentPort != null && portStat.ip.equals(currentPort.getIp())) {
            portStat.selected = true;
        } else {
            portStat.selected = false;
        }

        // an unreachable port reports -1 and is charted as 1000
        if (delayPort.delay == -1) {
            // This writes into the caller's DelayedPort object, so the caller also sees 1000
            // afterwards.
            delayPort.delay = 1000;
        }
        // The delay is truncated to int, and the oldest sample is dropped once the window exceeds
        // 60.
        portStat.delays.add((int) delayPort.delay);
        if (portStat.delays.size() > 60) {
            portStat.delays.remove(0);
        }

        // Scans all samples of ports already in portStats and adds 20% headroom. For example, a
        // highest sample of 500 gives a ceiling of 600.
        float maxDelay = 0;
        for (PortStatistic s : portStats.values()) {
            for (Integer dl : s.delays) {
                if (dl > maxDelay) {
                    maxDelay = dl;
                }
            }
        }

        this.maxDelay = (float) (maxDelay * 1.2);

        portStats.put(delayPort.port.getIp(), portStat);

        StatisticalView view = portViews.get(delayPort.port.getIp());
        // An IP's chart view is created and added to chartLayout once, on its first sample.
        if (view == null) {
            view = new StatisticalView(getContext());
            binding.chartLayout.addView(view);
            binding.chartLayout.requestLayout();
            portViews.put(delayPort.port.getIp(), view);
        }

        // Only this IP's chart gets the new ceiling; other charts keep the one from their own last
        // update.
        view.bind(portStat, this.maxDelay);
        binding.setMaxDelay((int) this.maxDelay);

        // The list is rebuilt from the map on each update, so row order follows HashMap iteration
        // rather than arrival order.
        ArrayList<PortStatistic> ipList = new ArrayList<>(portStats.values());

        serverAdapter.setData(ipList);
        binding.serverList.requestLayout();
        LiveManager.logInfo(TAG, "mServerAdapter.getDatas() = " + serverAdapter.getData().size());
    }


    public void setCurrServer(Port port) {
        // port must be non-null: its city is read at once and its IP inside the task.
        this.currentPort = port;

        binding.setCity(this.currentPort.getCity());

        // The selection flags on the adapter's items are set in the background step. The list is
        // then refreshed in onPostExecute on the UI thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... optional) {
                for (PortStatistic p : serverAdapter.getData()) {
                    if (p.ip.equals(currentPort.getIp())) {
                        p.selected = true;
                    } else {
                        p.selected = false;
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                super.onPostExecute(v);
                LiveManager.logInfo(TAG, "notifyDataSetChanged");
                serverAdapter.notifyDataSetChanged();
            }
        }.execute();

    }

    /**
     * A non-static inner class, so each instance keeps a reference to its StatisticalParent.
     */
    public class SelectedPort {
        public String bussinessPort;
        public String ip;

        public SelectedPort(String ip, String bussinessPort) {
            this.ip = ip;
            this.bussinessPort = bussinessPort;
        }
    }
}
