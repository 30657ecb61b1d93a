/*
 * Loads each class by reading its class file as a resource, rewriting every method with
 * ClassPatcher and defining the result, and falls back to the parent lookup when no file is found;
 * main runs the named class's main through this loader.
 */
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;

public class GotoClassLoader extends ClassLoader {
	@Override
	public Class<?> loadClass(String name) throws ClassNotFoundException {
		try {
			InputStream input = getResourceAsStream(name + ".class");
			if (input != null) {
				
				ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_FRAMES);
		
				ClassPatcher patcher = new ClassPatcher(cw);
				try {
					new ClassReader(input).accept(patcher, 0);
				} finally {
					input.close();
				}
		
				byte[] bytes = cw.toByteArray();
				
				// Defining the class here makes this loader resolve the class's own references, so
				// the classes it uses get patched too.
				return defineClass(name, bytes, 0, bytes.length);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return super.loadClass(name);
	}

	public static void main(String[] args) throws Exception {
		// args[0] names the class to start; the remaining arguments go to its main.
		String[] argsNew = new String[args.length-1];
		System.arraycopy(args, 1, argsNew, 0, argsNew.length);
		Class<?> c = new GotoClassLoader().loadClass(args[0]);
		Method m = c.getMethod("main", String[].class);
		m.invoke(null, new Object[] { argsNew });
	}
}
