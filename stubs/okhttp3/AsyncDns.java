// Stand-in for okhttp's AsyncDns (okhttp 5.3.2 does not ship it): a DNS that answers through a callback.
package okhttp3;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public interface AsyncDns {
    Companion Companion = new Companion();

    void query(String hostname, Callback callback);

    interface Callback {
        void onResponse(String hostname, List<InetAddress> addresses);

        void onFailure(String hostname, IOException e);
    }

    final class Companion {
        /**
         * A blocking Dns that asks all the resolvers at once and waits for each to answer. It
         * returns every address found; with none, it throws, caused by the first failure.
         */
        public Dns toDns(AsyncDns... asyncDns) {
            return hostname -> {
                List<InetAddress> addresses = new ArrayList<>();
                List<IOException> failures = new ArrayList<>();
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

                        @Override
                        public void onFailure(String hostname, IOException e) {
                            synchronized (addresses) {
                                failures.add(e);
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
                        UnknownHostException e = new UnknownHostException("No results for " + hostname);
                        e.initCause(failures.isEmpty() ? null : failures.get(0));
                        throw e;
                    }
                    return new ArrayList<>(addresses);
                }
            };
        }
    }
}
