/*
 * Combines the paths of the contents gathered before it into one result path, either by appending
 * them or by a boolean path operation picked from the model's mode. d walks a list iterator
 * backwards from this object, takes each earlier br and removes it from the list, so those entries
 * are reached only through this merge. g rebuilds and returns the same resultPath object on each
 * call, leaving it empty when model.c is set.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class MergePaths implements br, yq {
    public final et model;
    public final Path firstPath = new Path();
    public final Path remainingPaths = new Path();
    public final Path resultPath = new Path();
    public final List<br> contents = new ArrayList<>();

    public MergePaths(et mergePaths) {
        this.model = mergePaths;
    }

    /**
     * The first content is one operand and all later contents together form the other. Each
     * group's child paths are transformed by the group's transform if it has one, or else by its
     * reset matrix c.
     */
    public final void applyOperation(Path.Op op) {
        remainingPaths.reset();
        firstPath.reset();

        // Stops at index 1 because index 0 is built separately as the first operand.
        for (int i = contents.size() - 1; i >= 1; i--) {
            br content = contents.get(i);

            if (content instanceof sq) {
                sq pathGroup = (sq) content;
                List<br> paths = pathGroup.d();
                for (int j = paths.size() - 1; j >= 0; j--) {
                    Path path = paths.get(j).g();
                    wr transform = pathGroup.k;
                    if (transform != null) {
                        path.transform(transform.e());
                    }else {
                        pathGroup.c.reset();
                        path.transform( pathGroup.c);
                    }
                    remainingPaths.addPath(path);
                }
            } else {
                remainingPaths.addPath(content.g());
            }
        }

        // Expects at least one content; with an empty list get(0) throws.
        br content = contents.get(0);
        if (content instanceof sq) {
            sq pathGroup = (sq) content;
            List<br> paths = pathGroup.d();
            for (int i = 0; i < paths.size(); i++) {
                Path path = paths.get(i).g();
                wr transform = pathGroup.k;
                if (transform != null) {
                    path.transform(transform.e());
                }else {
                    pathGroup.c.reset();
                    path.transform( pathGroup.c);
                }
                firstPath.addPath(path);
            }
        } else {
            // set replaces firstPath's contents, whereas remainingPaths is built up with addPath.
            firstPath.set(content.g());
        }

        resultPath.op(firstPath, remainingPaths, op);
    }

    @Override
    public void c(List<rq> contentsBefore, List<rq> contentsAfter) {
        for (int i = 0; i < contents.size(); i++) {
            contents.get(i).c(contentsBefore, contentsAfter);
        }
    }

    @Override
    public void d(ListIterator<rq> iterator) {
        // Moves the iterator back to this object's own position, so only entries before it are
        // collected.
        while (iterator.hasPrevious() && iterator.previous() != this) {
            // Intentionally empty.
        }
        while (iterator.hasPrevious()) {
            rq content = iterator.previous();
            // The iterator moves backwards, so contents ends up nearest-first: contents.get(0) is
            // the entry just before this one.
            if (content instanceof br) {
                contents.add((br) content);
                iterator.remove();
            }
        }
    }

    @Override
    public Path g() {
        // Reset first because the same Path is returned on every call and would otherwise keep
        // earlier shapes.
        resultPath.reset();
        if (model.c) {
            return resultPath;
        }

        // Mode by ordinal: 0 appends all paths, the others combine them with a path operation.
        switch (model.b.ordinal()) {
            case 0:
                for (int i = 0; i < contents.size(); i++) {
                    resultPath.addPath(contents.get(i).g());
                }
                break;
            case 1:
                applyOperation(Path.Op.UNION);
                break;
            case 2:
                applyOperation(Path.Op.REVERSE_DIFFERENCE);
                break;
            case 3:
                applyOperation(Path.Op.INTERSECT);
                break;
            case 4:
                applyOperation(Path.Op.XOR);
                break;
            default:
                break;
        }
        return resultPath;
    }
}
