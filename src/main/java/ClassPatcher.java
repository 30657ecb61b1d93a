import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Classvisitor-Implementierung, die MethodVisitor fuer eigentliche
 * Veraenderung der geladenen Methoden durchreicht.
 */
class ClassPatcher extends ClassVisitor {
	/**
	 * Wraps every method of the visited class, so any call on Target in any method becomes a jump.
	 */
	public ClassPatcher(ClassWriter cw) {
		super(Opcodes.ASM5, cw);
	}

	@Override
	public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
		// The patcher still writes into the writer's own visitor, so the original instructions
		// stay unless replaced.
		return new MyMethodVisitor(Opcodes.ASM5, super.visitMethod(access, name, desc, signature, exceptions));
	}
}
