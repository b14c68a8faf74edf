/*
 * Static helpers that turn libbox binding types into Java and Android types. They unwrap a
 * possibly null StringBox, convert a RoutePrefix to an android.net.IpPrefix, drain the string, log
 * and connection iterators into new ArrayLists, and wrap a Java Iterable as a StringIterator.
 */
package unnamed;

import android.net.IpPrefix;

import io.nekohasekai.libbox.Connection;
import io.nekohasekai.libbox.ConnectionIterator;
import io.nekohasekai.libbox.LogEntry;
import io.nekohasekai.libbox.LogIterator;
import io.nekohasekai.libbox.RoutePrefix;
import io.nekohasekai.libbox.StringBox;
import io.nekohasekai.libbox.StringIterator;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public abstract class LibboxConversionsKt {
    public static final String getUnwrap(StringBox $this$unwrap) {
        // A null box gives "" instead of null; a non-null box returns its getValue result
        // unchanged.
        return $this$unwrap == null ? "" : $this$unwrap.getValue();
    }

    /**
     * InetAddress.getByName parses a literal address without a lookup and throws
     * UnknownHostException if it cannot resolve it. IpPrefix rejects an invalid prefix length with
     * IllegalArgumentException.
     */
    public static final IpPrefix toIpPrefix(RoutePrefix $this$toIpPrefix) throws UnknownHostException {
        return new IpPrefix(
                InetAddress.getByName($this$toIpPrefix.address()),
                $this$toIpPrefix.prefix()
        );
    }

    /**
     * Consumes the iterator: elements keep their order, an empty iterator gives an empty list, and
     * the iterator is exhausted afterwards. The LogIterator and ConnectionIterator overloads below
     * work the same way.
     */
    public static final List<String> toList(StringIterator $this$toList) {
        List<String> result = new ArrayList<>();

        while ($this$toList.hasNext()) {
            String element = $this$toList.next();
            result.add(element);
        }

        return result;
    }

    public static final StringIterator toStringIterator(Iterable<String> $this$toStringIterator) {
        // The Iterable is wrapped in an IteratorWrapper rather than copied into a list here.
        return new IteratorWrapper($this$toStringIterator);
    }

    public static final List<LogEntry> toList(LogIterator $this$toList) {
        List<LogEntry> result = new ArrayList<>();

        while ($this$toList.hasNext()) {
            LogEntry element = $this$toList.next();
            result.add(element);
        }

        return result;
    }

    public static final List<Connection> toList(ConnectionIterator $this$toList) {
        List<Connection> result = new ArrayList<>();
        while ($this$toList.hasNext()) {
            Connection element = $this$toList.next();
            result.add(element);
        }
        return result;
    }
}
