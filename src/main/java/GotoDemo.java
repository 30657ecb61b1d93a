/**
 * Uses go.to().line(n) calls that, once the methods are patched, jump to source line n instead of
 * throwing.
 */
public class GotoDemo {
	public static void main(String[] argv) {
		int x = 5;
		System.out.println(x);
		if (--x >= 0)
			go.to().line(7);

		try {
			System.out.print("Hell");
			if (Math.random() < 2)
				throw new Exception();
			System.out.println("World!");
		} catch (Exception e) {
			System.out.print("o ");
			go.to().line(16);
		}
	}
}
