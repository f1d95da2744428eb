import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build helper, run by exec-maven-plugin as {@code java build/PublicXml.java R_JAVA RES_DIR OUT_DIR}.
 * Copies RES_DIR to OUT_DIR and adds values/public.xml, which pins every resource that R_JAVA (the hand-kept R
 * class) names and RES_DIR defines to R_JAVA's number, and values/ids.xml, which defines every id R_JAVA names.
 * Resources R_JAVA does not name are pinned after its last number of their type. aapt then builds OUT_DIR with
 * the numbers the code was compiled against. JDK only, Java 11+.
 */
public class PublicXml {
    /**
     * Both patterns read R_JAVA line by line. A field counts only when its number is decimal; a
     * hex number does not match FIELD and is skipped.
     */
    private static final Pattern CLASS = Pattern.compile("^\\s*public static final class (\\w+)");
    private static final Pattern FIELD = Pattern.compile("^\\s*public static final int (\\w+) = (\\d+);");
    /**
     * string-array and integer-array must come before string: "<string" followed by "-" still ends
     * at a word boundary, so a string-array would otherwise match as a string.
     */
    private static final Pattern VALUE = Pattern.compile(
            "<(string-array|integer-array|string|color|dimen|style|array|bool|integer|attr|item)\\b([^>]*?)\\bname=\"([^\"]+)\"([^>]*)>");
    private static final Pattern TYPE = Pattern.compile("\\btype=\"(\\w+)\"");

    public static void main(String[] args) throws IOException {
        Path rJava = Paths.get(args[0]);
        Path res = Paths.get(args[1]);
        Path out = Paths.get(args[2]);
        Map<String, String> defined = new HashMap<>();
        if (Files.exists(out)) {
            try (Stream<Path> old = Files.walk(out)) {
                // The reverse order puts children before their parents, so each directory is
                // already empty when it is deleted. Files removed from RES_DIR then do not linger
                // in OUT_DIR.
                old.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
            }
        }
        List<Path> files = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(res)) {
            walk.filter(Files::isRegularFile).forEach(files::add);
        }
        for (Path f : files) {
            Path target = out.resolve(res.relativize(f).toString());
            Files.createDirectories(target.getParent());
            Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
            // Qualifiers are dropped: "drawable-hdpi" gives "drawable" and "values-v21" gives
            // "values".
            String dir = f.getParent().getFileName().toString().split("-")[0];
            String name = f.getFileName().toString();
            if (dir.equals("values")) {
                Matcher m = VALUE.matcher(new String(Files.readAllBytes(f), "UTF-8"));
                while (m.find()) {
                    String tag = m.group(1);
                    // Names with the android: prefix belong to the framework and are not pinned.
                    if (m.group(3).startsWith("android:")) continue;
                    // string-array, integer-array and array all share the type array.
                    if (tag.endsWith("array")) tag = "array";
                    if (tag.equals("item")) {
                        // The type attribute may come before or after name. An item without one,
                        // such as a style item, is not a resource and is skipped.
                        Matcher t = TYPE.matcher(m.group(2) + m.group(4));
                        if (!t.find()) continue;
                        tag = t.group(1);
                    }
                    // The key uses R's field form while the value keeps the resource name:
                    // "Theme.App" is stored under style/Theme_App.
                    defined.put(tag + "/" + m.group(3).replace('.', '_'), m.group(3));
                }
            } else {
                // The name runs up to the first dot: "icon.9.png" gives "icon".
                name = name.substring(0, name.indexOf('.') < 0 ? name.length() : name.indexOf('.'));
                defined.put(dir + "/" + name, name);
            }
        }
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        Set<String> named = new HashSet<>();
        Map<String, Long> lastOfType = new HashMap<>();
        String type = null;
        for (String line : Files.readAllLines(rJava)) {
            Matcher c = CLASS.matcher(line);
            if (c.find()) {
                type = c.group(1);
                continue;
            }
            Matcher f = FIELD.matcher(line);
            // Fields before any class line are skipped, and so are styleable fields, which are not
            // resource numbers.
            if (!f.find() || type == null || type.equals("styleable")) continue;
            String name = f.group(1);
            named.add(type + "/" + name);
            // Ids get no numbers after R_JAVA's last one, because ids.xml defines only the ids
            // R_JAVA names.
            if (!type.equals("id")) lastOfType.merge(type, Long.parseLong(f.group(2)), Math::max);
            if (type.equals("id")) {
                ids.append("    <item type=\"id\" name=\"").append(name).append("\" />\n");
            } else if (defined.containsKey(type + "/" + name)) {
                name = defined.get(type + "/" + name);
            } else {
                continue;
            }
            // For example, 2131165184 is written as 0x7f070000.
            pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />%n",
                    type, name, Long.parseLong(f.group(2))));
        }
        // Resources R.java does not name go after R.java's last number of their type, so that they take no
        // number R.java gives to a name res/ does not define.
        for (Map.Entry<String, Long> last : lastOfType.entrySet()) {
            // Only types that R_JAVA names get here; resources of any other type keep aapt's own
            // numbering.
            List<String> names = new ArrayList<>();
            for (String key : defined.keySet()) {
                // The "/" stops one type from catching another whose name starts with it.
                if (key.startsWith(last.getKey() + "/") && !named.contains(key)) names.add(key);
            }
            // Sorted so that the numbers come out the same on every build; HashMap order is not
            // stable.
            Collections.sort(names);
            // If the last number is 0x7f070005, the new names get 0x7f070006, 0x7f070007 and so
            // on.
            long id = last.getValue();
            for (String key : names) {
                pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />%n",
                        last.getKey(), defined.get(key), ++id));
            }
        }
        // values/ may not exist when RES_DIR has no values files. These writes replace any
        // public.xml or ids.xml copied from RES_DIR.
        Files.createDirectories(out.resolve("values"));
        Files.write(out.resolve("values/public.xml"), (pub + "</resources>\n").getBytes("UTF-8"));
        Files.write(out.resolve("values/ids.xml"), (ids + "</resources>\n").getBytes("UTF-8"));
    }
}
