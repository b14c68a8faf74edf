/*
 * Builds one Android Path from a group of child path contents according to merge data. During
 * setup, d() moves the path contents that precede this node out of the shared content list and
 * into its children. getPath() then returns an empty path, appends every child path, or combines
 * the first child with the rest using a boolean path operation. Paths a and b are scratch buffers
 * and c is the returned result, so all three are reused across calls.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class b02 implements ni2, h41 {
    public final Path a = new Path();
    public final Path b = new Path();
    public final Path c = new Path();
    public final ArrayList d = new ArrayList<>();
    public final a02 e;

    public b02(a02 mergeData) {
        this.e = mergeData;
    }

    // Combines the first child's path with the union of all later children using the given operation.
    public final void b(Path.Op opParam) {
        // Both scratch paths are reset because they keep data from the previous call: b gathers
        // every child after the first, and a gathers the first child.
        Path path = this.b;
        path.reset();
        Path path2 = this.a;
        path2.reset();
        ArrayList children = this.d;
        // Grouped content contributes each of its inner paths after the group's transform is
        // applied; other content adds its path directly.
        for (int i = children.size() - 1; i >= 1; i--) {
            ni2 pathContent = (ni2) children.get(i);
            if (pathContent instanceof n20) {
                n20 contentGroup = (n20) pathContent;
                ArrayList list = (ArrayList) contentGroup.d();
                for (int j = list.size() - 1; j >= 0; j--) {
                    Path path3 = ((ni2) list.get(j)).getPath();
                    Matrix matrix = contentGroup.d;
                    bm3 masterTransform = contentGroup.l;
                    // When l is set, its matrix from e() is used; otherwise the group's own matrix
                    // is reset to identity, leaving the inner paths unmoved.
                    if (masterTransform != null) {
                        matrix = masterTransform.e();
                    } else {
                        matrix.reset();
                    }
                    path3.transform(matrix);
                    path.addPath(path3);
                }
            } else {
                path.addPath(pathContent.getPath());
            }
        }
        int index = 0;
        // Requires at least one child; with an empty list this access throws.
        ni2 firstContent = (ni2) children.get(0);
        if (firstContent instanceof n20) {
            n20 contentGroup = (n20) firstContent;
            List list = contentGroup.d();
            while (index < ((ArrayList) list).size()) {
                Path path3 = ((ni2) ((ArrayList) list).get(index)).getPath();
                Matrix matrix = contentGroup.d;
                bm3 masterTransform = contentGroup.l;
                if (masterTransform != null) {
                    matrix = masterTransform.e();
                } else {
                    matrix.reset();
                }
                path3.transform(matrix);
                path2.addPath(path3);
                index++;
            }
        } else {
            path2.set(firstContent.getPath());
        }
        // The result is the first child combined with the rest. For example, REVERSE_DIFFERENCE
        // keeps the rest minus the first child.
        this.c.op(path2, path, opParam);
    }

    @Override
    public final void c(List itemsToAdd, List itemsToKeep) {
        // Forwards the same two lists to every child in order.
        int i = 0;
        while (true) {
            ArrayList arrayList = this.d;
            if (i < arrayList.size()) {
                ((ni2) arrayList.get(i)).c(itemsToAdd, itemsToKeep);
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public final void d(ListIterator iterator) {
        // Move back to this content's own position first.
        while (iterator.hasPrevious() && iterator.previous() != this) {
        }
        // Every earlier path content is moved into the children and removed from the list, from
        // nearest to farthest, so children[0] is the content just before this node.
        while (iterator.hasPrevious()) {
            l20 content = (l20) iterator.previous();
            if (content instanceof ni2) {
                this.d.add((ni2) content);
                iterator.remove();
            }
        }
    }

    @Override
    public final Path getPath() {
        Path path = this.c;
        path.reset();
        a02 data = this.e;
        // When b is set, the reset, empty path is returned.
        if (data.b) {
            return path;
        }
        // Mode 0 appends child paths without any operation; modes 1 to 4 map to union, reverse
        // difference, intersect and xor; any other mode leaves the path empty.
        int mode = zf2.y(data.a);
        if (mode == 0) {
            int i = 0;
            while (true) {
                ArrayList arrayList = this.d;
                if (i < arrayList.size()) {
                    path.addPath(((ni2) arrayList.get(i)).getPath());
                    i++;
                } else {
                    return path;
                }
            }
        } else if (mode == 1) {
            b(Path.Op.UNION);
        } else if (mode == 2) {
            b(Path.Op.REVERSE_DIFFERENCE);
        } else if (mode == 3) {
            b(Path.Op.INTERSECT);
        } else {
            if (mode == 4) {
                b(Path.Op.XOR);
            }
        }
        return path;
    }
}
