/*
 * Holds one protocol message: header fields, raw body bytes, the server receive time, a file
 * position and the parsed message of type D. toString prints everything except rawBody.
 */
package com.galtabex.live.model.bean;

public class BasePb<D> {

  public static final int HEAD_LENGTH = 12;
  public byte[] rawBody;
  public short magicNum;
  public short version;
  public int protocolId;
  public int bodyLenth;
  public int reserve;
  public long timeLine;//该消息在服务器接到时的时间
  public long filePointer;
  public D message;

  @Override
  public String toString() {
    return "BasePb{" +
        "magicNum=" + magicNum +
        ", version=" + version +
        ", protocolId=" + protocolId +
        ", bodyLenth=" + bodyLenth +
        ", reserve=" + reserve +
        ", timeLine=" + timeLine +
        ", filePointer=" + filePointer +
        ", message=" + message +
        '}';
  }
}
