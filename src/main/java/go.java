/**
 * Markierung fuer Spruenge: Ein Aufruf von go.to().line(n) wird beim Laden
 * durch GotoClassLoader bzw. beim Umschreiben durch Convert durch einen
 * Sprung zur Quelltextzeile n ersetzt.
 * <p>
 * Die Zeilennummer muss als Integerkonstante direkt vor dem Aufruf auf den
 * Stack gelegt werden. Ohne Umschreiben wirft der Aufruf einen
 * AssertionError.
 */
public class go {

	/**
	 * Returns a fresh stub each call; it fails only if the call was not rewritten.
	 */
	public static Target to() {
		return new Target() {
			@Override
			public int line(int l) {
				throw new AssertionError();
			}
		};
	}

}
