// Stand-in for okhttp's AsyncDns (okhttp 5.3.2 does not ship it): a DNS that answers through a callback.
package okhttp3;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public interface AsyncDns {
    Companion Companion = new Companion();

    void query(String hostname, Callback callback);

    /**
     * No onFailure, unlike okhttp's callback; a resolver must always call onResponse, or toDns
     * waits forever.
     */
    interface Callback {
        void onResponse(String hostname, List<InetAddress> addresses);
    }

    final class Companion {
        /**
         * A blocking Dns that asks all the resolvers at once and waits for each to answer. It
         * returns every address found; with none, it throws.
         */
        public Dns toDns(AsyncDns... asyncDns) {
            return hostname -> {
                List<InetAddress> addresses = new ArrayList<>();
                CountDownLatch latch = new CountDownLatch(asyncDns.length);
                for (AsyncDns dns : asyncDns) {
                    dns.query(hostname, new Callback() {
                        @Override
                        public void onResponse(String hostname, List<InetAddress> found) {
                            synchronized (addresses) {
                                addresses.addAll(found);
                            }
                            latch.countDown();
                        }
                    });
                }
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new UnknownHostException("Interrupted looking up " + hostname);
                }
                synchronized (addresses) {
                    if (addresses.isEmpty()) {
                        throw new UnknownHostException("No results for " + hostname);
                    }
                    return new ArrayList<>(addresses);
                }
            };
        }
    }
}
