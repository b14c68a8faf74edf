// Stand-in for io.nekohasekai.libbox.SetupOptions (sing-box core, not served): the setters App.java calls.
package io.nekohasekai.libbox;

/**
 * Only setters here, while libbox's gomobile class for this struct also has a getter for each
 * field.
 */
public final class SetupOptions {
    String basePath, workingPath, tempPath, crashReportSource;
    boolean fixAndroidStack, debug, oomKillerEnabled, oomKillerDisabled;
    long logMaxLines = 3000, oomMemoryLimit;

    public void setBasePath(String v) { basePath = v; }
    public void setWorkingPath(String v) { workingPath = v; }
    public void setTempPath(String v) { tempPath = v; }
    public void setFixAndroidStack(boolean v) { fixAndroidStack = v; }
    public void setLogMaxLines(long v) { logMaxLines = v; }
    public void setDebug(boolean v) { debug = v; }
    public void setCrashReportSource(String v) { crashReportSource = v; }
    public void setOomKillerEnabled(boolean v) { oomKillerEnabled = v; }
    public void setOomKillerDisabled(boolean v) { oomKillerDisabled = v; }
    public void setOomMemoryLimit(long v) { oomMemoryLimit = v; }
}
