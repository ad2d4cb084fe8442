/*
 * Wraps a map from line id to an int array of scan results behind a plain getter and setter; the
 * field comment gives the array layout.
 */
package com.galtabex.live.model.bean;

import java.util.Map;

public class PortSelectUpload {

  // key: 线路id, value[0]：1开启外教，0关闭外教 ；value[1]=a+b（在线测试的端口下：a表示ping报文头能连通性（包括tcp和udp），当能ping通则a=1，否则a=0. b表示tcp报文头能连通性（包括tcp和udp），当能连通则b=1，否则b=0）
  private Map<Integer, int[]> scanResults;

  public Map<Integer, int[]> getScanResults() {
    return scanResults;
  }

  public void setScanResults(Map<Integer, int[]> scanResults) {
    this.scanResults = scanResults;
  }
}
