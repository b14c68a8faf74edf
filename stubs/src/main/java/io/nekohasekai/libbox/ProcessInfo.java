// Stand-in for io.nekohasekai.libbox.ProcessInfo (sing-box core, not served): owner of a Connection.
package io.nekohasekai.libbox;

import java.util.ArrayList;
import java.util.List;

public final class ProcessInfo {
    List<String> packageNames = new ArrayList<>();
    int userID = -1;

    public StringIterator packageNames() { return new StringList(packageNames); }
    public int getUserID() { return userID; }
}
