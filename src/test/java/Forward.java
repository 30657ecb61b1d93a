public class Forward {
	public static void main(String[] args) {
		go.to().line(5); // Sprung ueber die naechste Zeile
		System.out.println("skipped");
		System.out.println(args[0]);
	}
}
