/**
 * Calls on this type are rewritten into jumps to line l.
 */
public interface Target {
		int line(int l);
	}
