/*
 * Opens a loopback server socket on a port the system chooses and hands each accepted connection
 * to the listener, all on one daemon thread, so onServerStarted and onAccept run on that thread.
 * stop may be called from any thread: it sets the volatile flag and closes the socket, which ends
 * a blocked accept with an exception that is then not reported.
 */
package com.bytedance.ies.videocache.core;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The proxy's listening socket on 127.0.0.1 (a free port), accepting on its own thread.
 */
public class HttpProxyServer {
    public interface ProxyServerListener {
        void onAccept(Socket socket);

        void onServerStarted(int port);

        /** The server stopped by itself (not through stop()). */
        void onServerStopped();
    }

    private final ProxyServerListener listener;
    private volatile ServerSocket serverSocket;
    private volatile boolean stopping;

    public HttpProxyServer(ProxyServerListener listener) {
        this.listener = listener;
    }

    public void start() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                serve();
            }
        }, "VideoCache-ProxyServer");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve() {
        try {
            serverSocket = new ServerSocket(0, 16, InetAddress.getByName("127.0.0.1"));
            // Covers stop() arriving before the socket existed: stop found no socket to close, so
            // it is closed here.
            if (stopping) {
                serverSocket.close();
                return;
            }
            listener.onServerStarted(serverSocket.getLocalPort());
            while (!stopping) {
                Socket socket = serverSocket.accept();
                listener.onAccept(socket);
            }
        } catch (IOException e) {
            // After stop() the exception is the expected end of accept, so only an unexpected one
            // reaches onServerStopped.
            if (!stopping) {
                listener.onServerStopped();
            }
        }
    }

    public void stop() {
        // The flag is set before the close, so serve sees it when the close breaks accept and
        // stays silent.
        stopping = true;
        ServerSocket socket = serverSocket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // closing
            }
        }
    }
}
