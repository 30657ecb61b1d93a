import org.junit.Test;

public class GotoTest {
	@Test(expected = AssertionError.class)
	public void markerThrowsWhereNotRewritten() {
		go.to().line(1);
	}
}
