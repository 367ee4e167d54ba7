/*
 * Stand-in for the app's backend hosts: the setting that points them at this machine.
 * A java.net.URLStreamHandlerFactory, installed once per JVM, whose https handler opens
 * https://backend.example/..., https://offers.example/... and https://rewards.example/...
 * as http://127.0.0.1:<port>/<host>/... on BackendServer. Every other https URL opens through
 * the JDK's own https handler; other protocols are left to the JDK.
 */
package backend;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.List;

public final class HostRedirect implements URLStreamHandlerFactory {
    private static final List<String> HOSTS = List.of("backend.example", "offers.example", "rewards.example");

    private static boolean installed;

    private final int port;
    /** Made before the factory is set, so it carries the JDK's https handler; new URL(it, spec) reuses that. */
    private final URL jdkHttps;

    private HostRedirect(int port, URL jdkHttps) {
        this.port = port;
        this.jdkHttps = jdkHttps;
    }

    /** URL takes one factory per JVM: BackendServer calls this once (from the system class loader's copy). */
    static synchronized void install(int port) throws IOException {
        if (!installed) {
            URL.setURLStreamHandlerFactory(new HostRedirect(port, new URL("https://localhost/")));
            installed = true;
        }
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        if (!"https".equals(protocol)) {
            return null;
        }
        return new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return openConnection(url, null);
            }

            @Override
            protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
                if (HOSTS.contains(url.getHost())) {
                    return new URL("http", "127.0.0.1", port, "/" + url.getHost() + url.getFile())
                            .openConnection(Proxy.NO_PROXY);
                }
                URL real = new URL(jdkHttps, url.toExternalForm());
                return proxy == null ? real.openConnection() : real.openConnection(proxy);
            }

            @Override
            protected int getDefaultPort() {
                return 443;
            }
        };
    }
}
