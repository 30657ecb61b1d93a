public class Again {
	public static void main(String[] args) {
		int n = 0;
		for (int i = 0; i < 2; i++)
			System.out.print(i);
		// n++ allows a single jump, so the loop runs twice: "0101".
		if (n++ == 0)
			go.to().line(4); // zurueck zur Initialisierung, nicht zu i++
	}
}
