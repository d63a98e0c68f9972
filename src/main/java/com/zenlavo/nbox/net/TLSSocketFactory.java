/*
 * Wraps the socket factory of an SSLContext that uses the system's default trust store. On every
 * socket it creates, it narrows the enabled protocols to the TLS versions listed in PROTOCOLS that
 * the socket supports. Each createSocket overload delegates and then passes the result through
 * enableTLS, and the cipher suite queries delegate unchanged. getTrustManager returns the same
 * trust manager the context was initialised with, so a client can be given both factory and
 * manager.
 */
package com.zenlavo.nbox.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL socket factory with the system's trust store that turns on TLS 1.1 and up on every socket
 * (1.1 and 1.2 are off by default on old Android versions).
 */
public class TLSSocketFactory extends SSLSocketFactory {
    /**
     * The allow-list matched against each socket's supported protocols. A version the device lacks
     * is simply skipped.
     */
    private static final List<String> PROTOCOLS = Arrays.asList("TLSv1.1", "TLSv1.2", "TLSv1.3");
    private final SSLSocketFactory delegate;
    private final X509TrustManager trustManager;

    public TLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        try {
            // Initialising with a null KeyStore loads the platform's default trusted certificates.
            // The first manager returned is then cast to X509TrustManager.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
        } catch (KeyStoreException e) {
            // Wraps the key store failure so the constructor declares only the two checked
            // exceptions in its signature.
            throw new KeyManagementException(e);
        }
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered. A null SecureRandom lets the
        // context use its default source.
        context.init(null, new TrustManager[]{trustManager}, null);
        delegate = context.getSocketFactory();
    }

    /** The trust manager the factory checks servers with (OkHttp needs it beside the factory). */
    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // The layered overload wraps an already connected plain socket, for example one tunnelled
        // through a proxy. Its result is filtered like the others.
        return enableTLS(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTLS(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTLS(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTLS(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLS(delegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket enableTLS(Socket socket) {
        // A socket that is not an SSLSocket is returned untouched.
        if (socket instanceof SSLSocket) {
            List<String> enabled = new ArrayList<>();
            for (String protocol : ((SSLSocket) socket).getSupportedProtocols()) {
                // For example, supported [SSLv3, TLSv1, TLSv1.1, TLSv1.2] gives enabled [TLSv1.1,
                // TLSv1.2], so SSLv3 and TLSv1 end up disabled. If nothing matches, the socket is
                // left with no protocol enabled.
                if (PROTOCOLS.contains(protocol)) {
                    enabled.add(protocol);
                }
            }
            ((SSLSocket) socket).setEnabledProtocols(enabled.toArray(new String[0]));
        }
        return socket;
    }
}
