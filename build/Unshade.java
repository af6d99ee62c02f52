// Copies the kotlin-parcelize compiler plugin jar, pointing its references to IntelliJ classes from the
// embeddable compiler's relocated package (org.jetbrains.kotlin.com.intellij) back to com.intellij, the
// package of the kotlin-compiler that kotlin-maven-plugin runs. Usage: java -cp asm:asm-commons Unshade.java IN OUT
import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Unshade {
  public static void main(String[] args) throws IOException {
    String from = "org/jetbrains/kotlin/com/intellij/";
    Remapper remapper = new Remapper() {
      @Override public String map(String name) { return name.startsWith(from) ? "com/intellij/" + name.substring(from.length()) : name; }
    };
    try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
         ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        byte[] bytes = in.readAllBytes();
        if (e.getName().endsWith(".class")) {
          ClassWriter writer = new ClassWriter(0);
          new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
          bytes = writer.toByteArray();
        }
        out.putNextEntry(new ZipEntry(e.getName()));
        out.write(bytes);
        out.closeEntry();
      }
    }
  }
}
