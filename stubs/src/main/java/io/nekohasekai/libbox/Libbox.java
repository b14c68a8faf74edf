// Stand-in for io.nekohasekai.libbox.Libbox, the static entry points of the sing-box core (libbox AAR, not
// served). Setup, locale, config check/format, byte formatting, zip, reports; it moves no traffic.
package io.nekohasekai.libbox;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class Libbox {
    static volatile SetupOptions options;
    static volatile String locale = "en_US";

    private Libbox() {}

    public static void setup(SetupOptions o) {
        options = o;
        for (String p : new String[] {o.basePath, o.workingPath, o.tempPath}) if (p != null) new File(p).mkdirs();
        CommandServer.log(4, "libbox: setup, working path " + o.workingPath);
    }

    public static void reloadSetupOptions(SetupOptions o) {
        options = o;
    }

    /** Accepts tags such as en_US or zh_CN; anything else throws. */
    public static void setLocale(String tag) {
        if (tag == null || !tag.matches("[a-z]{2,3}(_[A-Za-z]{2,4})?")) throw new IllegalArgumentException("unsupported locale: " + tag);
        locale = tag;
    }

    public static String version() {
        return "stand-in";
    }

    public static String goVersion() {
        return "none (JVM " + System.getProperty("java.version") + ")";
    }

    public static void checkConfig(String config) throws Exception {
        parse(config);
    }

    public static StringBox formatConfig(String config) throws Exception {
        parse(config);
        return new StringBox(new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(JsonParser.parseString(config)));
    }

    public static String formatBytes(long n) {
        if (Math.abs(n) < 1024) return n + " B";
        double v = n;
        int u = -1;
        while (Math.abs(v) >= 1024 && u < 4) { v /= 1024; u++; }
        return String.format(Locale.ROOT, "%.2f %s", v, new String[] {"KB", "MB", "GB", "TB", "PB"}[u]);
    }

    public static String formatMemoryBytes(long n) {
        return formatBytes(n);
    }

    /** Zips the files under source (entry names relative to it) into destination; the flag is not used. */
    public static void createZipArchive(String source, String destination, boolean unused) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(destination))) {
            zipTree(zip, new File(source), "");
        }
    }

    private static void zipTree(ZipOutputStream zip, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) throw new IOException("not a directory: " + dir);
        for (File f : files) {
            if (f.isDirectory()) { zipTree(zip, f, prefix + f.getName() + "/"); continue; }
            zip.putNextEntry(new ZipEntry(prefix + f.getName()));
            try (InputStream in = new FileInputStream(f)) { in.transferTo(zip); }
            zip.closeEntry();
        }
    }

    /** The stand-in writes a crash report (crash_reports/TIME/go.log) instead of killing the process. */
    public static void triggerGoPanic() {
        CommandServer.report("crash_reports", "go.log", "panic: triggered by Libbox.triggerGoPanic (stand-in)\n");
    }

    public static CommandClient newStandaloneCommandClient() {
        return new CommandClient(null, null);
    }

    /** Stand-in only: adds a line to the core log (level 0 panic .. 6 trace) that Log clients receive. */
    public static void writeLog(int level, String message) {
        CommandServer.log(level, message);
    }

    /** One JSON object (org.json) whose inbounds/outbounds entries are objects with a type. */
    static JSONObject parse(String config) throws Exception {
        if (config == null) throw new Exception("decode config: empty");
        JSONTokener t = new JSONTokener(config);
        Object v = t.nextValue();
        if (!(v instanceof JSONObject) || t.nextClean() != 0) throw new Exception("decode config: not one JSON object");
        JSONObject root = (JSONObject) v;
        for (String k : new String[] {"inbounds", "outbounds"}) {
            if (!root.has(k)) continue;
            JSONArray a = root.optJSONArray(k);
            if (a == null) throw new Exception("decode config: " + k + ": not an array");
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.optJSONObject(i);
                if (o == null || o.optString("type").isEmpty()) throw new Exception("decode config: " + k + "[" + i + "]: missing type");
            }
        }
        return root;
    }
}
