import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;

/**
 * Patches class files on disk in place, overwriting each file with its rewritten bytes.
 */
public class Convert {

	/**
	 * Erwartet den Klassenpfad und die Namen der zu aendernden Klassen.
	 * <p>
	 * Der Klassenpfad wird uebergeben, damit hier die Klassendateien geladen
	 * und geaendert, und anschliessend wieder geschrieben werden koennen.
	 */
	@SuppressWarnings("javadoc")
	public static void main(String[] args) {
		// The first argument is the class directory, and at least one class name must follow;
		// otherwise nothing happens.
		if(args.length < 2) return;
		for(int i = 1; i < args.length; i++) {
			try {
				// Dots in the class name become '/', which Java takes as a separator on every
				// system.
				String path = args[0]+"/"+args[i].replace('.', '/')+".class";
				InputStream input = new FileInputStream(path);
				if (input != null) {
					
					// Frames are computed anew; the types they merge are looked up in the class
					// directory too.
					final ClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() });
					ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_FRAMES) {
						@Override
						protected ClassLoader getClassLoader() {
							return loader;
						}
					};
			
					ClassPatcher patcher = new ClassPatcher(cw);
					try {
						new ClassReader(input).accept(patcher, 0);
					} finally {
						input.close();
					}
			
					FileOutputStream st = new FileOutputStream(path);
					try {
						st.write(cw.toByteArray());
					} finally {
						st.close();
					}
			
				}
			} catch (IOException ex) {
				// A failing class is reported and skipped, and the remaining names are still
				// processed.
				ex.printStackTrace();
			}
		}
	}

}
