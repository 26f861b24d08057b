// Android resource/AAR preparation for a plain-Maven build (no Gradle, no Android SDK).
// Run by maven-antrun-plugin in generate-sources as a JDK single-file program:
//   java src/build/AndroidPrep.java <basedir> <buildDir> <rPackage> <framework-res.apk> [aapt]
// It
//   1. explodes target/aar-files/{main,test}/*.aar (copied there by maven-dependency-plugin) into
//      target/aars/NAME and target/aars-test/NAME,
//   2. copies each AAR's classes.jar + libs/*.jar into target/classes (main) or target/test-classes (test),
//      which puts them on every javac/kotlinc/surefire/exec class path without any class path tricks,
//   3. rewrites AAR (and app) resources that only aapt2 understands into aapt1 form, and drops what
//      Debian's API-29 framework-res.apk does not know,
//   4. runs Debian's aapt (aapt1): R.java for the app package and for every package whose R class some
//      AAR class or app source reads, and the binary resources apk Robolectric loads (target/app-resources.ap_).
// Every step is skipped when its inputs did not change.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * All state is static and set once: main fills the paths and names from the arguments, then
 * loadFramework fills frameworkApi and knownAttrs. fixRes reads both, so nothing that rewrites
 * resources may run before loadFramework.
 */
public class AndroidPrep {
    static Path base, target;
    static String rPackage, aapt;
    static Path frameworkRes;
    static int frameworkApi;
    static Set<String> knownAttrs;
    /**
     * Maps each rewrite label to how often it was applied during the whole run. It is a TreeMap,
     * so the summary main prints is sorted by label. replace adds to it when given a label; count
     * adds one hit otherwise.
     */
    static final Map<String, Integer> changes = new TreeMap<>();

    public static void main(String[] a) throws Exception {
        base = Paths.get(a[0]).toAbsolutePath();
        target = Paths.get(a[1]).toAbsolutePath();
        rPackage = a[2];
        frameworkRes = Paths.get(a[3]);
        // Without a fifth argument, the aapt found on the PATH is used.
        aapt = a.length > 4 ? a[4] : "aapt";
        if (!Files.isRegularFile(frameworkRes))
            fail(frameworkRes + " missing: apt-get install aapt android-framework-res");
        // Must come before explodeAll, because exploding an AAR rewrites its res tree against the
        // API level and attribute set loaded here.
        loadFramework();

        List<Path> mainAars = explodeAll(target.resolve("aar-files/main"), target.resolve("aars"));
        List<Path> testAars = explodeAll(target.resolve("aar-files/test"), target.resolve("aars-test"));
        // Runs after both explodeAll calls, since copyClasses compares its stamps against the
        // .exploded markers those calls write.
        copyClasses(mainAars, target.resolve("classes"), "main");
        copyClasses(testAars, target.resolve("test-classes"), "test");

        Path appRes = target.resolve("res-app");
        Path manifest = target.resolve("AndroidManifest.xml");
        // The app tree is mirrored and rewritten first, so aapt only ever reads target/res-app and
        // target/AndroidManifest.xml and never the files under src/main.
        mirrorApp(base.resolve("src/main/res"), appRes, base.resolve("src/main/AndroidManifest.xml"), manifest);
        runAapt(appRes, manifest, mainAars);
        if (!changes.isEmpty()) System.out.println("[android-prep] aapt1 rewrites this build: " + changes);
    }

    // ---------------------------------------------------------------- framework
    static void loadFramework() throws Exception {
        // Output is not echoed here; run prints it only when aapt exits nonzero, and then the
        // build stops.
        String badging = run(List.of(aapt, "dump", "badging", frameworkRes.toString()), false);
        Matcher m = Pattern.compile("sdkVersion:'(\\d+)'").matcher(badging);
        // When the badging output has no sdkVersion the level falls back to 29, and this level
        // decides which -vN directories fixRes drops.
        frameworkApi = m.find() ? Integer.parseInt(m.group(1)) : 29;
        knownAttrs = new HashSet<>();
        String dump = run(List.of(aapt, "dump", "resources", frameworkRes.toString()), false);
        // Collects names only from spec lines whose flags equal exactly the value in the pattern.
        // main reports this set as the public attrs, and fixRes keeps only the android: names
        // found in it.
        Matcher am = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\w+): flags=0x40000000").matcher(dump);
        while (am.find()) knownAttrs.add(am.group(1));
        System.out.println("[android-prep] framework-res API " + frameworkApi + ", " + knownAttrs.size() + " public attrs");
    }

    // ---------------------------------------------------------------- AARs
    static List<Path> explodeAll(Path srcDir, Path destRoot) throws IOException {
        // Returns one exploded directory per .aar in srcDir, in sorted file-name order, and
        // deletes every other directory under destRoot. A missing srcDir gives an empty list and
        // empties destRoot.
        List<Path> out = new ArrayList<>();
        Files.createDirectories(destRoot);
        Set<String> names = new HashSet<>();
        if (Files.isDirectory(srcDir)) {
            try (Stream<Path> s = Files.list(srcDir)) {
                for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                    // Only the trailing .aar is cut, so foo.aar is exploded into destRoot/foo.
                    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                    names.add(name);
                    Path dest = destRoot.resolve(name);
                    Path stamp = dest.resolve(".exploded");
                    // An AAR is unpacked again when its marker is missing or older than the .aar
                    // file, so a newer copy from the dependency plugin makes the marker stale.
                    if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                        // The old tree is removed first so that files dropped from a newer AAR do
                        // not linger.
                        deleteTree(dest);
                        unzip(aar, dest, e -> true);
                        if (Files.isDirectory(dest.resolve("res"))) fixRes(dest.resolve("res"), name);
                        // The marker is written last, after the res rewrite, so a run that stops
                        // midway leaves no marker and the next run starts this AAR over.
                        Files.writeString(stamp, aar.toString());
                    }
                    out.add(dest);
                }
            }
        }
        try (Stream<Path> s = Files.list(destRoot)) { // AARs no longer depended on
            for (Path d : s.collect(Collectors.toList()))
                if (!names.contains(d.getFileName().toString())) deleteTree(d);
        }
        return out;
    }

    /**
     * Extracts each AAR's classes.jar and libs jars into outDir and records the written entry
     * names in target/aar-stamps/KIND/NAME. Those lists are what let a later run delete the
     * classes of an AAR that has left the dependencies.
     */
    static void copyClasses(List<Path> aars, Path outDir, String kind) throws IOException {
        Path stamps = target.resolve("aar-stamps/" + kind);
        if (!Files.exists(outDir)) deleteTree(stamps); // classes dir wiped: copy everything again
        Files.createDirectories(stamps);
        Files.createDirectories(outDir);
        Set<String> current = aars.stream().map(x -> x.getFileName().toString()).collect(Collectors.toSet());
        try (Stream<Path> s = Files.list(stamps)) { // an AAR left the dependencies: remove its classes again
            for (Path st : s.collect(Collectors.toList())) {
                if (current.contains(st.getFileName().toString())) continue;
                // Recorded names are relative to outDir and blank lines are skipped. Only files
                // are removed; their directories stay.
                for (String entry : Files.readAllLines(st)) if (!entry.isEmpty()) Files.deleteIfExists(outDir.resolve(entry));
                Files.delete(st);
            }
        }
        for (Path aar : aars) {
            Path stamp = stamps.resolve(aar.getFileName().toString());
            Path exploded = aar.resolve(".exploded");
            // An AAR whose stamp is at least as new as its .exploded marker is skipped.
            // Re-exploding rewrites the marker and so forces a new copy.
            if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(exploded)) >= 0)
                continue;
            List<Path> jars = new ArrayList<>();
            if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
            if (Files.isDirectory(aar.resolve("libs")))
                try (Stream<Path> s = Files.list(aar.resolve("libs"))) {
                    // libs jars are extracted after classes.jar, in name order, and unzip replaces
                    // existing files, so on a clashing entry the later jar's file wins.
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            List<String> entries = new ArrayList<>();
            // Each jar's META-INF/MANIFEST.MF is skipped, so no jar manifest is written into
            // outDir or recorded in the stamp.
            for (Path jar : jars) entries.addAll(unzip(jar, outDir, e -> !e.equals("META-INF/MANIFEST.MF")));
            Files.write(stamp, entries);
        }
    }

    // ---------------------------------------------------------------- aapt2 -> aapt1 rewrites
    static final Pattern VQUAL = Pattern.compile("-v(\\d+)$");
    /**
     * Matches a <macro> definition together with its leading whitespace, so removing it leaves no
     * blank line. Group 2 is the raw value, which cannot contain a tag.
     */
    static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Matches both <id name="x"/> and <id name="x"></id>; fixRes turns either into <item type="id"
     * name="x"/>.
     */
    static final Pattern ID_SHORT = Pattern.compile("<id name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Matches a dimen whose value is a percentage, such as 50% or -12.5%p; fixRes moves it into a
     * fraction item.
     */
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen name=\"([^\"]+)\">\\s*(-?[0-9.]+%p?)\\s*</dimen>");
    /**
     * Matches only self-closing <attr> tags that name an android: attribute. Group 1 and group 3
     * hold any other attributes before and after name, such as format.
     */
    static final Pattern ATTR_ANDROID = Pattern.compile("<attr((?:\\s+\\w+=\"[^\"]*\")*?)\\s+name=\"android:(\\w+)\"((?:\\s+\\w+=\"[^\"]*\")*)\\s*/>");
    /**
     * Matches a style item with a plain text value for an android: attribute, including its
     * leading whitespace, so dropping it leaves no empty line.
     */
    static final Pattern ITEM_ANDROID = Pattern.compile("\\s*<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>");
    /**
     * Matches one android:NAME="..." attribute in a non-values XML file, together with the
     * whitespace before it.
     */
    static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");

    /** Rewrites one res/ tree in place. */
    static void fixRes(Path res, String who) throws IOException {
        // resources for API levels the framework-res does not have (values-v31 uses @android:color/system_*)
        try (Stream<Path> s = Files.list(res)) {
            // VQUAL reads an API qualifier at the end of a directory name: values-v31 gives 31,
            // values-v31-land does not match. With frameworkApi 29, values-v31 is deleted and
            // values-v28 stays. The deletion happens before the walk below, so files in dropped
            // directories are never read.
            for (Path d : s.collect(Collectors.toList())) {
                Matcher m = VQUAL.matcher(d.getFileName().toString());
                if (m.find() && Integer.parseInt(m.group(1)) > frameworkApi) {
                    deleteTree(d);
                    count("dropped res/*-v" + m.group(1));
                }
            }
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            // Only .xml files are rewritten. The sorted order makes it deterministic which
            // definition wins when two files define the same macro, since the later one overwrites
            // the map entry.
            files = s.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        // First pass: macros from every values file are collected before any file is rewritten. A
        // file may use a macro defined in another file, and the second pass deletes the
        // definitions.
        for (Path f : files) {
            if (!isValues(f)) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String s = Files.readString(f), o = s;
            if (isValues(f)) {
                // Definitions are removed here; their uses are inlined at the end of this loop
                // from the table built above.
                s = replace(s, MACRO, m -> "", "inlined <macro>");
                s = replace(s, ID_SHORT, m -> "<item type=\"id\" name=\"" + m.group(1) + "\"/>", "<id/> -> <item type=id/>");
                s = replace(s, DIMEN_FRACTION, m -> "<item name=\"" + m.group(1) + "\" type=\"dimen\" format=\"fraction\">" + m.group(2) + "</item>", "<dimen>N%</dimen> -> fraction item");
                s = replace(s, ATTR_ANDROID, m -> {
                    String name = m.group(2);
                    if (knownAttrs.contains(name)) {
                        // A known attribute with no other attributes is left exactly as it was and
                        // is not counted.
                        if (m.group(1).isEmpty() && m.group(3).isEmpty()) return m.group();
                        count("format dropped on android:attr");
                        return "<attr name=\"android:" + name + "\"/>";
                    }
                    // keep the R.styleable.X_android_NAME field the library code reads; framework never sets it
                    count("unknown android:" + name + " -> android_" + name);
                    // For example, an unknown android:foo declared with format="color" becomes
                    // <attr name="android_foo" .../>. Any attributes the original carried are
                    // replaced by this format list.
                    return "<attr name=\"android_" + name + "\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"/>";
                }, null);
                s = replace(s, ITEM_ANDROID, m -> {
                    // Known style items are kept unchanged. Only items for attributes the
                    // framework lacks are removed, with their leading whitespace.
                    if (knownAttrs.contains(m.group(1))) return m.group();
                    count("style item android:" + m.group(1) + " dropped");
                    return "";
                }, null);
            } else {
                // In layouts and other non-values XML, every "@id/ reference becomes "@+id/, which
                // declares the id where it is used. A reference to an id defined later in the file
                // therefore still resolves.
                s = replace(s, Pattern.compile("\"@id/"), m -> "\"@+id/", "@id/ -> @+id/ (forward refs)");
                s = stripUnknownAndroidAttrs(s);
            }
            // Runs for values and non-values files alike, after the definitions are gone, so each
            // @macro/ use is replaced by its resolved value.
            if (!macros.isEmpty()) s = replace(s, MACRO_REF, m -> resolveMacro(macros, m.group(1)), "@macro/ refs inlined");
            // A file is written only when a rewrite changed it, which keeps the timestamps of
            // untouched files.
            if (!s.equals(o)) Files.writeString(f, s);
        }
    }

    /**
     * Used for non-values XML in fixRes and for the manifest in mirrorApp; known attributes are
     * kept verbatim.
     */
    static String stripUnknownAndroidAttrs(String s) {
        return replace(s, XML_ANDROID_ATTR, m -> {
            if (knownAttrs.contains(m.group(1))) return m.group();
            count("xml attr android:" + m.group(1) + " dropped");
            return "";
        }, null);
    }

    static String resolveMacro(Map<String, String> macros, String name) {
        String v = "@macro/" + name;
        // Follows up to 10 macro-to-macro hops and stops at the first value that is not a @macro/
        // reference. For example, a = "@macro/b" and b = "@string/x" give "@string/x". An unknown
        // name stays as "@macro/name".
        for (int i = 0; i < 10 && v.startsWith("@macro/"); i++) v = macros.getOrDefault(v.substring(7), v);
        return v;
    }

    static boolean isValues(Path f) {
        // A file counts as values when its parent directory's name starts with values, so
        // values-night and values-v28 count too.
        return f.getParent().getFileName().toString().startsWith("values");
    }

    interface Repl { String apply(Matcher m); }

    /**
     * Rebuilds s with every match of p replaced by the result of r. Only results that differ from
     * the match count toward label; with a null label the callback counts for itself through
     * count.
     */
    static String replace(String s, Pattern p, Repl r, String label) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        int n = 0;
        while (m.find()) {
            String rep = r.apply(m);
            if (!rep.equals(m.group())) n++;
            // quoteReplacement keeps any $ or backslash in the result literal instead of reading
            // it as a group reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        if (label != null && n > 0) changes.merge(label, n, Integer::sum);
        return sb.toString();
    }

    static void count(String label) { changes.merge(label, 1, Integer::sum); }

    // ---------------------------------------------------------------- app res + manifest
    static void mirrorApp(Path res, Path out, Path manifest, Path outManifest) throws Exception {
        // Fingerprint of the source res tree plus the manifest. Each signature hashes the path,
        // size and modification time of every file under it.
        String sig = signature(res) + signature(manifest);
        Path sigFile = target.resolve("res-app.sig");
        // The mirror is skipped only when both outputs and a signature file with the same
        // fingerprint all exist.
        if (Files.exists(out) && Files.exists(outManifest) && Files.exists(sigFile) && Files.readString(sigFile).equals(sig)) return;
        deleteTree(out);
        Files.createDirectories(out);
        if (Files.isDirectory(res))
            try (Stream<Path> s = Files.walk(res)) {
                for (Path p : s.collect(Collectors.toList())) {
                    // Each file keeps its relative path under out, so res/layout/a.xml lands at
                    // out/layout/a.xml.
                    Path d = out.resolve(res.relativize(p).toString());
                    if (Files.isDirectory(p)) Files.createDirectories(d);
                    else Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        // fixRes rewrites in place, so it runs on the copy and the files under src/main/res are
        // never changed.
        fixRes(out, "app");
        Files.writeString(outManifest, stripUnknownAndroidAttrs(Files.readString(manifest)));
        // The signature is written after all output, so an interrupted run is redone on the next
        // build.
        Files.writeString(sigFile, sig);
    }

    // ---------------------------------------------------------------- aapt
    static void runAapt(Path appRes, Path manifest, List<Path> aars) throws Exception {
        Path rDir = target.resolve("generated-sources/r");
        Path apk = target.resolve("app-resources.ap_");
        // The app's res tree is the first -S; each AAR's tree is appended below.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", frameworkRes.toString(), "-S", appRes.toString()));
        // an R class only for the packages some class (AAR or app source) actually reads: aapt1 writes the
        // full R into every --extra-packages package (45 x 44k lines with material 1.9 before this filter)
        Set<String> used = referencedRPackages(aars);
        List<String> pkgs = new ArrayList<>(new TreeSet<>(used));
        // rPackage and android are taken out of the extra list. android.R comes from
        // framework-res, which is passed with -I.
        pkgs.remove(rPackage);
        pkgs.remove("android");
        for (Path aar : aars)
            if (Files.isDirectory(aar.resolve("res"))) { cmd.add("-S"); cmd.add(aar.resolve("res").toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // aapt1 takes the extra packages as one colon-separated argument, such as a.b:c.d.
        if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
        cmd.addAll(List.of("-J", rDir.toString(), "-F", apk.toString()));

        // The fingerprint covers the full command line, so a changed package list, AAR set or path
        // reruns aapt. It also covers the app resources, the manifest, each AAR's .exploded marker
        // in place of its res tree, and the assets.
        StringBuilder in = new StringBuilder(String.join(" ", cmd)).append(signature(appRes)).append(signature(manifest));
        for (Path aar : aars) in.append(signature(aar.resolve(".exploded")));
        if (Files.isDirectory(assets)) in.append(signature(assets));
        String sig = sha(in.toString());
        Path sigFile = target.resolve("aapt.sig");
        // aapt is skipped only when the apk, the R directory and a matching signature all exist.
        if (Files.exists(apk) && Files.isDirectory(rDir) && Files.exists(sigFile) && Files.readString(sigFile).equals(sig)) {
            System.out.println("[android-prep] resources up to date");
            return;
        }
        // Old R sources and the old apk are removed first, so R files for packages no longer
        // listed do not survive.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Files.deleteIfExists(apk);
        System.out.println("[android-prep] " + String.join(" ", cmd));
        run(cmd, true);
        // The signature is saved only after aapt succeeds; on failure, run exits before this line.
        Files.writeString(sigFile, sig);
    }

    /**
     * Scans raw class-file bytes for constant-pool UTF8 entries: a 0x01 tag byte and a two-byte
     * length must come right before the match, so only names that start an entry count. For
     * example, com/example/lib/R$string gives com.example.lib.
     */
    static final Pattern CLASS_R_REF = Pattern.compile("(?<=\\x01[\\x00-\\xff]{2})([A-Za-z0-9_/]+)/R\\$[a-z]+");
    /**
     * Matches a dotted name that starts lowercase and is followed by .R as a whole word. Both
     * import com.example.lib.R; and com.example.lib.R.string.x give com.example.lib.
     */
    static final Pattern SRC_R_REF = Pattern.compile("\\b([a-z][A-Za-z0-9_]*(?:\\.[A-Za-z0-9_]+)+)\\.R\\b");

    static Set<String> referencedRPackages(List<Path> aars) throws IOException {
        Set<String> used = new TreeSet<>();
        for (Path aar : aars) {
            List<Path> jars = new ArrayList<>();
            if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
            // libs jars are scanned as well, matching what copyClasses puts on the class path.
            if (Files.isDirectory(aar.resolve("libs")))
                try (Stream<Path> s = Files.list(aar.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
            for (Path jar : jars)
                try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
                    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                        if (!e.getName().endsWith(".class")) continue;
                        // ISO-8859-1 maps each byte to exactly one char, so the byte-level
                        // lookbehind in CLASS_R_REF sees the class bytes unchanged.
                        Matcher m = CLASS_R_REF.matcher(new String(zin.readAllBytes(), StandardCharsets.ISO_8859_1));
                        while (m.find()) used.add(m.group(1).replace('/', '.'));
                    }
                }
        }
        Path src = target.resolve("src-filtered"); // the app's own sources may name library R classes too
        if (Files.isDirectory(src))
            try (Stream<Path> s = Files.walk(src)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt")).collect(Collectors.toList())) {
                    Matcher m = SRC_R_REF.matcher(Files.readString(f));
                    while (m.find()) used.add(m.group(1));
                }
            }
        // Returned as a sorted set; runAapt removes rPackage and android from it.
        return used;
    }

    // ---------------------------------------------------------------- helpers
    static String run(List<String> cmd, boolean echo) throws Exception {
        Process p;
        try {
            // stderr is merged into stdout, so one read captures all output.
            p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        } catch (IOException e) {
            fail("cannot run " + cmd.get(0) + " (" + e.getMessage() + "): apt-get install aapt android-framework-res");
            // Never reached, since fail exits; it only satisfies the compiler's
            // definite-assignment check for p.
            return "";
        }
        // Output is read to the end before waitFor, so a process that fills its pipe does not
        // block.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (echo && !out.isBlank()) System.out.println(out);
        if (rc != 0) {
            // Quiet calls still print their output on failure, since it holds the tool's own error
            // text.
            if (!echo) System.out.println(out);
            fail(cmd.get(0) + " " + cmd.get(1) + " failed with exit code " + rc);
        }
        return out;
    }

    interface EntryFilter { boolean accept(String name); }

    /** Extracts zip into dest; returns the files written (relative names). */
    static List<String> unzip(Path zip, Path dest, EntryFilter filter) throws IOException {
        // Only file entries are returned; directory entries are created but not listed, which
        // copyClasses relies on when it deletes recorded names.
        List<String> written = new ArrayList<>();
        Files.createDirectories(dest);
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (!filter.accept(e.getName())) continue;
                // normalize collapses .. segments. An entry whose path ends up outside dest raises
                // an IOException and stops the extraction.
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // Copies only the current entry's bytes from the stream and replaces any existing
                // file.
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
                written.add(e.getName());
            }
        }
        return written;
    }

    static String signature(Path p) throws Exception {
        // A missing path gives "-", so a file appearing later changes the signature.
        if (!Files.exists(p)) return "-";
        StringBuilder sb = new StringBuilder();
        try (Stream<Path> s = Files.walk(p)) {
            // One line per regular file, with its path, size and modification time in ms; contents
            // are not read. For a single file the walk yields just that file.
            for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                sb.append(f).append(':').append(Files.size(f)).append(':').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
        }
        return sha(sb.toString());
    }

    static String sha(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        // Two lowercase hex digits per byte, which gives 64 characters for SHA-256.
        for (byte b : d) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order lists children before their parents, so each directory is already
            // empty when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static void fail(String msg) {
        System.err.println("[android-prep] ERROR: " + msg);
        // Ends the JVM with status 1, so no caller continues past fail.
        System.exit(1);
    }
}
