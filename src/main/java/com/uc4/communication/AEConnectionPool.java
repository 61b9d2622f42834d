package com.uc4.communication;

import com.uc4.communication.requests.CreateSession;
import com.uc4.communication.requests.XMLRequest;

import java.io.IOException;
import java.util.Properties;

/**
 * Maintains a pool of {@link Connection}s to the Automation Engine.
 * <p>
 * A connection for a given user is pooled for reuse.<br>
 * The pooled connections are maintained by this pool.
 *
 */
public class AEConnectionPool {
    private final InternalPool pool = new InternalPool();
    private final int maxLifetime;

    /**
     * Instantiates the connection pool with the given maximum lifetime in seconds of pooled connection.
     * @param seconds Maximum lifetime in seconds of pooled connection;
     * after this time, the connection will be removed from the pool .
     */
    public AEConnectionPool(int seconds) {
        // The same seconds value also sets the socket timeout and the lifetime of each newly
        // created TimedConnection.
        pool.setTimeout(seconds);
        maxLifetime = seconds;
    }

    /**
     * Shuts down this connection pool and closes all connections maintained in this pool.
     */
    public void shutdown() {
        pool.closeAll();
    }

    /**
     * Returns the number of connections in this connection pool.
     * @return Number of connections in this connection pool.
     */
    public int size() {
        return pool.size();
    }

    /**
     * Sends the given request using newly created connection or a connection
     * retrieved from this pool.
     *
     * @param props properties for connection and request authentication
     * @param request request to send
     * @throws IOException if a communication problem occurs
     */
    public void sendRequestAndWait(ConnectProperties props, XMLRequest request) throws IOException {
    	sendRequestAndWait(props, request, null);
    }

    /**
     * Sends the given request using newly created connection or a connection
     * retrieved from this pool.
     *
     * @param props properties for connection and request authentication
     * @param request request to send
     * @param connectProperties properties this client passes to the AE
     * @throws IOException if a communication problem occurs
     */
    public void sendRequestAndWait(ConnectProperties props, XMLRequest request, Properties connectProperties) throws IOException {
        TimedConnection conn = pool.getConnection(props, 0L);
        // A pooled connection that reports itself invalid is closed and replaced by a fresh login
        // rather than reused.
        if (conn != null && conn.isInvalid()) {
            conn.close();
            conn = null;
        }

        if (conn == null) {
            conn = create(props, connectProperties);
        }

		// The listener is set again on every send. ConnectProperties equality ignores the trace
		// listener, so a pooled connection may have been created by props with another listener.
		conn.connection().setTraceListener(props.trace);
        send(conn.connection(), request);
        // The connection goes back to the pool only after a successful send. On failure, send has
        // already closed it and the exception propagates.
        pool.addConnection(props, conn);
    }

	private TimedConnection create(ConnectProperties props, Properties connectProperties) throws IOException, IllegalArgumentException {
	    final Connection conn = Connection.open(props.cpHost, props.cpPort, connectProperties);
	    // Converts seconds to milliseconds, e.g. 60 gives 60000. Seconds must stay at or below
	    // 2147483 for the product to fit in an int.
	    conn.setTimeout(maxLifetime * 1000);

	    final CreateSession login;
	    // Every failed or rejected login closes the new connection before the error leaves this
	    // method.
	    try {
	        login = conn.login(props.client, props.user, props.department, props.secret, props.language);
	    } catch (final IOException e) {
	        tryToClose(conn);
	        throw e;
	    } catch (final IllegalArgumentException e) {
	        tryToClose(conn);
	        throw e;
	    } catch (final IllegalStateException e) {
	        tryToClose(conn);
	        throw e;
	    }

	    if (!login.isLoginSuccessful()) {
	        tryToClose(conn);
	        // The server's message box text becomes the IOException message.
	        throw new IOException(login.getMessageBox().getText());
	    }

	    return new TimedConnection(conn, maxLifetime);
	}

	private static void send(Connection conn, XMLRequest request) throws IOException {
	    try {
	        conn.sendRequestAndWait(request);
	    } catch (final IOException e) {
	        tryToClose(conn);
	        throw e;
	    } catch (final Exception e) {
	        tryToClose(conn);
	        throw new RuntimeException(e);
	    }
	}

	/**
	 * Close failures are swallowed so that the exception that caused the close is the one the
	 * caller sees.
	 */
	private static void tryToClose(Connection conn) {
	    try {
	        conn.close();
	    } catch (final IOException ignored) {
	    }
	}
}
