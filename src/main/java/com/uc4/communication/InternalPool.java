package com.uc4.communication;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Thread-safe store of idle connections, keyed by their ConnectProperties. A connection handed out
 * is removed from the pool until it is added again.
 */
class InternalPool {

	private final Map<ConnectProperties, Deque<TimedConnection>> idle = new HashMap<ConnectProperties, Deque<TimedConnection>>();
	private long timeoutMillis;

	/**
	 * sets how long a connection may stay idle in the pool
	 * @param seconds the idle limit in seconds
	 */
	synchronized void setTimeout(int seconds) {
		// The multiplication uses long to avoid int overflow: 3,000,000 s would be 3e9 ms, which
		// is larger than an int.
		timeoutMillis = seconds * 1000L;
	}

	/**
	 * Hands out a pooled connection for equal properties, waiting up to waitMillis for one to be
	 * added (0 = don't wait). Connections idle longer than the timeout are closed and dropped.
	 * @return the connection, or null if none
	 */
	synchronized TimedConnection getConnection(ConnectProperties props, long waitMillis) {
		// With waitMillis 0, left is at most 0 after one pass, so the method returns null without
		// waiting.
		long end = System.currentTimeMillis() + waitMillis;
		while (true) {
			Deque<TimedConnection> list = idle.get(props);
			while (list != null && !list.isEmpty()) {
				// The oldest idle connection is taken first.
				TimedConnection c = list.pollFirst();
				// A connection idle for exactly the timeout is still handed out. Until setTimeout
				// is called the limit is 0 ms.
				if (System.currentTimeMillis() - c.idleSince <= timeoutMillis) {
					return c;
				}
				close(c);
			}
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				return null;
			}
			try {
				// Waiting releases the lock. The loop rechecks the pool after every wakeup, so
				// early or spurious wakeups are handled.
				wait(left);
			} catch (InterruptedException e) {
				// The interrupt flag is restored so the caller can still see the interrupt.
				Thread.currentThread().interrupt();
				return null;
			}
		}
	}

	/**
	 * puts a connection (back) into the pool
	 */
	synchronized void addConnection(ConnectProperties props, TimedConnection c) {
		c.idleSince = System.currentTimeMillis();
		Deque<TimedConnection> list = idle.get(props);
		if (list == null) {
			list = new ArrayDeque<TimedConnection>();
			idle.put(props, list);
		}
		list.addLast(c);
		// All waiters are woken because they may wait for different properties, and each one
		// rechecks its own key.
		notifyAll();
	}

	/**
	 * returns the number of pooled connections
	 */
	synchronized int size() {
		int n = 0;
		for (Deque<TimedConnection> list : idle.values()) {
			n += list.size();
		}
		return n;
	}

	/**
	 * closes every pooled connection
	 */
	synchronized void closeAll() {
		for (Deque<TimedConnection> list : idle.values()) {
			for (TimedConnection c : list) {
				close(c);
			}
		}
		idle.clear();
	}

	/**
	 * Close errors are ignored so that one failure does not stop the other connections from
	 * closing.
	 */
	private static void close(TimedConnection c) {
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}
}
