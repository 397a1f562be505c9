/*
 * Clears ACC_FINAL on every method in one class file whose name equals the second argument, and
 * writes the result back over that same file. ASM reads the bytes and passes each method through
 * the anonymous visitor, which changes only the access flags. The ClassWriter then rebuilds the
 * class from the visited parts.
 */
import java.nio.file.Files;
import java.nio.file.Path;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/** Build step: clears the final flag of one named method in one class file (args: file, method). */
public class Unfinal {
    public static void main(String[] args) throws Exception {
        Path file = Path.of(args[0]);
        // Flags 0 mean frames and max stack sizes are not recomputed, which holds because only
        // access bits change.
        ClassWriter writer = new ClassWriter(0);
        new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
                // Every overload with that name is changed, since the descriptor is not checked.
                int flags = name.equals(args[1]) ? access & ~Opcodes.ACC_FINAL : access;
                return super.visitMethod(flags, name, desc, signature, exceptions);
            }
        }, 0);
        // Overwrites the input in place, so running the step twice leaves the same result.
        Files.write(file, writer.toByteArray());
    }
}
