/*
 * Reports total and free bytes for the internal data partition and for external storage through
 * StatFs, and turns byte counts into short readable strings. External sizes are 0 whenever
 * external storage is not mounted. The getExternal methods delegate to the compute methods.
 */
package com.galtabex.common.device;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Storage size helpers
 */
public class StorageUtils {
	
	private static DecimalFormat integerFormat = new DecimalFormat("#0");
	private static DecimalFormat decimalFormat = new DecimalFormat("#0.#");

    public static long getExternalAvailableSize(){
    	return computeExternalAvailableSize();
    }
    
    public static long getExternalTotalSize(){
    	return computeExternalTotalSize();
    }

    /**
     * Check external storage availability
     *
     * @return True if mounted
     */
    public static boolean isExternalMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
    
    public static long getInternalAvailableSize(){
    	File file = Environment.getDataDirectory();
        StatFs statFS = new StatFs(file.getPath());
        // The size is the block count times the block size, both held as long, so the product is
        // computed in 64 bits.
        long bSize = statFS.getBlockSize();
        long availableBlock = statFS.getAvailableBlocks();
        return availableBlock*bSize;
    }
    
	public static long getInternalTotalSize() {
		File file = Environment.getDataDirectory();
        StatFs statFS = new StatFs(file.getPath());
        long bSize = statFS.getBlockSize();
        long block = statFS.getBlockCount();
        return block*bSize;
	}
	
	public static long computeExternalAvailableSize(){
		long available = 0L;
        // Any state other than MEDIA_MOUNTED, including read-only, leaves the result at 0.
        if(isExternalMounted()){
		   File SDCardRoot = Environment.getExternalStorageDirectory();
		   StatFs stat = new StatFs(SDCardRoot.getPath());
		   long _available = stat.getAvailableBlocks();
		   available = _available * stat.getBlockSize();
        }
		return available;
	}
	
	public static long computeExternalTotalSize(){
		long total = 0L;
        if(isExternalMounted()){
		   File SDCardRoot = Environment.getExternalStorageDirectory();
		   StatFs stat = new StatFs(SDCardRoot.getPath());
		   long _total = stat.getBlockCount();
		   total = _total * stat.getBlockSize();
        }
		return total;
	}
	
    /**
     * Formats a byte count as B/K/M/G; M is always whole, G always allows one decimal.
     */
    public static String formatSize(long bytes, boolean isDecimal) {
        // isDecimal only affects the B and K ranges, and zero bytes fall to the K branch, giving
        // "0K". Examples: 1536 with isDecimal gives "1.5K", 5,000,000 gives "5M", and
        // 3,221,225,472 gives "3G".
        DecimalFormat formater = isDecimal ? decimalFormat : integerFormat;
        String content = null;
        if(bytes < 1024 && bytes > 0){
            content = formater.format(bytes) + "B";
        } else if(bytes < 1024*1024){
        	content = formater.format((double)bytes/1024) + "K";
        } else if(bytes>= 1024*1024 && bytes<1024*1024*1024){
        	content = integerFormat.format((double)bytes/(1024*1024)) + "M";
        } else{
        	content = decimalFormat.format((double)bytes/(1024*1024*1024)) + "G";
        }
        return content;
    }
    
    /**
     * Scales both values down by 1024 until they fit into an int; returns {dividend, dividend - divisor}.
     */
    public static int[] scaleToIntRange(long dividend, long divisor) {
		// Both values shrink together by 1024 per pass until each fits in an int, which keeps
		// their ratio. Example: 3,221,225,472 and 1,073,741,824 become 3,145,728 and 1,048,576,
		// returning {3145728, 2097152}.
		while (dividend > Integer.MAX_VALUE || divisor > Integer.MAX_VALUE) {
			dividend = (long) (dividend / 1024.0);
			divisor = (long) (divisor / 1024.0);
		}
		return new int[] { (int) dividend, (int) (dividend - divisor) };
	}
}
