// Stand-in for afinal's HttpHandler (HTTP library, not rebuilt): a running request that can be stopped.
package net.tsz.afinal.http;

public class HttpHandler<T> {

    private volatile boolean stopped;

    /** Ends the request; no callback follows. */
    public void stop() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }
}
