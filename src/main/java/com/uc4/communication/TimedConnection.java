package com.uc4.communication;

import java.io.IOException;

/**
 * A pooled connection with a limited lifetime.
 */
class TimedConnection {

	private final Connection connection;
	private final long expires;

	/**
	 * time the connection was last put back into the pool
	 */
	long idleSince;

	TimedConnection(Connection connection, int lifetimeSeconds) {
		this.connection = connection;
		// Fixed at creation. The long factor keeps large lifetimes from overflowing int.
		this.expires = System.currentTimeMillis() + lifetimeSeconds * 1000L;
	}

	/**
	 * returns true, if the lifetime has passed or the connection is no longer valid
	 */
	boolean isInvalid() {
		// Either cause retires the connection. idleSince plays no part in this check.
		return System.currentTimeMillis() > expires || !connection.isValid();
	}

	void close() throws IOException {
		connection.close();
	}

	Connection connection() {
		return connection;
	}
}
