package com.galtabex.live.echo;

/**
 * Native calls throw UnsatisfiedLinkError unless the library is loaded. Open takes sample rate,
 * frame size and filter length before process, capture or playback.
 */
public class EchoCanceller {
	/**
	 * 开启回声消除
	 * @param sampleRate
	 * @param frameSize
	 * @param filterLength
	 */
	public native int open(int sampleRate, int frameSize, int filterLength);

	/**
	 * 处理音频
	 * @param pFloatRec, 2 bytes
	 * @param pFloatPlay, 2 bytes
	 */
	public native byte[] process(byte[] pFloatRec, byte[] pFloatPlay);

	/**
	 * 录音数据送入AEC
	 * @param echoFrame
	 */
	public native short[] capture(short[] echoFrame);

	/**
	 * 返回经过扬声器播放之后的数据，该数据并非扬声器播放的数据，可由播放的数据进行AEC计算得到
	 * @param echoedFrame
	 */
	public native short[] playback(short[] echoedFrame);

	public native void reset();

	public native void release();
}
