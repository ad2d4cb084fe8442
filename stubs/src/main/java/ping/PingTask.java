// Stand-in for the `ping` library's PingTask (not served here): pings a host count times and reports each round trip;
// the round trip is measured with java.net.InetAddress.isReachable (ICMP where allowed, else a TCP probe), not raw ICMP.
package ping;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import ping.model.PingResult;
import ping.model.PingSummary;

public class PingTask {

    public interface Listener {
        void onResult(PingResult result);

        void onFinished(PingSummary summary);
    }

    private final InetAddress address;
    private int timeoutMillis = 1000;
    private int count = 1;

    private PingTask(InetAddress address) {
        this.address = address;
    }

    /** Starts building a ping of the given host name or IP. */
    public static PingTask forHost(String host) throws UnknownHostException {
        return new PingTask(InetAddress.getByName(host));
    }

    public PingTask setTimeout(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public PingTask setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * Pings count times on the calling thread, reporting each result and then the summary. The packet size cannot be
     * chosen with isReachable and is not used.
     */
    public void start(Listener listener, int packetSize) {
        int received = 0;
        for (int i = 0; i < count; i++) {
            long start = System.nanoTime();
            boolean reached;
            try {
                reached = address.isReachable(timeoutMillis);
            } catch (IOException e) {
                reached = false;
            }
            float delay = reached ? (System.nanoTime() - start) / 1000000f : -1f;
            if (reached) {
                received++;
            }
            listener.onResult(new PingResult(address.getHostAddress(), reached, delay));
        }
        listener.onFinished(new PingSummary(address.getHostAddress(), count, received));
    }
}
