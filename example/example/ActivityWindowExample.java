package example;

import com.norvoria.objects.ActivityWindow;
import com.uc4.communication.Connection;
import com.uc4.communication.requests.CreateSession;

/**
 * Logs in to an engine, prints its activity window and logs off.
 * <p>
 * Arguments: host port client user department password
 */
public class ActivityWindowExample {

	public static void main(String[] args) throws Exception {
		// Opened outside the try, so the finally block only ever closes a connection that exists.
		Connection conn = Connection.open(args[0], Integer.parseInt(args[1]), null);
		try {
			CreateSession login = conn.login(Integer.parseInt(args[2]), args[3], args[4], args[5], 'E');
			if (!login.isLoginSuccessful()) {
				System.err.println(login.getMessageBox().getText());
				// System.exit ends the JVM here, so the finally block does not run and
				// conn.close() is skipped on this path.
				System.exit(1);
			}
			new ActivityWindow(conn, true).getActivityWindowContent();
		} finally {
			conn.close();
		}
	}
}
