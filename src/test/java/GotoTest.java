/*
 * Checks that the goto marker fails unless its class was rewritten, that GotoClassLoader runs
 * classes so their jumps take effect, and that Convert rewrites class files on disk. Output from
 * each run is captured by swapping System.out and compared with the expected text.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

public class GotoTest {
	/**
	 * %n gives the platform line separator, so the expectation matches println output on any
	 * system.
	 */
	private static final String DEMO = String.format("5%n4%n3%n2%n1%n0%nHello World!%n");

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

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
			// Restoring in finally keeps a failing run from leaving later tests writing into this
			// buffer.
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

	@Test
	public void loaderJumpsBackToFirstOccurrenceOfLine() throws Exception {
		// Again prints 0 and 1, jumps back once to the loop initialization because n was 0, prints
		// 0 and 1 again, then ends.
		assertEquals("0101", out(() -> GotoClassLoader.main(new String[] { "Again" })));
	}

	@Test
	public void convertRewritesFilesAndSkipsMissingClass() throws Exception {
		File dir = tmp.getRoot();
		for (String name : new String[] { "GotoDemo", "go", "go$1", "Target" })
			Files.copy(GotoTest.class.getResourceAsStream("/" + name + ".class"), new File(dir, name + ".class").toPath());
		Convert.main(new String[] { dir.getPath(), "Missing", "GotoDemo" });
		// With a null parent only the bootstrap loader is asked first, so GotoDemo comes from the
		// rewritten directory rather than the test classpath.
		ClassLoader loader = new URLClassLoader(new URL[] { dir.toURI().toURL() }, null);
		Method main = loader.loadClass("GotoDemo").getMethod("main", String[].class);
		assertEquals(DEMO, out(() -> main.invoke(null, (Object) new String[0])));
	}
}
