/*
 * Prepares an Android build outside Gradle: it unzips each AAR in the given directory into
 * target/aars and extracts every jar in those AARs into the classes directory. In main mode it
 * also compiles each AAR's res folder and the app's src/main/res into flat zips. It then links
 * them against the framework package and a small extra package into target/resources.ap_, with R
 * sources under target/generated-sources/aapt, and rebuilds target/src from the sources. Unzipped
 * AARs, compiled zips and the extra package are reused when already present, but the generated and
 * source trees are deleted and rebuilt on every main run.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step for the Maven build: puts the classes of the AARs on a class path, links the resources
 * of the AARs and the app with Debian's aapt2, and gathers the sources that are compiled.
 *
 * main AAR_DIR CLASSES_DIR EXCLUDES: unzip the AARs, link target/resources.ap_ and the R classes
 * into target/generated-sources/aapt, copy src/main/java and stubs/ to target/src less the given
 * R files and the excluded sources (paths below src/main/java, split on white space).
 * test AAR_DIR CLASSES_DIR: only unzip the AARs' classes.
 */
public class AndroidRes {
    static final Path TARGET = Paths.get("target");
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Captures the API level of a trailing version qualifier in a folder name; for example,
     * values-v31 gives 31, which fixResources compares against 29.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");
    /**
     * DOTALL lets a macro body span several lines, and the lazy .*? stops at the first closing
     * tag, so two macros in one file are captured separately.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
    /**
     * Matches relative paths such as ai/chat/bot/gpt/chatai/R.java or .../R$string.java;
     * copySources leaves these files out of target/src.
     */
    static final Pattern GIVEN_R = Pattern.compile("(ai/chat/bot/gpt/chatai|com/torvenia/admanager)/R(\\.2|\\$\\w+)?\\.java");

    public static void main(String[] args) throws Exception {
        // args[1] and args[2] are read before the mode in args[0] is checked, so both modes need
        // at least three arguments.
        Path aarDir = Paths.get(args[1]);
        Path classesDir = Paths.get(args[2]);
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorting with libraryOrder fixes the order in which the AARs' compiled resources are
            // later passed to aapt2 link as -R flags.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted(AndroidRes::libraryOrder).collect(Collectors.toList());
        }
        for (Path aar : aars) {
            Path dir = TARGET.resolve("aars").resolve(name(aar));
            // An existing target directory counts as a finished extraction, and the AAR is not
            // read again.
            if (!Files.isDirectory(dir)) unzip(Files.newInputStream(aar), dir);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            // All jars land in one classes directory; when two jars have the same entry, the later
            // one overwrites it through REPLACE_EXISTING in unzip.
            for (Path jar : jars) unzip(Files.newInputStream(jar), classesDir);
        }
        // Test mode ends here, with only the classes extracted.
        if (!args[0].equals("main")) return;

        Path flat = TARGET.resolve("flat");
        Files.createDirectories(flat);
        List<String> links = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        for (Path aar : aars) {
            Path dir = TARGET.resolve("aars").resolve(name(aar));
            Path res = dir.resolve("res");
            // An AAR without a res folder adds no -R flag and no package.
            if (!Files.isDirectory(res)) continue;
            Path zip = flat.resolve(name(aar) + ".zip");
            // The compiled zip is cached; deleting it makes fixResources and aapt2 compile run
            // again for that AAR.
            if (!Files.exists(zip)) {
                Path fixed = dir.resolve("res-fixed");
                fixResources(res, fixed);
                run("aapt2", "compile", "--dir", fixed.toString(), "-o", zip.toString());
            }
            links.add("-R");
            links.add(zip.toString());
            Path rTxt = dir.resolve("R.txt");
            // Only a library with a non-empty R.txt gets its manifest package added to
            // --extra-packages.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
        }
        // This package is added on every run, next to the library packages.
        packages.add("com.torvenia.admanager");
        Path app = flat.resolve("app.zip");
        // The app's resources are compiled on every run and added after every library's -R entry.
        run("aapt2", "compile", "--dir", "src/main/res", "-o", app.toString());
        links.add("-R");
        links.add(app.toString());

        Path gen = TARGET.resolve("generated-sources/aapt");
        // The folder is cleared first, so R classes of libraries no longer present do not stay
        // from an earlier run.
        deleteTree(gen);
        Files.createDirectories(gen);
        // --non-final-ids makes the generated R fields non-final, and --auto-add-overlay lets -R
        // inputs add resources not already defined; the TreeSet packages are joined with colons,
        // for example a:b.
        List<String> link = new ArrayList<>(Arrays.asList("aapt2", "link", "-o", TARGET.resolve("resources.ap_").toString(),
                "--manifest", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-I", lStarPackage().toString(),
                "--auto-add-overlay", "--non-final-ids", "--no-version-vectors", "--java", gen.toString(),
                "--extra-packages", String.join(":", packages)));
        link.addAll(links);
        run(link.toArray(new String[0]));

        // The excludes arrive as one white-space separated argument, and trim keeps leading spaces
        // from producing an empty first element; without a fourth argument the set is empty.
        Set<String> excluded = new TreeSet<>(Arrays.asList(args.length > 3 ? args[3].trim().split("\\s+") : new String[0]));
        Path src = TARGET.resolve("src");
        deleteTree(src);
        copySources(Paths.get("src/main/java"), src, excluded);
        // Stubs are copied after the app sources with REPLACE_EXISTING, so a stub at the same
        // relative path replaces the app's file; the exclude list does not apply to stubs, but
        // GIVEN_R still does.
        if (Files.isDirectory(Paths.get("stubs"))) copySources(Paths.get("stubs"), src, Set.of());
    }

    /** Dependencies before the libraries that override their styleables; material last. */
    static int libraryOrder(Path a, Path b) {
        // Sorts by rank first and by path on a tie; for example, core-x (0) comes before a plain
        // library (1), appcompat (2) and material-x (3).
        return Integer.compare(rank(a), rank(b)) != 0 ? Integer.compare(rank(a), rank(b)) : a.compareTo(b);
    }

    static int rank(Path aar) {
        String n = aar.getFileName().toString();
        if (n.startsWith("material-")) return 3;
        if (n.startsWith("appcompat") || n.startsWith("constraintlayout")) return 2;
        if (n.startsWith("core-") || n.startsWith("annotation")) return 0;
        return 1;
    }

    static String name(Path aar) {
        String n = aar.getFileName().toString();
        // Drops the four characters of ".aar", so foo.aar gives foo.
        return n.substring(0, n.length() - 4);
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." found in the manifest text with a regex and returns null
        // when none matches.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** Debian's aapt2 knows neither macros nor framework resources above API 29. */
    static void fixResources(Path res, Path fixed) throws IOException {
        // Rebuilt from scratch on each call, so files removed from res do not remain in the
        // output.
        deleteTree(fixed);
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            // Macros are collected from every values folder before any file is written, so a use
            // in any file can be replaced wherever the macro is defined.
            if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher v = VERSION_QUALIFIER.matcher(folder);
            // Skips any folder qualified above v29, for example values-v31; values-v29 and
            // unqualified folders are kept.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
            Path out = fixed.resolve(res.relativize(f));
            Files.createDirectories(out.getParent());
            if (!f.toString().endsWith(".xml")) {
                // Non-XML files such as images are copied byte for byte.
                Files.copy(f, out);
                continue;
            }
            // Macro definitions are removed from the output; a use is replaced only when a quote
            // or a tag start follows it, as in attribute values and element text.
            String text = MACRO.matcher(Files.readString(f)).replaceAll("");
            // Up to five passes resolve macros whose values refer to other macros; any @macro/ use
            // still left after five passes is written as it stands.
            for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
                for (Map.Entry<String, String> e : macros.entrySet()) text = text.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                        .replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
            }
            Files.writeString(out, text);
        }
    }

    /** A tiny framework package that adds android:attr/lStar (API 31+) at its real id. */
    static Path lStarPackage() throws Exception {
        // Built once into target/android-extra and returned directly while the apk exists.
        Path dir = TARGET.resolve("android-extra");
        Path apk = dir.resolve("android-extra.apk");
        if (Files.exists(apk)) return apk;
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/attrs.xml"), "<resources><attr name=\"lStar\" format=\"float\"/></resources>\n");
        // The public declaration fixes the attribute's id in the built package, which the link
        // step then imports with -I next to the framework.
        Files.writeString(dir.resolve("res/values/public.xml"),
                "<resources><public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/></resources>\n");
        run("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString());
        return apk;
    }

    static void copySources(Path from, Path to, Set<String> excluded) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(from)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            // Backslashes become slashes so the path can be compared with the exclude list and
            // GIVEN_R on any platform.
            String rel = from.relativize(f).toString().replace('\\', '/');
            if (excluded.contains(rel) || GIVEN_R.matcher(rel).matches()) continue;
            Path out = to.resolve(rel);
            Files.createDirectories(out.getParent());
            Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                // Directory entries are skipped because parent folders are created per file; each
                // jar's manifest and signature files are kept out of the shared output.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                Path out = dir.resolve(n).normalize();
                // normalize plus startsWith drops entries such as ../x that would resolve outside
                // dir.
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                // Files.copy reads only the current entry up to its end, so the loop then
                // continues with the next one.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order puts children before their parents, so each directory is empty
            // when it is deleted.
            for (Path p : s.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static void run(String... command) throws Exception {
        // inheritIO sends the tool's output to this console, and waitFor blocks until the tool
        // exits.
        Process p = new ProcessBuilder(command).inheritIO().start();
        // Any non-zero exit code stops the build, and the message keeps at most the first 200
        // characters of the command line.
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", command).substring(0, Math.min(200, String.join(" ", command).length())));
    }
}
