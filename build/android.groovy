// Runs in generate-sources (gmavenplus). Makes AAR dependencies usable without the Android SDK/Gradle:
//  1. unpacks every <type>aar</type> dependency to target/aar/<groupId>-<artifactId>-<version>/
//  2. points that artifact at its classes.jar and marks it "added to classpath", so kotlinc, javac
//     and Surefire all see it (Maven's default handler for the unknown type "aar" leaves it off)
//  3. runs Debian's aapt over src/main/res + every AAR's res/, generating R.java for the app package
//     and for every library package whose R.txt is non-empty, and the resources apk for Robolectric
//  4. writes com/android/tools/test_config.properties (read by Robolectric) to a test resource dir
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.model.Resource

def target = new File(project.build.directory)
def aarRoot = new File(target, "aar")
def genR = new File(target, "generated-sources/r")
def aaptOut = new File(target, "aapt")
def testCfgDir = new File(target, "generated-test-resources/robolectric")
def props = new Properties()
props.putAll(project.properties); props.putAll(session.userProperties)   // -Dx=y on the command line wins
String appPackage = props.getProperty("android.package")
String frameworkRes = props.getProperty("android.framework.res")
// Packages that already have a hand-written R.java in src/main/java: don't generate a second one.
Set<String> skipRPackages = (props.getProperty("android.skipRPackages") ?: "").split(/[,\s]+/).findAll { it } as Set

def handler = new DefaultArtifactHandler("aar")
handler.extension = "aar"; handler.language = "java"; handler.addedToClasspath = true

def libRes = []          // res dirs in dependency order
def libPackages = [] as LinkedHashSet
long t0 = System.currentTimeMillis()
project.artifacts.findAll { it.type == "aar" }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    def stamp = new File(dir, ".unpacked")
    if (!stamp.exists() || stamp.lastModified() < a.file.lastModified()) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(a.file).withCloseable { zf ->
            zf.entries().each { e ->
                def out = new File(dir, e.name)
                if (!out.canonicalPath.startsWith(dir.canonicalPath)) return
                if (e.isDirectory()) { out.mkdirs(); return }
                out.parentFile.mkdirs()
                out.withOutputStream { os -> zf.getInputStream(e).withCloseable { os << it } }
            }
        }
        if (!new File(dir, "classes.jar").exists()) {     // a resource-only AAR: give it an empty jar
            new java.util.jar.JarOutputStream(new FileOutputStream(new File(dir, "classes.jar"))).close()
        }
        stamp.text = a.file.path
    }
    if (new File(dir, "libs").isDirectory() && new File(dir, "libs").list().length > 0)
        log.warn("AAR ${a} has libs/*.jar which are NOT on the classpath")
    a.file = new File(dir, "classes.jar")
    a.artifactHandler = handler
    if (a.scope in ["compile", "runtime", "provided"]) {
        def res = new File(dir, "res")
        if (res.isDirectory() && res.list().length > 0) libRes << res
        def rtxt = new File(dir, "R.txt")
        def manifest = new File(dir, "AndroidManifest.xml")
        if (rtxt.exists() && rtxt.length() > 0 && manifest.exists()) {
            def pkg = (manifest.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null }
            if (pkg && pkg != appPackage && !(pkg in skipRPackages)) libPackages << pkg
        }
    }
}
// R classes wanted for packages that have no AAR here (e.g. a vendored library whose code uses its own R)
(props.getProperty("android.extraRPackages") ?: "").split(/[,:\s]+/).findAll { it && it != appPackage && !(it in skipRPackages) }.each { libPackages << it }
log.info("AARs unpacked/patched in ${System.currentTimeMillis() - t0} ms; ${libRes.size()} res dirs, ${libPackages.size()} R packages")


// ---- make AAPT2-era library resources digestible for Debian's aapt (aapt1) ----
// (a) <id name="x"/>            -> <item type="id" name="x"/>
// (b) <macro name="m">v</macro> -> removed; every @macro/m is replaced by v (AAPT2 macros are textual)
// (c) <attr format=".." name="android:x"/> inside declare-styleable -> format dropped (aapt1: "already defined")
// (d) attributes/items naming framework attrs that API 29's framework-res lacks -> removed (see android.stripFrameworkAttrs)
// framework attrs known to the runtime (android-all, API 35) but not to API 29's framework-res.apk
def androidAll = project.artifacts.find { it.groupId == "org.robolectric" && it.artifactId == "android-all" }
def fwAttrIds = [:]   // name -> id (API 35)
new URLClassLoader([androidAll.file.toURI().toURL()] as URL[], (ClassLoader) null).withCloseable { cl ->
    cl.loadClass('android.R$attr').fields.each { fwAttrIds[it.name] = it.getInt(null) }
}
def api29AttrsFile = new File(aarRoot, "framework-res-attrs.txt")
if (!api29AttrsFile.exists()) {
    aarRoot.mkdirs()
    def p = new ProcessBuilder(["aapt", "dump", "resources", frameworkRes]).redirectErrorStream(true).start()
    def names = [] as TreeSet
    p.inputStream.eachLine { l -> def m = (l =~ /spec resource 0x0101[0-9a-f]{4} android:attr\/(\w+)/); if (m.find()) names << m.group(1) }
    p.waitFor()
    api29AttrsFile.text = names.join("\n")
}
Set<String> stripAttrs = (fwAttrIds.keySet() - (api29AttrsFile.readLines() as Set)) as Set
def styleableAdds = [] as LinkedHashSet   // "Styleable:attr" pairs whose android:attr must be re-added to R.styleable
def compatRes = []
def macros = [:]
libRes.each { res ->
    res.eachFileRecurse { f ->
        if (f.name.endsWith(".xml") && f.parentFile.name.startsWith("values")) {
            (f.text =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
        }
    }
}
String expandMacros(String t, Map macros) {
    for (int i = 0; i < 10 && t.contains("@macro/"); i++)
        t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros.containsKey(n) ? java.util.regex.Matcher.quoteReplacement(macros[n]) : all }
    return t
}
def stripPattern = stripAttrs ? java.util.regex.Pattern.compile('\\s+android:(' + stripAttrs.join('|') + ')="[^"]*"') : null
def stripItem = stripAttrs ? java.util.regex.Pattern.compile('(?s)<item\\s+name="android:(' + stripAttrs.join('|') + ')"\\s*>.*?</item>|<attr\\s+name="android:(' + stripAttrs.join('|') + ')"\\s*/>') : null
libRes.each { res ->
    def out = new File(res.parentFile, "res-aapt1")
    def stamp = new File(out, ".stamp")
    def key = "v8 " + stripAttrs.sort().join(",") + " " + macros.size()
    if (!(stamp.exists() && stamp.text == key)) {
        out.deleteDir()
        def ids = [] as TreeSet
        def declaredIds = [] as Set
        def libAdds = [] as LinkedHashSet
        res.eachFileRecurse { f ->
            if (f.isDirectory()) return
            // (e) resource dirs qualified for API 30+ (values-v31, color-v31, ...) cannot compile against
            //     API 29 framework-res (@android:color/system_*, android:lStar, ...): leave them out.
            def vq = (f.parentFile.name =~ /-v(\d+)(-|$)/)
            if (vq.find() && (vq.group(1) as int) > 29) return
            def rel = res.toPath().relativize(f.toPath()).toString()
            def dst = new File(out, rel); dst.parentFile.mkdirs()
            if (!f.name.endsWith(".xml")) { java.nio.file.Files.copy(f.toPath(), dst.toPath()); return }
            String t = f.getText("UTF-8")
            String o = t
            if (f.parentFile.name.startsWith("values")) {
                t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/(?s)<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
                // (g) aapt2 accepts fractions in <dimen>; aapt1 needs an explicitly typed item
                t = t.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
                t = t.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*\/>/, '<attr name="$1"/>')
                t = t.replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*\/>/, '<attr name="$1"/>')
            }
            if (t.contains("@macro/")) t = expandMacros(t, macros)
            t = t.replace("@navigation/", "@xml/")
            // (f) aapt1 rejects forward @id/x references: declare every id used in the library up front
            (t =~ /@\+?id\/([A-Za-z0-9_]+)/).each { m -> ids << m[1] }
            if (f.parentFile.name.startsWith("values")) {
                (t =~ /<item\s+type="id"\s+name="([^"]+)"/).each { m -> declaredIds << m[1] }
                (t =~ /<item\s+name="([^"]+)"\s+type="id"/).each { m -> declaredIds << m[1] }
            }
            if (stripPattern && t.contains("android:")) {
                if (f.parentFile.name.startsWith("values")) {
                    (t =~ /(?s)<declare-styleable\s+name="([^"]+)"\s*>(.*?)<\/declare-styleable>/).each { m ->
                        (m[2] =~ /<attr\s+name="android:(\w+)"/).each { am -> if (am[1] in stripAttrs) libAdds << "${m[1]}:${am[1]}" }
                    }
                }
                t = stripPattern.matcher(t).replaceAll(''); t = stripItem.matcher(t).replaceAll('')
            }
            dst.setText(t, "UTF-8")
        }
        new File(out, ".styleable-adds").text = libAdds.join("\n")
        new File(out, "values").mkdirs()
        new File(out, "values/aapt1-ids.xml").text = "<resources>\n" + (ids - declaredIds).collect { "  <item type=\"id\" name=\"${it}\"/>" }.join("\n") + "\n</resources>\n"
        stamp.text = key
    }
    compatRes << out
    new File(out, ".styleable-adds").readLines().findAll { it }.each { styleableAdds << it }
}
libRes = compatRes

// ---- aapt ----
def manifest = new File(project.basedir, "src/main/AndroidManifest.xml")
def appRes = new File(project.basedir, "src/main/res")
def assets = new File(project.basedir, "src/main/assets")
genR.mkdirs(); aaptOut.mkdirs()
def apk = new File(aaptOut, "resources.ap_")
// (simple up-to-date check: rerun when any app res file is newer than the apk)
long appResNewest = 0L
appRes.eachFileRecurse { if (it.lastModified() > appResNewest) appResNewest = it.lastModified() }
appResNewest = Math.max(appResNewest, manifest.lastModified())
// aapt1 does not know the res/navigation type: compile navigation graphs as res/xml and alias R.navigation later
def navNames = [] as TreeSet
def appResCompat = new File(aaptOut, "app-res")
if (!(appResCompat.exists() && appResCompat.lastModified() >= appResNewest)) {
    appResCompat.deleteDir()
    def appIds = [] as TreeSet, appDeclaredIds = [] as Set
    appRes.eachFileRecurse { f ->
        if (f.isDirectory()) return
        def parent = f.parentFile.name
        def rel = appRes.toPath().relativize(f.toPath()).toString()
        if (parent == "navigation" || parent.startsWith("navigation-")) rel = rel.replaceFirst(/^navigation/, "xml")
        def dst = new File(appResCompat, rel); dst.parentFile.mkdirs()
        if (f.name.endsWith(".xml")) {
            def t = f.getText("UTF-8").replace("@navigation/", "@xml/")
            (t =~ /@\+?id\/([A-Za-z0-9_]+)/).each { m -> appIds << m[1] }
            if (parent.startsWith("values")) {
                (t =~ /<item\s+type="id"\s+name="([^"]+)"/).each { m -> appDeclaredIds << m[1] }
                (t =~ /<item\s+name="([^"]+)"\s+type="id"/).each { m -> appDeclaredIds << m[1] }
            }
            dst.setText(t, "UTF-8")
        } else java.nio.file.Files.copy(f.toPath(), dst.toPath())
    }
    // aapt1 rejects forward @id/x references (aapt2 accepts them): declare all ids up front
    new File(appResCompat, "values").mkdirs()
    new File(appResCompat, "values/aapt1-ids.xml").text = "<resources>\n" + (appIds - appDeclaredIds).collect { "  <item type=\"id\" name=\"${it}\"/>" }.join("\n") + "\n</resources>\n"
    appResCompat.setLastModified(System.currentTimeMillis())
}
appRes.eachDir { d -> if (d.name == "navigation" || d.name.startsWith("navigation-")) d.eachFile { navNames << it.name.replaceFirst(/\.xml$/, "") } }
def stampFile = new File(aaptOut, "inputs.txt")
def inputsDesc = (libRes*.path + libPackages).join("\n")
boolean upToDate = apk.exists() && apk.lastModified() > appResNewest && stampFile.exists() && stampFile.text == inputsDesc
if (!upToDate) {
    genR.deleteDir(); genR.mkdirs()
    def cmd = ["aapt", "package", "-f", "-m", "--no-crunch", "--auto-add-overlay",
               "-M", manifest.path, "-I", frameworkRes, "-J", genR.path, "-F", apk.path,
               "--min-sdk-version", "21", "--target-sdk-version", "29",
               "--output-text-symbols", aaptOut.path]
    cmd += ["-S", appResCompat.path]
    libRes.each { cmd += ["-S", it.path] }
    if (assets.isDirectory()) cmd += ["-A", assets.path]
    if (libPackages) cmd += ["--extra-packages", libPackages.join(":")]
    new File(aaptOut, "aapt-command.txt").text = cmd.join(" ")
    long t1 = System.currentTimeMillis()
    def p = new ProcessBuilder(cmd).redirectErrorStream(true).start()
    def text = p.inputStream.text
    int rc = p.waitFor()
    new File(aaptOut, "aapt.log").text = text
    if (rc != 0) {
        log.error(text.readLines().findAll { it.contains("rror") }.take(60).join("\n"))
        throw new RuntimeException("aapt failed (rc=${rc}); full log: ${aaptOut}/aapt.log")
    }
    // re-add stripped framework attrs to their R.styleable arrays with their real (API 35) ids, so library
    // code such as androidx.core's ColorStateListInflaterCompat (R.styleable.ColorStateListItem_android_lStar) links
    if (styleableAdds) {
        def byStyleable = styleableAdds.groupBy { it.split(":")[0] }
        genR.eachFileRecurse { f ->
            if (f.name != "R.java") return
            def lines = f.readLines()
            def out = new ArrayList<String>(lines.size() + 100)
            int i = 0
            while (i < lines.size()) {
                def m = (lines[i] =~ /^(\s*)public static final int\[\] (\w+) = \{\s*$/)
                if (m.find() && byStyleable.containsKey(m.group(2))) {
                    String ind = m.group(1), name = m.group(2)
                    int j = i + 1; def idsTxt = new StringBuilder()
                    while (!lines[j].trim().startsWith("};")) { idsTxt << lines[j] << " "; j++ }
                    def ids = idsTxt.toString().split(/[,\s]+/).findAll { it }.collect { Long.decode(it) as int }
                    def added = byStyleable[name].collect { it.split(":")[1] }.findAll { fwAttrIds[it] != null }
                    def newIds = (ids + added.collect { fwAttrIds[it] }).sort { (it as long) & 0xffffffffL }
                    out << lines[i]; out << (ind + "    " + newIds.collect { String.format("0x%08x", it) }.join(", ")); out << lines[j]
                    i = j + 1
                    // remap the following index constants of this styleable
                    def oldToNew = ids.withIndex().collectEntries { id, k -> [k, newIds.indexOf(id)] }
                    while (i < lines.size() && !(lines[i] =~ /public static final int\[\] /).find() && !lines[i].trim().startsWith("}")) {
                        def c = (lines[i] =~ /^(\s*public static final int ${name}_\w+ = )(\d+);/)
                        if (c.find()) out << c.group(1) + oldToNew[c.group(2) as int] + ";" else out << lines[i]
                        i++
                    }
                    added.each { a -> out << "${ind}public static final int ${name}_android_${a} = ${newIds.indexOf(fwAttrIds[a])};".toString() }
                    continue
                }
                out << lines[i]; i++
            }
            f.text = out.join("\n") + "\n"
        }
        log.info("re-added to R.styleable: ${styleableAdds}")
    }
    // add R.navigation (aliases of the R.xml ids of the navigation graphs) to every generated R.java
    if (navNames) {
        def rtxt = new File(aaptOut, "R.txt").readLines()
        def navFields = navNames.collect { n ->
            def line = rtxt.find { it.startsWith("int xml ${n} ") }
            "        public static final int ${n}=${line.split(' ')[3]};"
        }.join("\n")
        genR.eachFileRecurse { f ->
            if (f.name == "R.java") f.text = f.text.replaceFirst(/public final class R \{/,
                "public final class R {\n    public static final class navigation {\n${java.util.regex.Matcher.quoteReplacement(navFields)}\n    }")
        }
    }
    stampFile.text = inputsDesc
    log.info("aapt ran in ${System.currentTimeMillis() - t1} ms")
} else {
    log.info("aapt output up to date")
}
project.addCompileSourceRoot(genR.path)

// ---- Robolectric config (keys read by org.robolectric.internal.DefaultManifestFactory) ----
def cfg = new File(testCfgDir, "com/android/tools/test_config.properties")
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_merged_assets=${assets.absolutePath}
android_custom_package=${appPackage}
"""
def r = new Resource(); r.directory = testCfgDir.path
project.addTestResource(r)

// ---- gradual bring-up: leave listed files out of compilation while keeping them in src/main/java ----
// build/excluded-sources.txt: one glob per line (relative to src/main/java, '#' comments), e.g.
//   jp/garrivan/papaikuji/growth/**    or    jp/garrivan/papaikuji/Foo.kt
// The kotlin-maven-plugin has no includes/excludes, so the build compiles a hard-linked mirror of
// src/main/java (target/staged-src) that omits the excluded files; both kotlinc and javac use it.
def exclFile = new File(project.basedir, "build/excluded-sources.txt")
if (exclFile.exists()) {
    def srcRoot = new File(project.build.sourceDirectory)
    def staged = new File(target, "staged-src")
    def fs = java.nio.file.FileSystems.default
    def matchers = exclFile.readLines().collect { it.replaceAll(/#.*/, "").trim() }.findAll { it }
            .collect { fs.getPathMatcher("glob:" + it) }
    staged.deleteDir(); staged.mkdirs()
    int kept = 0, dropped = 0
    srcRoot.eachFileRecurse { f ->
        if (f.isDirectory()) return
        def rel = srcRoot.toPath().relativize(f.toPath())
        if (matchers.any { it.matches(rel) }) { dropped++; return }
        def dst = staged.toPath().resolve(rel)
        java.nio.file.Files.createDirectories(dst.parent)
        try { java.nio.file.Files.createLink(dst, f.toPath()) } catch (Exception e) { java.nio.file.Files.copy(f.toPath(), dst) }
        kept++
    }
    project.compileSourceRoots.remove(srcRoot.path)
    project.addCompileSourceRoot(staged.path)
    log.info("excluded-sources.txt: compiling ${kept} files from ${staged}, left out ${dropped}")
}

// stubs/: stand-ins for outside code that no registry serves. stubs/libs is compiled with the app
// (each library's own package); stubs/server (the stand-in for the app's servers) with the tests.
def stubLibs = new File(project.basedir, "stubs/libs")
if (stubLibs.isDirectory()) project.addCompileSourceRoot(stubLibs.path)
def stubServer = new File(project.basedir, "stubs/server")
if (stubServer.isDirectory()) project.addTestCompileSourceRoot(stubServer.path)
