import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build helper, run by exec-maven-plugin as {@code java build/AarClasses.java AAR_DIR OUT_DIR [AAR_DIR OUT_DIR]...}.
 * Copies the classes of every *.aar in AAR_DIR (its classes.jar and libs/*.jar) into OUT_DIR,
 * because Maven puts no AAR on a class path. JDK only, Java 11+.
 */
public class AarClasses {
    public static void main(String[] args) throws IOException {
        // Arguments are read in pairs; an odd trailing argument is ignored, and a pair whose
        // AAR_DIR is not a directory is skipped rather than failing the build.
        for (int i = 0; i + 1 < args.length; i += 2) {
            Path aarDir = Paths.get(args[i]);
            // Made absolute and normalized so that the startsWith check in extract compares paths
            // of the same form.
            Path out = Paths.get(args[i + 1]).toAbsolutePath().normalize();
            if (!Files.isDirectory(aarDir)) continue;
            int n = 0;
            try (DirectoryStream<Path> aars = Files.newDirectoryStream(aarDir, "*.aar")) {
                for (Path aar : aars) {
                    n += extract(aar, out);
                }
            }
            System.out.println("AarClasses: " + n + " class files from " + aarDir + " -> " + out);
        }
    }

    private static int extract(Path aar, Path out) throws IOException {
        int n = 0;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry jar : Collections.list(zip.entries())) {
                String name = jar.getName();
                // Only the root classes.jar and jars under libs/ are unpacked; the AAR's resources
                // and other entries are not copied.
                boolean isJar = name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"));
                if (!isJar) continue;
                // The inner jar is read as a stream straight out of the AAR, with no temporary
                // file.
                try (InputStream raw = zip.getInputStream(jar); ZipInputStream in = new ZipInputStream(raw)) {
                    for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                        // Every jar carries its own manifest; skipping it keeps the jars from
                        // overwriting each other's.
                        if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                        Path target = out.resolve(e.getName()).normalize();
                        // An entry such as "../x" normalizes to a path outside OUT_DIR and is
                        // rejected.
                        if (!target.startsWith(out)) throw new IOException("bad entry " + e.getName() + " in " + aar);
                        Files.createDirectories(target.getParent());
                        // A file of the same name from a later jar replaces the earlier one, in
                        // directory-listing order.
                        Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                        // Only .class files are counted; other files are copied but not counted.
                        if (e.getName().endsWith(".class")) n++;
                    }
                }
            }
        }
        return n;
    }
}
