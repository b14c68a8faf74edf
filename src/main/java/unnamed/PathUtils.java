/*
 * Parses and joins okio paths whose bytes are kq values, supporting both '/' and '\\' separators,
 * drive letters and double-backslash roots. rootLength reports where a root ends, or -1 for a
 * relative path. resolve returns an already-rooted child unchanged, otherwise it joins parent,
 * separator and child into a Buffer and passes it to buildPath. buildPath consumes that buffer,
 * writes a root or drive prefix, then rebuilds the segments with one separator, dropping '.' and
 * empty parts and optionally collapsing '..'.
 */
package unnamed;

import java.util.ArrayList;

import okio.Path;

public abstract class PathUtils {
    public static final kq SLASH;
    public static final kq BACKSLASH;
    public static final kq SLASHES;
    public static final kq DOT;
    public static final kq DOUBLE_DOT;

    static {
        kq empty = kq.c;
        SLASH = StringBytes.encode("/");
        BACKSLASH = StringBytes.encode("\\");
        SLASHES = StringBytes.encode("/\\");
        DOT = StringBytes.encode(".");
        DOUBLE_DOT = StringBytes.encode("..");
    }

    public static final int rootLength(Path p) {
        kq path = p.a;
        if (path.f() == 0) {
            return -1;
        }
        // 47, 92 and 58 are the ASCII codes of '/', '\\' and ':'. A leading '/' gives root length
        // 1, and so does a lone leading backslash.
        if (path.k(0) == 47) {
            return 1;
        }
        if (path.k(0) == 92) {
            if (path.f() <= 2 || path.k(1) != 92) {
                return 1;
            }
            // With two leading backslashes, the root extends to the value path.h returns, or to
            // the whole length when that value is -1.
            int index = path.h(BACKSLASH.j(), 2);
            return index == -1 ? path.f() : index;
        }
        if (path.f() <= 2 || path.k(1) != 58 || path.k(2) != 92) {
            return -1;
        }
        char c = (char) path.k(0);
        // '{' follows 'z' and '[' follows 'Z', so only ASCII letters qualify. For example, "C:\\x"
        // gives 3, while "C:x" or "1:\\x" gives -1.
        if (('a' <= c && c < '{') || ('A' <= c && c < '[')) {
            return 3;
        }
        return -1;
    }

    public static final Path resolve(Path path, Path child, boolean normalize) {
        path.getClass();
        // A child with its own root, or with a non-null b(), replaces the parent entirely rather
        // than being appended.
        if (rootLength(child) != -1 || child.b() != null) {
            return child;
        }
        // The separator comes from the parent first, then from the child, then from the system
        // value Path.b.
        kq slash2 = slashFor(path);
        if (slash2 == null && (slash2 = slashFor(child)) == null) {
            slash2 = slashFromString(Path.b);
        }
        okio.Buffer result = new okio.Buffer();
        result.writeBytes(path.a);
        // The separator is only written after a non-empty parent, so an empty parent does not turn
        // the child into a rooted path.
        if (result.size > 0) {
            result.writeBytes(slash2);
        }
        result.writeBytes(child.a);
        return buildPath(result, normalize);
    }

    public static final kq slashFor(Path path) {
        kq path2 = path.a;
        // When both checks would match, SLASH is returned because it is tested first.
        if (kq.i(path2, SLASH) != -1) {
            return SLASH;
        }
        if (kq.i(path2, BACKSLASH) != -1) {
            return BACKSLASH;
        }
        return null;
    }

    public static final Path buildPath(okio.Buffer buffer2, boolean normalize) {
        okio.Buffer result = new okio.Buffer();
        kq slash2 = null;
        int leadingSlashes = 0;
        while (true) {
            // Consumes and counts leading separators; the first one seen fixes the separator used
            // for the whole result.
            if (buffer2.startsWith(SLASH) || buffer2.startsWith(BACKSLASH)) {
                byte b = buffer2.readByte();
                if (slash2 == null) {
                    slash2 = slashFromByte(b);
                }
                leadingSlashes++;
            } else {
                boolean hasAbsolutePrefix = false;
                // Two or more leading backslashes keep a double-backslash prefix. Any run of
                // forward slashes collapses to a single '/'.
                if (leadingSlashes >= 2 && ObjectsUtils.areEqual(slash2, BACKSLASH)) {
                    hasAbsolutePrefix = true;
                }
                if (hasAbsolutePrefix) {
                    result.writeBytes(slash2);
                    result.writeBytes(slash2);
                } else if (leadingSlashes > 0) {
                    result.writeBytes(slash2);
                } else {
                    // With no leading separator, the separator is taken from the first '/' or '\\'
                    // in the remaining bytes, or from Path.b when there is none.
                    long index = buffer2.indexOfElement(SLASHES);
                    if (slash2 == null) {
                        slash2 = index == -1 ? slashFromString(Path.b) : slashFromByte(buffer2.getByte(index));
                    }
                    // Copies a drive prefix. For "C:\\x" the separator sits at index 2, so "C:\\"
                    // (3 bytes) is copied; for "C:x" only "C:" is copied.
                    if (ObjectsUtils.areEqual(slash2, BACKSLASH) && buffer2.size >= 2 && buffer2.getByte(1L) == 58) {
                        char driveLetter = (char) buffer2.getByte(0L);
                        if (('a' <= driveLetter && driveLetter < '{') || ('A' <= driveLetter && driveLetter < '[')) {
                            if (index == 2) {
                                result.writeFrom(buffer2, 3L);
                            } else {
                                result.writeFrom(buffer2, 2L);
                            }
                        }
                    }
                }
                // True when a root or drive prefix was written; it governs how '..' is treated
                // below.
                boolean containsAbsolutePrefix = result.size > 0;
                ArrayList<kq> parts = new ArrayList<>();
                while (true) {
                    if (buffer2.exhausted()) {
                        break;
                    }
                    long slashIndex = buffer2.indexOfElement(SLASHES);
                    kq part;
                    if (slashIndex == -1) {
                        part = buffer2.readBytes(buffer2.size);
                    } else {
                        part = buffer2.readBytes(slashIndex);
                        buffer2.readByte();
                    }
                    if (ObjectsUtils.areEqual(part, DOUBLE_DOT)) {
                        // A '..' directly after a root cannot go higher and is dropped, so "/../a"
                        // becomes "/a".
                        if (containsAbsolutePrefix && parts.isEmpty()) {
                            continue;
                        }
                        // When normalizing, '..' removes the previous segment unless that segment
                        // is itself '..' in a relative path. For example, "a/b/../c" becomes
                        // "a/c", while "../../x" keeps both '..' segments.
                        if (normalize && (containsAbsolutePrefix || !parts.isEmpty() && !ObjectsUtils.areEqual(CollectionUtils.last(parts), DOUBLE_DOT))) {
                            // Under a double-backslash prefix, the first segment is kept rather
                            // than removed.
                            if (!hasAbsolutePrefix || parts.size() != 1) {
                                ListUtils.removeLast(parts);
                            }
                            continue;
                        }
                        parts.add(part);
                    } else if (!ObjectsUtils.areEqual(part, DOT) && !ObjectsUtils.areEqual(part, kq.c)) {
                        parts.add(part);
                    }
                }
                int i = 0;
                for (int size = parts.size(); i < size; size = size) {
                    if (i > 0) {
                        result.writeBytes(slash2);
                    }
                    result.writeBytes(parts.get(i));
                    i++;
                }
                // An empty result becomes ".", as with "a/.." when normalizing.
                if (result.size == 0) {
                    result.writeBytes(DOT);
                }
                return new Path(result.readBytes(result.size));
            }
        }
    }

    public static final kq slashFromByte(byte p) {
        if (p == 47) {
            return SLASH;
        } else if (p == 92) {
            return BACKSLASH;
        }
        // A byte other than '/' or '\\' is handed to Checks.fail with a message that includes the
        // byte.
        Checks.fail(Logger2.concatNumber(p, "not a directory separator: "));
        return null;
    }

    public static final kq slashFromString(String p) {
        if (ObjectsUtils.areEqual(p, "/")) {
            return SLASH;
        } else if (ObjectsUtils.areEqual(p, "\\")) {
            return BACKSLASH;
        }
        Checks.fail(Logger2.concat("not a directory separator: ", p));
        return null;
    }
}
