import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Maps each source line to a label. For a backward jump, a new label is placed when the line is
 * first reached, as the line's own label is for debugging only and gets no stack map frame. For a
 * forward jump, a label is created at the call and placed when the line is first reached.
 */
class MyMethodVisitor extends MethodVisitor {
		Set<Integer> seen = new HashSet<Integer>();
		Map<Integer, Label> labs = new HashMap<Integer, Label>();
		
		/**
		 * Only the most recent BIPUSH, SIPUSH or ICONST_0..5 operand is tracked, so the line
		 * number must be one of these constants directly before the call.
		 */
		int lastInt;

		public MyMethodVisitor(int api, MethodVisitor mv) {
			super(api, mv);
		}

		@Override
		public void visitLineNumber(int line, Label l) {
			// The line is passed on first, so a jump label is placed after the line's own label.
			super.visitLineNumber(line, l);
			// Only the first occurrence of a line gets a target; later occurrences of the same
			// number keep the first label.
			if(seen.add(line)) { // nicht bereits getroffen
				if(labs.get(line) != null) { // gegebenes Label einfuegen
					super.visitLabel(labs.get(line));
				} else {
					labs.put(line, new Label());
					super.visitLabel(labs.get(line));
				}
			}
		}
		
		@Override
		public void visitIntInsn(int opcode, int operand) {
			switch(opcode) {
			case Opcodes.SIPUSH:
			case Opcodes.BIPUSH:
				lastInt = operand;
			}
			super.visitIntInsn(opcode, operand);
		}
		
		/** 
		 * Fuer die Konstanten, die ueber einen besonderen OpCode verfuegen
		 * (javac-spezifisch)
		 */
		@Override
		public void visitInsn(int opcode) {
			if(opcode >= Opcodes.ICONST_0 && opcode <= Opcodes.ICONST_5) {
				lastInt = opcode - Opcodes.ICONST_0;
			}
			super.visitInsn(opcode);
		}

		@Override
		public void visitMethodInsn(int opcode, String owner, String name, String desc, boolean itf) {
			if(owner.equals(Target.class.getName().replace('.', '/'))) {
				// einsetzen von lastInt, pruefen auf existenz
				Label label = labs.get(lastInt);
				if(label == null) {
					labs.put(lastInt, label = new Label());
				}
				
				// Argument und Empfaenger vom Stack nehmen
				super.visitInsn(Opcodes.POP);
				super.visitInsn(Opcodes.POP);
				super.visitJumpInsn(Opcodes.GOTO, label);
			} else {
				super.visitMethodInsn(opcode, owner, name, desc, itf);
			}
		}		
	}
