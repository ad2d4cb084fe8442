// Stand-in for the `ping` library's PingResult (not served here): one round trip to a host.
package ping.model;

public class PingResult {

    private final String host;
    private final boolean success;
    private final float delay;

    public PingResult(String host, boolean success, float delay) {
        this.host = host;
        this.success = success;
        this.delay = delay;
    }

    public boolean isSuccess() {
        return success;
    }

    /** Round trip in ms, -1 when the host did not answer. */
    public float getDelay() {
        return delay;
    }

    @Override
    public String toString() {
        return "PingResult{host='" + host + "', success=" + success + ", delay=" + delay + "}";
    }
}
