/*
 * Carries the outcome of line selection as two final lists: every measured DelayedPort and the
 * subset the server picked, which can be empty. The constructor is package-private, so only code
 * in this package creates it.
 */
package com.galtabex.live.model.livedomain.socket;

import com.galtabex.live.model.livedomain.socket.bean.DelayedPort;

import java.util.List;

/**
 * 线路选择的结果: 测速得到的全部线路, 以及服务器从中选出的线路 (可能为空)
 */
class PortSelectResult {

    private final List<DelayedPort> originPorts;
    private final List<DelayedPort> selectedPorts;

    PortSelectResult(List<DelayedPort> originPorts, List<DelayedPort> selectedPorts) {
        this.originPorts = originPorts;
        this.selectedPorts = selectedPorts;
    }

    public List<DelayedPort> getOriginPorts() {
        return originPorts;
    }

    public List<DelayedPort> getSelectedPorts() {
        return selectedPorts;
    }

    @Override
    public String toString() {
        return "PortSelectResult{" +
                "originPorts=" + originPorts +
                ", selectedPorts=" + selectedPorts +
                '}';
    }
}
