// Build step (run by build/aapt.sh): prepares the AAR dependencies for plain javac and Debian's aapt.
// For each AAR in <aar-files>/<scope>/: jetify it when it is built against android.support (SmartRefreshLayout 2.x),
// unzip it to <aar>/<scope>/<name>/, rewrite its res XML into what aapt v1 reads, and extract classes.jar and
// libs/*.jar into the class output folder of its scope. Up-to-date AARs are skipped (stamp file).
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

public class AarPrep {
    /**
     * Takes four arguments: the AAR root, the unpack root, the class folder shared by compile and
     * provided, and the test class folder.
     */
    public static void main(String[] a) throws Exception {
        Path in = Paths.get(a[0]), out = Paths.get(a[1]);
        // Map.of gives no fixed order, so scopes run in an unspecified order; compile and provided
        // jars land in one folder.
        Map<String, Path> classesOf = Map.of("compile", Paths.get(a[2]), "provided", Paths.get(a[2]), "test", Paths.get(a[3]));
        for (String scope : classesOf.keySet()) {
            Path dir = in.resolve(scope);
            if (!Files.isDirectory(dir)) continue;
            try (DirectoryStream<Path> aars = Files.newDirectoryStream(dir, "*.aar")) {
                for (Path aar : aars) prepare(aar, out.resolve(scope), classesOf.get(scope));
            }
        }
    }

    static void prepare(Path aar, Path outRoot, Path classes) throws Exception {
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path dest = outRoot.resolve(name), stamp = dest.resolve(".stamp");
        // Redo unless the stamp is at least as new as the AAR, the class folder exists, and the
        // stamp names this same class folder.
        if (Files.exists(stamp) && Files.exists(classes) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0
                && Files.readString(stamp).equals(classes.toString())) return;
        if (!name.startsWith("androidx.") && usesSupportLibrary(aar)) {
            Path jetified = Files.createTempFile(name, ".aar");
            // Only the unique name is kept; the path is freed for the processor to write its
            // output.
            Files.delete(jetified);
            Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null)
                    .transform2(Set.of(new FileMapping(aar.toFile(), jetified.toFile())), true, false);
            // The next run still compares the stamp time with the original AAR, not this temporary
            // copy.
            aar = jetified;
        }
        // Also removes the old stamp, which sits inside dest.
        deleteTree(dest);
        unzip(aar, dest);
        Path res = dest.resolve("res");
        if (Files.isDirectory(res)) {
            try (var files = Files.walk(res)) {
                // Walks all .xml under res, values and layout folders alike.
                for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) fixXml(f);
            }
        }
        Files.createDirectories(classes);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dest.resolve("classes.jar"))) jars.add(dest.resolve("classes.jar"));
        Path libs = dest.resolve("libs");
        if (Files.isDirectory(libs)) try (var s = Files.list(libs)) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
        // Jars share one folder with REPLACE_EXISTING, so a class found in two jars keeps the copy
        // from the jar unpacked last.
        for (Path jar : jars) unzip(jar, classes);
        // Written last, so a run that fails midway is redone next time.
        Files.writeString(stamp, classes.toString());
    }

    /**
     * Decodes each .class as ISO-8859-1, which maps every byte to one char, and searches the raw
     * bytes for the package path; an AAR with no classes.jar gives false.
     */
    static boolean usesSupportLibrary(Path aar) throws IOException {
        try (ZipFile z = new ZipFile(aar.toFile())) {
            ZipEntry e = z.getEntry("classes.jar");
            if (e == null) return false;
            try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) {
                for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                    if (!c.getName().endsWith(".class")) continue;
                    if (new String(jar.readAllBytes(), "ISO-8859-1").contains("android/support/")) return true;
                }
            }
        }
        return false;
    }

    // aapt v1 reads neither <id name=.../>, nor a format on a redeclared android: attr, nor forward @id references.
    static void fixXml(Path f) throws IOException {
        String s = Files.readString(f), t = s;
        t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // The format attribute may come before or after name, so two patterns drop it in either
        // order.
        t = t.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        t = t.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
        // Only in folders whose name starts with layout, such as layout-land, does each quoted
        // @id/ become @+id/, so a reference seen before its declaration still defines the id.
        if (f.getParent().getFileName().toString().startsWith("layout")) t = t.replace("\"@id/", "\"@+id/");
        // Unchanged files are not rewritten, so their times stay as they were.
        if (!t.equals(s)) Files.writeString(f, t);
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                Path p = to.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves the target, and all META-INF entries, are
                // skipped.
                if (!p.startsWith(to) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            // Reverse order puts children before their parents, so each folder is empty when it is
            // deleted.
            for (Path q : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(q);
        }
    }
}
