package com.welririo.cleanmaster.appmanager;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

/** Test-side: builds a real, minimal APK of a package with the host's aapt (the build's own tool). */
final class Apks {
    static File build(File out, String pkg, String label) throws Exception {
        File dir = Files.createTempDirectory("apk").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        try (FileWriter w = new FileWriter(manifest)) {
            // Package and label go into the XML as they are, so they must hold no quotes or
            // markup.
            w.write("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + pkg
                    + "\" android:versionName=\"2.1\"><application android:label=\"" + label + "\"/></manifest>");
        }
        // The target may sit in a folder that does not exist yet, such as Download/.
        out.getParentFile().mkdirs();
        // The framework resources let aapt resolve the android: attributes, and -f overwrites an
        // APK already at the output path.
        Process p = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-F", out.getPath()).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        return out;
    }
}
