import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class GotoTest {
	private static final String DEMO = String.format("5%n4%n3%n2%n1%n0%nHello World!%n");

	/** A jump to a line that holds no code can loop forever. */
	@Rule
	public Timeout timeout = Timeout.seconds(10);

	interface Run {
		void run() throws Exception;
	}

	/** Returns what the code printed on standard output. */
	private static String out(Run r) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			r.run();
		} finally {
			System.setOut(old);
		}
		return bytes.toString();
	}

	@Test(expected = AssertionError.class)
	public void markerThrowsWhereNotRewritten() {
		go.to().line(1);
	}

	@Test
	public void loaderRunsDemo() throws Exception {
		assertEquals(DEMO, out(() -> GotoClassLoader.main(new String[] { "GotoDemo" })));
	}

	@Test
	public void loaderJumpsForwardAndHandsOnArguments() throws Exception {
		assertEquals(String.format("a%n"), out(() -> GotoClassLoader.main(new String[] { "Forward", "a" })));
	}
}
