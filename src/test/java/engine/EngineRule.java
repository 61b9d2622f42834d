package engine;

import com.uc4.communication.Connection;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.rules.ExternalResource;

import static org.junit.Assert.assertTrue;

/**
 * Starts the engine stand-in in-process on a free port, with a data folder the test writes.
 * The folder starts with two users (client 100 and client 0, ADMIN/DEV, password "secret"; the
 * first with the sign-on token TOKEN1) and a session.
 */
public class EngineRule extends ExternalResource {

	public static final String MESSAGES = "<MESSAGES><OWN>0</OWN><GROUP>OPS</GROUP><ALL>1</ALL><ADMIN>1</ADMIN>"
			+ "<SECUR>0</SECUR><AUTO>1</AUTO><INFO>0</INFO><ERROR>1</ERROR><MAN>0</MAN><EWONLY>1</EWONLY>"
			+ "<DATE>0</DATE><NUM>250</NUM><DAYS>2</DAYS><UNREAD>1</UNREAD></MESSAGES>";

	public File data;
	private StandInEngine engine;

	@Override
	protected void before() throws IOException {
		// Each test gets a fresh folder, so files written with put() do not carry over to the next
		// test.
		data = Files.createTempDirectory("engine").toFile();
		// Client 0's line has no seventh field, so that user can only log in with the password.
		put("users.txt", "100;ADMIN;DEV;secret;1001;4098;TOKEN1\n0;ADMIN;DEV;secret;1000;2\n");
		put("login.xml", "<session system=\"AE1\" version=\"12.3.0\" encoding=\"ISO-8859-1\"><SETTINGS>" + MESSAGES
				+ "</SETTINGS></session>");
		// Port 0 lets the system pick a free port. Read it with port() only after before() has
		// run.
		engine = new StandInEngine(0, data).start();
	}

	@Override
	protected void after() {
		// A failing close is ignored so that it cannot replace the test's own result.
		try {
			engine.close();
		} catch (IOException ignored) {
		}
	}

	/** Writes a file into the data folder. */
	public void put(String file, String content) throws IOException {
		Files.write(new File(data, file).toPath(), content.getBytes("ISO-8859-1"));
	}

	public int port() {
		return engine.getPort();
	}

	/** The number of logins the stand-in accepted. */
	public int sessions() {
		return engine.sessions();
	}

	/** Opens a connection and logs in as ADMIN/DEV in the given client. */
	public Connection login(int client) throws IOException {
		Connection conn = Connection.open("localhost", port(), null);
		// This asserts success here, so a wrong users.txt or login.xml fails at login rather than
		// later.
		assertTrue(conn.login(client, "ADMIN", "DEV", "secret", 'E').isLoginSuccessful());
		return conn;
	}
}
