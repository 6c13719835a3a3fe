import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android build step, run by Maven (exec-maven-plugin, phase "initialize") as a single-file
 * Java program (JDK 11+ source launcher, no compilation step, same on arm64 and x86):
 *
 *   java src/build/PrepareAndroid.java basedir=... [key=value ...]
 *
 * Input: target/android/aars.tsv, written just before by the gmavenplus step in pom.xml:
 *   one line per AAR that Maven resolved: <dir-name> TAB <maven scope> TAB <path of the .aar>
 * The gmavenplus step has already pointed each AAR artifact at target/android/aar/<dir-name>/classes.jar
 * (so Maven puts that jar on the compile/test classpaths); this program creates those jars.
 *
 * What it does (what the Android Gradle plugin would do for compiling and unit-testing):
 *  1. unpacks every AAR: classes.jar (+ libs/*.jar merged in), res/, AndroidManifest.xml, R.txt;
 *  2. rewrites aapt2-only syntax in copies of all res/ dirs so Debian's aapt (v1) accepts them
 *     (see normalize()), and drops res dirs qualified for an API above the framework's (-v30+);
 *  3. runs `aapt package` once over app res + all non-test AAR res (app res first = wins):
 *     -> target/generated-sources/aapt/<app package>/R.java (+ --extra-packages of the app),
 *        target/android/resources.ap_ (compiled res + manifest), target/android/R.txt;
 *  4. writes an R class for every AAR package with the same ids (rMode=subset: only the
 *     symbols listed in that AAR's R.txt, like AGP; rMode=aapt: aapt --extra-packages for all,
 *     which is ~40x larger);
 *  4b. viewBinding=true: generates <app package>.databinding.*Binding classes for the app's
 *     layouts (what AGP's viewBinding feature does; androidx.databinding:viewbinding is the runtime);
 *  5. writes com/android/tools/test_config.properties (what AGP hands to Robolectric).
 * Skips all of it when no input changed (stamp file).
 *
 * Options (key=value): basedir (required), out, gen, testConfig, manifest, res (comma list),
 * assets, framework (apk for aapt -I, or a directory with resources.arsc + AndroidManifest.xml),
 * frameworkApi, aapt, extraPackages, rMode (subset|aapt), viewBinding, and for diagnosis
 * normalize=false / dropNewerRes=false (feed the AAR res to aapt as shipped).
 */
public class PrepareAndroid {
  static final String TOOL_VERSION = "8";  // bump when changing this file: invalidates the stamp
  static Map<String, String> opt = new LinkedHashMap<>();

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      int i = a.indexOf('=');
      // Every argument must contain '=' (otherwise substring(0, -1) throws); only the first '='
      // splits, so values may contain more. A repeated key keeps its last value.
      opt.put(a.substring(0, i), a.substring(i + 1));
    }
    Path base = Paths.get(opt.get("basedir"));
    Path out = base.resolve(opt.getOrDefault("out", "target/android"));
    Path gen = base.resolve(opt.getOrDefault("gen", "target/generated-sources/aapt"));
    Path testConfig = base.resolve(opt.getOrDefault("testConfig",
        "target/test-classes/com/android/tools/test_config.properties"));
    Path manifest = base.resolve(opt.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
    List<Path> appRes = Arrays.stream(opt.getOrDefault("res", "src/main/res").split(","))
        .filter(s -> !s.isBlank()).map(base::resolve).collect(Collectors.toList());
    Path assets = base.resolve(opt.getOrDefault("assets", "src/main/assets"));
    String framework = opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
    if (Files.isDirectory(base.resolve(framework))) {
      // a directory holding resources.arsc + AndroidManifest.xml (e.g. unpacked from a Robolectric
      // android-all jar, which itself is zip64 and unreadable for aapt): zip it into an apk for -I
      Path dir = base.resolve(framework), apkOut = base.resolve(opt.getOrDefault("out", "target/android")).resolve("framework.apk");
      Files.createDirectories(apkOut.getParent());
      // Rebuilt only when the apk is missing or older than resources.arsc; a change to the
      // manifest alone is not picked up.
      if (!Files.exists(apkOut) || Files.getLastModifiedTime(apkOut).compareTo(Files.getLastModifiedTime(dir.resolve("resources.arsc"))) < 0) {
        try (ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(apkOut))) {
          for (String n : List.of("AndroidManifest.xml", "resources.arsc")) {
            byte[] b = Files.readAllBytes(dir.resolve(n));
            ZipEntry e = new ZipEntry(n);
            e.setMethod(ZipEntry.STORED);   // aapt mmaps resources.arsc: keep it uncompressed
            // A STORED entry needs size and CRC set before putNextEntry, otherwise ZipOutputStream
            // throws ZipException.
            e.setSize(b.length);
            CRC32 crc = new CRC32(); crc.update(b); e.setCrc(crc.getValue());
            zo.putNextEntry(e); zo.write(b); zo.closeEntry();
          }
        }
      }
      framework = apkOut.toString();
    }
    String aapt = opt.getOrDefault("aapt", "aapt");
    // API level of the framework resources given to aapt with -I (Debian's framework-res.apk: 29).
    // res dirs qualified -vNN with NN above it reference framework resources aapt cannot see.
    int frameworkApi = Integer.parseInt(opt.getOrDefault("frameworkApi", "29"));
    String rMode = opt.getOrDefault("rMode", "subset");
    boolean viewBinding = "true".equals(opt.getOrDefault("viewBinding", "false"));
    // diagnostics: normalize=false / dropNewerRes=false show what aapt v1 says about the AARs as shipped
    boolean doNormalize = !"false".equals(opt.get("normalize"));
    // No API number exceeds Integer.MAX_VALUE, so tooNew() then never drops anything.
    if ("false".equals(opt.get("dropNewerRes"))) frameworkApi = Integer.MAX_VALUE;
    List<String> appExtraPackages = Arrays.stream(opt.getOrDefault("extraPackages", "").split("[:,\\s]+"))
        .filter(s -> !s.isBlank()).collect(Collectors.toList());

    List<String[]> aars = new ArrayList<>();   // {dirName, scope, aarPath}
    for (String line : Files.readAllLines(out.resolve("aars.tsv"))) {
      // Each line must carry all three tab-separated fields; a[2] is read below for every entry.
      if (!line.isBlank()) aars.add(line.split("\t"));
    }

    // ---- up-to-date check ---------------------------------------------------------------------
    StringBuilder fp = new StringBuilder(TOOL_VERSION).append('\n').append(String.join(" ", args)).append('\n');
    for (String[] a : aars) fp.append(a[0]).append(' ').append(a[1]).append(' ').append(stat(Paths.get(a[2]))).append('\n');
    fp.append(stat(manifest)).append('\n');
    for (Path r : appRes) statTree(r, fp);
    statTree(assets, fp);
    String stamp = sha1(fp.toString());
    Path stampFile = out.resolve("stamp");
    Path apk = out.resolve("resources.ap_");
    if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(apk)
        && Files.exists(testConfig) && Files.isDirectory(gen)
        && aars.stream().allMatch(a -> Files.exists(out.resolve("aar").resolve(a[0]).resolve("classes.jar")))) {
      System.out.println("[android] up to date (" + aars.size() + " AARs)");
      // syncSources deletes and rewrites the source tree on every run, so it runs here too, and
      // view bindings are written into that fresh tree after it.
      System.out.println("[android] " + syncSources(base) + " source files, " + (viewBinding ? ViewBindingGen.generate(appRes, base) : 0) + " view bindings");
      return;
    }
    long t0 = System.currentTimeMillis();
    // The stamp is removed before any work and written back only at the very end, so a run that
    // fails halfway is never taken as up to date.
    Files.deleteIfExists(stampFile);
    deleteTree(out.resolve("aar"));
    deleteTree(out.resolve("res"));
    deleteTree(gen);
    Files.createDirectories(gen);

    // ---- 1./2. unpack + normalize ---------------------------------------------------------------
    List<Path> resDirs = new ArrayList<>();            // -S order = priority, first wins
    Map<String, List<Path>> libRTxt = new TreeMap<>(); // AAR package -> its R.txt (or res dir if none)
    Set<String> dropped = new TreeSet<>();
    int n = 0;
    for (Path r : appRes) {
      // App res is copied to res/app-N before normalize() because normalize() rewrites files in
      // place; the source res stays untouched. Added first, so it wins over AAR res.
      if (Files.isDirectory(r)) resDirs.add(copyNormalized(r, out.resolve("res/app-" + (n++)), frameworkApi, dropped));
    }
    int testOnly = 0;
    for (String[] a : aars) {
      Path dir = out.resolve("aar").resolve(a[0]);
      boolean test = a[1].equals("test");
      if (test) testOnly++;
      unpackAar(Paths.get(a[2]), dir, frameworkApi, dropped, a[0]);
      // Test-scope AARs are unpacked for their classes.jar only; their res and R never reach aapt.
      if (test) continue;                              // test-only AARs: classes only (like AGP unit tests)
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      Path rtxt = dir.resolve("R.txt");
      boolean hasRes = Files.isDirectory(dir.resolve("res"));
      if (pkg != null && (hasRes || (Files.exists(rtxt) && Files.size(rtxt) > 0))) {
        // An AAR with res but no (or an empty) R.txt is recorded by its res dir; step 4 treats
        // that as "wants every symbol of the merged table". Several AARs with one package share a
        // list.
        libRTxt.computeIfAbsent(pkg, k -> new ArrayList<>()).add(Files.exists(rtxt) && Files.size(rtxt) > 0 ? rtxt : dir.resolve("res"));
      }
      if (hasRes) {
        if (doNormalize) normalize(dir.resolve("res"));
        resDirs.add(dir.resolve("res"));
      }
    }
    if (!dropped.isEmpty()) Files.write(out.resolve("dropped-res-dirs.txt"), dropped);
    String appPackage = manifestPackage(manifest);
    if (appPackage == null) throw new IllegalStateException(manifest + ": no package=\"...\" attribute (aapt v1 needs it)");

    // ---- 3. aapt ------------------------------------------------------------------------------
    Set<String> aaptExtra = new TreeSet<>(appExtraPackages);
    if (rMode.equals("aapt")) aaptExtra.addAll(libRTxt.keySet());
    // aapt always writes the app's own R with -J, so listing it as an extra package would
    // duplicate it.
    aaptExtra.remove(appPackage);
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", framework, "-J", gen.toString(), "-F", apk.toString(),
        "--output-text-symbols", out.toString()));
    if (!aaptExtra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", aaptExtra)); }
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    long ta = System.currentTimeMillis();
    if (!Files.exists(Paths.get(framework))) throw new IllegalStateException("missing " + framework + " (Debian: apt-get install android-framework-res)");
    Process p;
    try {
      p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    } catch (IOException e) {
      throw new IllegalStateException("cannot run '" + aapt + "' (Debian: apt-get install aapt android-framework-res)", e);
    }
    // All output is read to the end before waitFor(): if aapt filled the pipe buffer while nobody
    // read it, both processes would wait forever. stderr is merged into the same stream.
    String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    Files.writeString(out.resolve("aapt.log"), log);
    if (rc != 0) {
      System.err.println(log);
      throw new IllegalStateException("aapt failed (rc=" + rc + "), command in " + out.resolve("aapt-command.txt"));
    }
    ta = System.currentTimeMillis() - ta;

    // ---- 4. R classes for AAR packages ---------------------------------------------------------
    int missing = 0;
    if (rMode.equals("subset")) {
      Symbols all = Symbols.read(out.resolve("R.txt"));
      List<String> missingLog = new ArrayList<>();
      for (Map.Entry<String, List<Path>> e : libRTxt.entrySet()) {
        String pkg = e.getKey();
        // aapt already wrote R for these packages with --extra-packages; writing another would
        // clash.
        if (pkg.equals(appPackage) || aaptExtra.contains(pkg)) continue;
        Symbols wanted = new Symbols();
        // A res-dir marker pulls in the whole merged table, so that package's R gets every app and
        // library symbol.
        for (Path f : e.getValue()) wanted.addAll(f.getFileName().toString().equals("R.txt") ? Symbols.read(f) : all);
        missing += writeR(pkg, all, wanted, gen, missingLog);
      }
      if (!missingLog.isEmpty()) Files.write(out.resolve("R-missing-symbols.txt"), missingLog);
    }

    // ---- 4b. view binding classes (what AGP's viewBinding { enabled = true } generates) ----------
    int bindings = 0;
    // ViewBindingGen scans the synced tree for imports and writes into it, so it must run after
    // syncSources.
    System.out.println("[android] " + syncSources(base) + " source files");
    if (viewBinding) {
      bindings = ViewBindingGen.generate(appRes, base);
    }

    // ---- 5. Robolectric build-system API properties (same keys as AGP's unit-test task) --------
    Properties tc = new Properties();
    tc.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    tc.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    tc.setProperty("android_custom_package", appPackage);
    // read only by older Robolectric versions (4.18.1 ignores them); kept like AGP writes them
    tc.setProperty("android_merged_resources", resDirs.get(0).toAbsolutePath().toString());
    tc.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
    Files.createDirectories(testConfig.getParent());
    try (Writer w = Files.newBufferedWriter(testConfig)) { tc.store(w, "written by src/build/PrepareAndroid.java"); }

    // Written last: it exists only after aapt, every R and test_config succeeded.
    Files.writeString(stampFile, stamp);
    System.out.printf("[android] %d AARs (%d test-only), %d res dirs, R for %s + %d packages (%s)%s, %d view bindings, aapt %d ms, total %d ms%n",
        aars.size(), testOnly, resDirs.size(), appPackage, aaptExtra.size() + (rMode.equals("subset") ? libRTxt.size() : 0), rMode,
        missing > 0 ? ", " + missing + " symbols missing (see R-missing-symbols.txt)" : "", bindings, ta, System.currentTimeMillis() - t0);
  }

  // ---- the compiled source tree ------------------------------------------------------------
  /**
   * Copies src/main/java and every stubs/<library>/ root (not stubs/server) into one tree,
   * target/generated-sources/app, leaving out the files that match the pom's exclusion list
   * (globs to leave out of the build, relative to a source root, e.g. com/quavonex/store/**).
   */
  static int syncSources(Path base) throws IOException {
    Path out = base.resolve(opt.getOrDefault("srcOut", "target/generated-sources/app"));
    List<PathMatcher> excludes = new ArrayList<>();
    for (String g : opt.getOrDefault("excludes", "").split("[,\\s]+")) {
      if (!g.isBlank()) excludes.add(FileSystems.getDefault().getPathMatcher("glob:" + g));
    }
    List<Path> roots = new ArrayList<>(List.of(base.resolve(opt.getOrDefault("sources", "src/main/java"))));
    Path stubs = base.resolve(opt.getOrDefault("stubs", "stubs"));
    if (Files.isDirectory(stubs)) {
      try (Stream<Path> ls = Files.list(stubs)) {
        // stubs/server is left out; sorted for a stable order. Files.copy below has no
        // REPLACE_EXISTING, so the same relative path in two roots fails with
        // FileAlreadyExistsException.
        ls.filter(d -> Files.isDirectory(d) && !d.getFileName().toString().equals("server")).sorted().forEach(roots::add);
      }
    }
    deleteTree(out);
    int n = 0;
    for (Path root : roots) {
      List<Path> files;
      try (Stream<Path> w = Files.walk(root)) { files = w.filter(Files::isRegularFile).collect(Collectors.toList()); }
      for (Path f : files) {
        Path rel = root.relativize(f);
        if (!(rel.toString().endsWith(".kt") || rel.toString().endsWith(".java"))) continue;
        if (excludes.stream().anyMatch(m -> m.matches(rel))) continue;
        Path to = out.resolve(rel.toString());
        Files.createDirectories(to.getParent());
        Files.copy(f, to, StandardCopyOption.COPY_ATTRIBUTES);
        n++;
      }
    }
    return n;
  }

  // ---- AAR unpacking ----------------------------------------------------------------------------
  static void unpackAar(Path aar, Path dir, int frameworkApi, Set<String> dropped, String name) throws IOException {
    Files.createDirectories(dir);
    List<byte[]> jars = new ArrayList<>();
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String en = e.getName();
        if (e.isDirectory()) continue;
        if (en.equals("classes.jar")) {
          jars.add(0, z.getInputStream(e).readAllBytes());
        } else if (en.startsWith("libs/") && en.endsWith(".jar")) {
          jars.add(z.getInputStream(e).readAllBytes());
        } else if (en.startsWith("res/") && tooNew(en, frameworkApi)) {
          // Recorded per directory (e.g. name/res/values-v31); the set collapses the files of one
          // dir to one line.
          dropped.add(name + "/" + en.substring(0, en.lastIndexOf('/')));
        } else if (en.startsWith("res/") || en.equals("AndroidManifest.xml") || en.equals("R.txt")
            || en.startsWith("assets/")) {
          // Rejects entries whose normalized path leaves dir, e.g. res/../../x.
          Path t = safe(dir, en);
          Files.createDirectories(t.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
        }
      }
    }
    Path classesJar = dir.resolve("classes.jar");
    if (jars.size() == 1) {
      Files.write(classesJar, jars.get(0));
    } else {                                    // no classes.jar (res-only AAR) or extra libs/*.jar: merge
      Set<String> seen = new HashSet<>();
      try (ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(classesJar))) {
        for (byte[] j : jars) {
          try (ZipInputStream zi = new ZipInputStream(new ByteArrayInputStream(j))) {
            for (ZipEntry e; (e = zi.getNextEntry()) != null; ) {
              // The first jar that holds a name wins; later duplicates are skipped, since
              // ZipOutputStream throws on a repeated entry.
              if (e.isDirectory() || !seen.add(e.getName())) continue;
              zo.putNextEntry(new ZipEntry(e.getName()));
              zi.transferTo(zo);
              zo.closeEntry();
            }
          }
        }
        // ZipOutputStream refuses to close with no entries (ZipException), so a res-only AAR whose
        // jars held only directories still gets a placeholder entry and a valid, empty
        // classes.jar.
        if (seen.isEmpty()) { zo.putNextEntry(new ZipEntry("META-INF/EMPTY")); zo.closeEntry(); }
      }
    }
  }

  /**
   * Matches a -vNN qualifier ending the dir name or followed by another qualifier: values-v31 and
   * values-night-v31 match, values-v31x does not.
   */
  static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)(?:-|$)");

  /** res/values-v31/x.xml with frameworkApi=29 -> true */
  static boolean tooNew(String entry, int maxApi) {
    String[] parts = entry.split("/");
    if (parts.length < 3) return false;
    Matcher m = API_QUALIFIER.matcher(parts[1]);
    return m.find() && Integer.parseInt(m.group(1)) > maxApi;
  }

  // ---- aapt v1 compatibility --------------------------------------------------------------------
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  /**
   * Two alternatives because format may stand before or after name="android:..."; group 1+2 or 3+4
   * is the tag without format.
   */
  static final Pattern ANDROID_ATTR_WITH_FORMAT =
      Pattern.compile("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*?\\bname=\"android:[^\"]+\"[^>]*>)"
          + "|(<attr\\b[^>]*?\\bname=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"([^>]*>)");
  /**
   * Needs a % (optionally %p) after the number, e.g. 30% or -50%p; plain 30dp dimens are left
   * alone.
   */
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen(\\s[^>]*)>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
  /**
   * Also eats the line's indentation and one line ending, so a removed definition leaves no blank
   * line.
   */
  static final Pattern MACRO_DEF = Pattern.compile("[ \\t]*<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>[ \\t]*\\r?\\n?");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern DECLARED_ID = Pattern.compile(
      "<item\\b[^>]*\\btype=\"id\"[^>]*\\bname=\"([^\"]+)\"|<item\\b[^>]*\\bname=\"([^\"]+)\"[^>]*\\btype=\"id\"");

  /**
   * aapt2-only syntax found in AGP-built AARs that aapt v1 rejects, rewritten in place:
   *  - <id name="x"/> in values          -> <item type="id" name="x"/>
   *      ("Found tag id where item is expected"; lifecycle-runtime 2.3+ and many others)
   *  - <attr name="android:x" format="..."/> in a declare-styleable -> format dropped
   *      ("Attribute "android:translationX" has already been defined"; constraintlayout 2.1)
   *  - <dimen name="x">30%</dimen>       -> <item type="dimen" format="fraction" name="x">30%</item>
   *      ("Fraction types not allowed"; material 1.5+ m3_* dimens)
   *  - <macro name="m">?attr/colorSurface</macro> + @macro/m  -> @macro/m replaced by the value
   *      ("Found tag macro where item is expected"; material 1.9+, aapt2 expands macros at compile time)
   *  - @id/x used in a layout before the android:id="@+id/x" that defines it
   *      ("No resource found that matches the given name"; material 1.6 layouts, ConstraintLayout
   *       forward references) -> every @+id/x of the res dir is pre-declared in values/zz_aapt1_ids.xml
   */
  static void normalize(Path res) throws IOException {
    Set<String> plusIds = new TreeSet<>();
    Set<String> declared = new HashSet<>();
    List<Path> files;
    try (Stream<Path> w = Files.walk(res)) { files = w.filter(Files::isRegularFile).collect(Collectors.toList()); }
    Map<String, String> macros = new HashMap<>();
    for (Path f : files) {
      // Macros are gathered from every values file before any reference is expanded, so a
      // reference may sit in a file walked before its definition. The definitions are removed
      // because aapt v1 rejects the tag.
      if (!f.toString().endsWith(".xml") || !f.getParent().getFileName().toString().startsWith("values")) continue;
      String s = Files.readString(f, StandardCharsets.UTF_8);
      if (!s.contains("<macro")) continue;
      Matcher m = MACRO_DEF.matcher(s);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      Files.writeString(f, MACRO_DEF.matcher(s).replaceAll(""), StandardCharsets.UTF_8);
    }
    for (Path f : files) {
      if (!f.toString().endsWith(".xml")) continue;
      String s = Files.readString(f, StandardCharsets.UTF_8);
      String t = s;
      // At most 5 rounds: deeper nesting keeps a @macro/ reference. Unknown names are left as they
      // are. Quotes become &quot; because the value lands inside an attribute.
      for (int i = 0; i < 5 && !macros.isEmpty() && t.contains("@macro/"); i++) {   // macros may nest
        t = MACRO_REF.matcher(t).replaceAll(r -> Matcher.quoteReplacement(
            macros.getOrDefault(r.group(1), r.group()).replace("\"", "&quot;")));
      }
      if (f.getParent().getFileName().toString().startsWith("values")) {
        t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
        t = FRACTION_DIMEN.matcher(t).replaceAll("<item type=\"dimen\" format=\"fraction\"$1>$2</item>");
        Matcher m = ANDROID_ATTR_WITH_FORMAT.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          String rep = m.group(1) != null ? m.group(1) + m.group(2) : m.group(3) + m.group(4);
          m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        t = sb.toString();
        // Read from the rewritten text, so ids converted from <id name> just above already count
        // as declared.
        Matcher d = DECLARED_ID.matcher(t);
        while (d.find()) declared.add(d.group(1) != null ? d.group(1) : d.group(2));
      }
      Matcher m = PLUS_ID.matcher(t);
      while (m.find()) plusIds.add(m.group(1));
      if (!t.equals(s)) Files.writeString(f, t, StandardCharsets.UTF_8);
    }
    // Only ids that no values file declares are written, so none is declared twice.
    plusIds.removeAll(declared);
    if (!plusIds.isEmpty()) {
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String id : plusIds) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
      sb.append("</resources>\n");
      Files.createDirectories(res.resolve("values"));
      Files.writeString(res.resolve("values/zz_aapt1_ids.xml"), sb.toString());
    }
  }

  static Path copyNormalized(Path src, Path dst, int frameworkApi, Set<String> dropped) throws IOException {
    deleteTree(dst);
    try (Stream<Path> w = Files.walk(src)) {
      for (Path p : (Iterable<Path>) w::iterator) {
        // Separators turned to '/' so tooNew()'s split works on every platform.
        String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
        // Only files are dropped; the directory itself is still created, left empty. tooNew()
        // needs the "res/" prefix so parts[1] is the qualified dir.
        if (Files.isRegularFile(p) && tooNew("res/" + rel, frameworkApi)) { dropped.add("app/" + rel); continue; }
        Path t = dst.resolve(rel);
        if (Files.isDirectory(p)) Files.createDirectories(t);
        else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    normalize(dst);
    return dst;
  }

  // ---- R classes ----------------------------------------------------------------------------------
  /** aapt --output-text-symbols / AAR R.txt: "int attr foo 0x7f010000", "int[] styleable X { 0x.., 0x.. }" */
  static final class Symbols {
    /**
     * Types sorted so generated R files are stable; names keep file order.
     */
    final Map<String, Map<String, String[]>> byType = new TreeMap<>();   // type -> name -> {javaType, value}

    void addAll(Symbols o) {
      // For a name present in both, the later set's entry replaces the earlier.
      o.byType.forEach((t, m) -> byType.computeIfAbsent(t, k -> new LinkedHashMap<>()).putAll(m));
    }

    static Symbols read(Path f) throws IOException {
      Symbols s = new Symbols();
      for (String line : Files.readAllLines(f)) {
        // Limit 4 keeps a styleable value "{ 0x.., 0x.. }" whole in p[3]; lines with fewer tokens
        // are skipped.
        String[] p = line.trim().split("\\s+", 4);
        if (p.length < 4) continue;
        s.byType.computeIfAbsent(p[1], k -> new LinkedHashMap<>()).put(p[2], new String[] {p[0], p[3]});
      }
      return s;
    }
  }

  static int writeR(String pkg, Symbols all, Symbols wanted, Path gen, List<String> missingLog) throws IOException {
    int missing = 0;
    StringBuilder sb = new StringBuilder();
    sb.append("/* generated by src/build/PrepareAndroid.java from aapt's R.txt; ids identical to the app's R */\n");
    sb.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, Map<String, String[]>> t : wanted.byType.entrySet()) {
      if (t.getKey().equals("macro")) continue;   // compile-time only, expanded by normalize()
      Map<String, String[]> have = all.byType.getOrDefault(t.getKey(), Map.of());
      sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ")
          .append(t.getKey()).append("() {}\n");
      for (Map.Entry<String, String[]> e : t.getValue().entrySet()) {
        String[] v = have.get(e.getKey());
        if (v == null) {
          // not in the merged table: only defined in a dropped -v31+ dir, or (old AARs have
          // transitive R.txt files) a resource of a dependency version that no longer has it.
          // Left out, like AGP does: code touching it fails fast with NoSuchFieldError.
          missing++;
          missingLog.add(pkg + " " + t.getKey() + " " + e.getKey());
          continue;
        }
        // The value is copied as text; for int[] it is the "{ ... }" initializer itself.
        sb.append("    public static final ").append(v[0]).append(' ').append(e.getKey()).append(" = ")
            .append(v[1]).append(";\n");
      }
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb.toString());
    return missing;
  }

  // ---- helpers ------------------------------------------------------------------------------------
  static String manifestPackage(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    // DOTALL lets the attributes span lines; only the first package= on the manifest tag counts.
    Matcher m = Pattern.compile("<manifest\\b[^>]*?\\bpackage=\"([^\"]+)\"", Pattern.DOTALL)
        .matcher(Files.readString(manifest, StandardCharsets.UTF_8));
    return m.find() ? m.group(1) : null;
  }

  static Path safe(Path dir, String entry) {
    Path t = dir.resolve(entry).normalize();
    if (!t.startsWith(dir)) throw new IllegalArgumentException("bad zip entry " + entry);
    return t;
  }

  static void statTree(Path root, StringBuilder fp) throws IOException {
    // A missing dir still leaves a line, so creating it later changes the stamp.
    if (!Files.isDirectory(root)) { fp.append(root).append(" -\n"); return; }
    // Sorted so the walk order cannot change the hash.
    try (Stream<Path> w = Files.walk(root)) { w.sorted().forEach(p -> fp.append(stat(p)).append('\n')); }
  }

  static String stat(Path p) {
    try {
      if (!Files.exists(p)) return p + " -";
      return p + " " + Files.size(p) + " " + Files.getLastModifiedTime(p).toMillis();
    } catch (IOException e) { return p + " ?"; }
  }

  static String sha1(String s) throws Exception {
    byte[] d = MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
    StringBuilder sb = new StringBuilder();
    // Two hex digits per byte, e.g. 0x0a -> "0a"; 20 bytes give 40 characters.
    for (byte b : d) sb.append(String.format("%02x", b));
    return sb.toString();
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> w = Files.walk(p)) {
      // Reverse order puts children before their parent, so each directory is empty when deleted.
      for (Path q : w.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }

  // ---- view binding ---------------------------------------------------------------------------
  /**
   * Minimal equivalent of AGP's view binding generator: for every app layout (all layout*
   * configurations merged) a <appPackage>.databinding.<Name>Binding implementing
   * androidx.viewbinding.ViewBinding, with a field per view that has android:id="@+id/..."
   * (@Nullable if absent in some configuration), getRoot(), inflate(...) and bind(View).
   * Handles <include android:id> of another bound layout, <merge> roots, <view class=...>,
   * tools:viewBindingIgnore="true". Not handled: <fragment>, data binding (<layout> roots).
   */
  static final class ViewBindingGen {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    static final String TOOLS = "http://schemas.android.com/tools";

    static final class V { String id, type, include; boolean root; }

    static final Pattern BINDING_IMPORT = Pattern.compile("import\\s+([\\w.]+)\\.databinding\\.(\\w+Binding)\\b");

    /**
     * A binding class is written for each layout that the compiled sources import as
     * <part>.databinding.<Name>Binding and whose class is not in the tree already, in that part's
     * databinding package.
     */
    static int generate(List<Path> resDirs, Path base) throws Exception {
      Path src = base.resolve(opt.getOrDefault("srcOut", "target/generated-sources/app"));
      Path tree = base.resolve(opt.getOrDefault("sources", "src/main/java"));
      Map<String, Set<String>> wanted = new TreeMap<>();   // class name -> packages importing it
      try (Stream<Path> w = Files.walk(src)) {
        for (Path f : w.filter(Files::isRegularFile).collect(Collectors.toList())) {
          Matcher m = BINDING_IMPORT.matcher(Files.readString(f));
          while (m.find()) {
            // A binding class already written by hand in the source tree is not generated.
            if (!Files.exists(tree.resolve(m.group(1).replace('.', '/') + "/databinding/" + m.group(2) + ".java"))) {
              wanted.computeIfAbsent(m.group(2), k -> new TreeSet<>()).add(m.group(1));
            }
          }
        }
      }
      Map<String, List<List<V>>> layouts = new TreeMap<>();   // name -> per configuration
      Map<String, String> rootTags = new HashMap<>();
      Set<String> ignored = new HashSet<>();
      javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      for (Path res : resDirs) {
        if (!Files.isDirectory(res)) continue;
        try (Stream<Path> dirs = Files.list(res)) {
          for (Path d : dirs.filter(x -> x.getFileName().toString().matches("layout(-.*)?")).collect(Collectors.toList())) {
            try (Stream<Path> ls = Files.list(d)) {
              for (Path x : ls.filter(q -> q.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String name = x.getFileName().toString().replaceFirst("\\.xml$", "");
                org.w3c.dom.Element root = f.newDocumentBuilder().parse(x.toFile()).getDocumentElement();
                // One ignored or data-binding configuration removes the layout from all
                // configurations.
                if ("true".equals(root.getAttributeNS(TOOLS, "viewBindingIgnore"))) { ignored.add(name); continue; }
                if (root.getTagName().equals("layout")) { ignored.add(name); continue; }   // data binding
                List<V> views = new ArrayList<>();
                collect(root, true, views);
                layouts.computeIfAbsent(name, k -> new ArrayList<>()).add(views);
                // Configurations with different root tags fall back to View.
                rootTags.merge(name, root.getTagName(), (a, b) -> a.equals(b) ? a : "View");
              }
            }
          }
        }
      }
      layouts.keySet().removeAll(ignored);
      // a binding that refers to the binding of an included layout needs that class in its package too
      for (boolean grew = true; grew; ) {
        grew = false;
        for (Map.Entry<String, List<List<V>>> e : layouts.entrySet()) {
          for (String pkg : new ArrayList<>(wanted.getOrDefault(camel(e.getKey(), true) + "Binding", Set.of()))) {
            for (List<V> views : e.getValue()) {
              for (V v : views) {
                // Layouts with a <merge> root get no field of their own, the same rule as in
                // write().
                if (v.include == null || !layouts.containsKey(v.include) || "merge".equals(rootTags.get(v.include))) continue;
                String c = camel(v.include, true) + "Binding";
                if (Files.exists(tree.resolve(pkg.replace('.', '/') + "/databinding/" + c + ".java"))) continue;
                grew |= wanted.computeIfAbsent(c, k -> new TreeSet<>()).add(pkg);
              }
            }
          }
        }
      }
      int n = 0;
      for (Map.Entry<String, List<List<V>>> e : layouts.entrySet()) {
        for (String pkg : wanted.getOrDefault(camel(e.getKey(), true) + "Binding", Set.of())) {
          Path outDir = src.resolve(pkg.replace('.', '/')).resolve("databinding");
          Files.createDirectories(outDir);
          write(e.getKey(), e.getValue(), rootTags.get(e.getKey()), layouts.keySet(), rootTags, pkg, outDir);
          n++;
        }
      }
      return n;
    }

    static void collect(org.w3c.dom.Element el, boolean isRoot, List<V> out) {
      String tag = el.getTagName();
      String id = el.getAttributeNS(ANDROID, "id");
      if (id.startsWith("@+id/") || id.startsWith("@id/")) {
        V v = new V();
        v.id = id.substring(id.indexOf('/') + 1);
        v.root = isRoot;
        if (tag.equals("include")) {
          String l = el.getAttribute("layout");
          // layout="@layout/foo" -> "foo".
          v.include = l.substring(l.indexOf('/') + 1);
        } else {
          v.type = viewClass(tag, el);
        }
        // Reads as (not fragment and has a type) or is an include; an <include> is kept without a
        // type.
        if (!tag.equals("fragment") && v.type != null || v.include != null) out.add(v);
      }
      for (org.w3c.dom.Node c = el.getFirstChild(); c != null; c = c.getNextSibling()) {
        if (c instanceof org.w3c.dom.Element) collect((org.w3c.dom.Element) c, false, out);
      }
    }

    static String viewClass(String tag, org.w3c.dom.Element el) {
      if (tag.equals("view")) { String c = el.getAttribute("class"); return c.isEmpty() ? "android.view.View" : c; }
      if (tag.equals("merge") || tag.equals("fragment") || tag.equals("requestFocus") || tag.equals("tag")) return null;
      if (tag.contains(".")) return tag;
      switch (tag) {
        // A bare tag maps to its platform package, e.g. TextView -> android.widget.TextView.
        case "View": case "ViewGroup": case "ViewStub": case "SurfaceView": case "TextureView": return "android.view." + tag;
        case "WebView": return "android.webkit." + tag;
        default: return "android.widget." + tag;
      }
    }

    /**
     * ("activity_main", true) -> "ActivityMain", ("my_button", false) -> "myButton"; separators at
     * the start are skipped without upper-casing ("_x", false -> "x").
     */
    static String camel(String s, boolean upper) {
      StringBuilder b = new StringBuilder();
      boolean up = upper;
      for (char c : s.toCharArray()) {
        if (c == '_' || c == '.' || c == '-') { up = b.length() > 0 || upper; continue; }
        b.append(up ? Character.toUpperCase(c) : c);
        up = false;
      }
      return b.toString();
    }

    static void write(String name, List<List<V>> configs, String rootTag, Set<String> bound,
                      Map<String, String> rootTags, String pkg, Path outDir) throws IOException {
      String cls = camel(name, true) + "Binding";
      boolean merge = rootTag.equals("merge");
      // rootTag is "View" when configurations disagree; el may be null since only <view> reads it.
      String rootType = merge || rootTag.equals("view") || rootTag.equals("View")
          ? "android.view.View" : rootTag.contains(".") ? rootTag : viewClass(rootTag, null);
      // merge ids of all configurations: type must agree, else View; missing somewhere -> @Nullable
      Map<String, V> fields = new LinkedHashMap<>();
      Map<String, Integer> seen = new HashMap<>();
      for (List<V> views : configs) {
        Set<String> here = new HashSet<>();
        for (V v : views) {
          if (v.include != null && (!bound.contains(v.include) || "merge".equals(rootTags.get(v.include)))) continue;
          // An id repeated in one configuration counts once there, and the first occurrence is
          // kept.
          if (!here.add(v.id)) continue;
          seen.merge(v.id, 1, Integer::sum);
          V cur = fields.get(v.id);
          if (cur == null) { fields.put(v.id, v); continue; }
          // Disagreeing type or include turns the field into a plain View, root only if root in
          // both.
          if (!Objects.equals(cur.type, v.type) || !Objects.equals(cur.include, v.include)) {
            V w = new V(); w.id = v.id; w.type = "android.view.View"; w.root = cur.root && v.root; fields.put(v.id, w);
          }
        }
      }
      StringBuilder b = new StringBuilder();
      b.append("// generated by src/build/PrepareAndroid.java (view binding) from res/layout*/").append(name).append(".xml\n");
      b.append("package ").append(pkg).append(".databinding;\n\n");
      b.append("import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n");
      b.append("import androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\n");
      b.append("import androidx.viewbinding.ViewBinding;\nimport androidx.viewbinding.ViewBindings;\n");
      b.append("import ").append(pkg).append(".R;\n\n");
      b.append("public final class ").append(cls).append(" implements ViewBinding {\n");
      b.append("  @NonNull\n  private final ").append(rootType).append(" rootView;\n");
      List<String[]> fs = new ArrayList<>();   // {fieldType, fieldName, id, nullable, include, root}
      for (V v : fields.values()) {
        // E.g. two configurations with the id in one only: 1 < 2, so @Nullable.
        boolean nullable = seen.get(v.id) < configs.size();
        String type = v.include != null ? camel(v.include, true) + "Binding" : v.type;
        fs.add(new String[] {type, camel(v.id, false), v.id, String.valueOf(nullable), v.include, String.valueOf(v.root)});
        b.append(nullable ? "  @Nullable\n" : "  @NonNull\n").append("  public final ").append(type).append(' ')
            .append(camel(v.id, false)).append(";\n");
      }
      b.append("\n  private ").append(cls).append("(@NonNull ").append(rootType).append(" rootView");
      for (String[] x : fs) b.append(", ").append(x[0]).append(' ').append(x[1]);
      b.append(") {\n    this.rootView = rootView;\n");
      for (String[] x : fs) b.append("    this.").append(x[1]).append(" = ").append(x[1]).append(";\n");
      b.append("  }\n\n  @Override\n  @NonNull\n  public ").append(rootType).append(" getRoot() {\n    return rootView;\n  }\n\n");
      if (merge) {
        b.append("  @NonNull\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {\n");
        // A <merge> layout needs a parent to inflate into.
        b.append("    if (parent == null) throw new NullPointerException(\"parent\");\n");
        b.append("    inflater.inflate(R.layout.").append(name).append(", parent);\n    return bind(parent);\n  }\n\n");
      } else {
        b.append("  @NonNull\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater) {\n");
        b.append("    return inflate(inflater, null, false);\n  }\n\n");
        b.append("  @NonNull\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {\n");
        // Inflated without attaching, then added by hand, so root is always the layout's own view;
        // attachToParent=true with a null parent throws.
        b.append("    View root = inflater.inflate(R.layout.").append(name).append(", parent, false);\n");
        b.append("    if (attachToParent) parent.addView(root);\n    return bind(root);\n  }\n\n");
      }
      StringBuilder body = new StringBuilder();
      int checks = 0;
      for (String[] x : fs) {
        body.append("      id = R.id.").append(x[2]).append(";\n");
        // The root element's own id: the field is the root view itself.
        if (Boolean.parseBoolean(x[5]) && x[4] == null) {
          body.append("      ").append(x[0]).append(' ').append(x[1]).append(" = (").append(x[0]).append(") rootView;\n");
          continue;
        }
        if (x[4] != null) {
          body.append("      View ").append(x[1]).append("View = ViewBindings.findChildViewById(rootView, id);\n");
          body.append("      ").append(x[0]).append(' ').append(x[1]).append(" = ").append(x[1]).append("View == null ? null : ")
              .append(x[0]).append(".bind(").append(x[1]).append("View);\n");
        } else {
          body.append("      ").append(x[0]).append(' ').append(x[1]).append(" = ViewBindings.findChildViewById(rootView, id);\n");
        }
        // A required view that is missing leaves the labeled block; id still holds its resource id
        // for the message.
        if (!Boolean.parseBoolean(x[3])) { body.append("      if (").append(x[1]).append(" == null) break missingId;\n"); checks++; }
      }
      body.append("      return new ").append(cls).append("(").append(merge ? "rootView" : "(" + rootType + ") rootView");
      for (String[] x : fs) body.append(", ").append(x[1]);
      body.append(");\n");
      b.append("  @NonNull\n  public static ").append(cls).append(" bind(@NonNull View rootView) {\n");
      // Without checks there is no labeled block, so body is re-indented from six spaces to four;
      // replaceFirst handles the first line, which follows no newline.
      if (checks == 0) {
        b.append("    if (rootView == null) throw new NullPointerException(\"rootView\");\n    int id;\n");
        b.append(body.toString().replace("\n      ", "\n    ").replaceFirst("^      ", "    ")).append("  }\n}\n");
      } else {
        b.append("    int id;\n    missingId: {\n").append(body).append("    }\n");
        b.append("    String missingId = rootView.getResources().getResourceName(id);\n");
        b.append("    throw new NullPointerException(\"Missing required view with ID: \".concat(missingId));\n  }\n}\n");
      }
      Files.writeString(outDir.resolve(cls + ".java"), b.toString());
    }
  }
}
