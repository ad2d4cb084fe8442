// Stand-in for the `ping` library's PingSummary (not served here): how many pings were sent to a host and answered.
package ping.model;

public class PingSummary {

    private final String host;
    private final int sent;
    private final int received;

    public PingSummary(String host, int sent, int received) {
        this.host = host;
        this.sent = sent;
        this.received = received;
    }

    @Override
    public String toString() {
        return "PingSummary{host='" + host + "', sent=" + sent + ", received=" + received + "}";
    }
}
