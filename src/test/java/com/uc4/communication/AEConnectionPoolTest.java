/*
 * Exercises AEConnectionPool against the test engine by sending requests through the pool keyed by
 * connection properties. The tests count pooled connections and engine sessions to show when a
 * connection is reused, refused or replaced. Each send builds fresh properties, so reuse depends
 * on two property objects comparing equal, not on them being the same instance.
 */
package com.uc4.communication;

import com.uc4.communication.requests.ShowQuarantineMessage;

import engine.EngineRule;

import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.*;

public class AEConnectionPoolTest {

	@Rule
	public EngineRule engine = new EngineRule();

	/**
	 * Client 100, user ADMIN and department DEV stay fixed and only the password varies, with the
	 * CP pointed at the engine's local port.
	 */
	private ConnectProperties props(String password) {
		ConnectProperties props = new ConnectProperties(100, "ADMIN", "DEV", password);
		props.setCPConnection("localhost", engine.port());
		return props;
	}


	/**
	 * Uses a request that needs a logged-in session and returns its dump, so a matching reply
	 * shows the pooled connection works.
	 */
	private String send(AEConnectionPool pool, ConnectProperties props) throws IOException {
		ShowQuarantineMessage request = new ShowQuarantineMessage(1);
		pool.sendRequestAndWait(props, request);
		return request.getMessageDump();
	}

	@Test
	public void reusesTheConnectionForEqualProperties() throws Exception {
		engine.put("getcrashmsg.xml", "<reply><formatedmsg>crash</formatedmsg></reply>");
		AEConnectionPool pool = new AEConnectionPool(60);
		assertEquals("crash", send(pool, props("secret")));
		assertEquals("crash", send(pool, props("secret")));
		assertEquals(1, pool.size());
		// One engine session for two sends shows the second call reused the pooled connection
		// instead of logging in again.
		assertEquals(1, engine.sessions());
		pool.shutdown();
		assertEquals(0, pool.size());
	}

	@Test
	public void refusedLoginThrowsAndPoolsNothing() throws Exception {
		AEConnectionPool pool = new AEConnectionPool(60);
		try {
			send(pool, props("wrong"));
			fail();
		} catch (IOException e) {
			assertTrue(e.getMessage().contains("ADMIN"));
		}
		assertEquals(0, pool.size());
	}

	@Test
	public void connectionPastItsLifetimeIsReplaced() throws Exception {
		// A lifetime of one instead of 60, so the 1100 ms sleep below pushes the first connection
		// past it.
		AEConnectionPool pool = new AEConnectionPool(1);
		send(pool, props("secret"));
		Thread.sleep(1100);
		send(pool, props("secret"));
		assertEquals(1, pool.size());
		// The second send opened a new session, yet the pool still holds one entry, so the expired
		// connection was replaced rather than kept beside the new one.
		assertEquals(2, engine.sessions());
		pool.shutdown();
	}
}
