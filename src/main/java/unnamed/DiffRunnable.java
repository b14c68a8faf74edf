/*
 * Runs one of two jobs, picked by the constructor. Mode 1 gives the first size views of two view
 * lists the names at the same indices of two name lists. Mode 0 diffs a DiffSnapshot of this
 * runnable: it splits the grid into ranges and finds each range's middle snake by searching
 * diagonals from both ends. It then sorts the collected diagonals and posts the result through the
 * differ's executor.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Mode 0 computes a list diff and posts the result to the differ's executor; mode 1 applies
 * transition names to two groups of views.
 */
public final class DiffRunnable implements Runnable {

  /**
   * Set only by the constructors; run treats any value other than 1 as the diff path.
   */
  public final int mode;
  public final int size;
  /**
   * In mode 1, views and payload hold Views and transitionNames and target hold Strings, each
   * needing at least size entries or run throws; in mode 0, target is the differ.
   */
  public final List views;
  public final List transitionNames;
  public final Object payload;
  public final Object target;

  public DiffRunnable(androidx.recyclerview.widget.c target, List views, List transitionNames, int size, Runnable payload) {
    this.mode = 0;

    this.target = target;
    this.views = views;
    this.transitionNames = transitionNames;

    this.size = size;
    this.payload = payload;
  }

  public DiffRunnable(int size, ArrayList views, ArrayList transitionNames, ArrayList payload, ArrayList target) {
    this.mode = 1;

    this.size = size;
    this.views = views;
    this.transitionNames = transitionNames;
    this.payload = payload;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 1:
        for (int i = 0; i < size; i++) {
          View view1 = (View) views.get(i);
          String transitionName1 = (String) transitionNames.get(i);
          view1.setTransitionName(transitionName1);
          View view2 = (View) ((ArrayList) payload).get(i);
          String transitionName2 = (String) ((ArrayList) target).get(i);
          view2.setTransitionName(transitionName2);
        }
        return;
    }
    androidx.recyclerview.widget.e diffResultWithPayload;
    DiffSnapshot diffSnapshot = new DiffSnapshot(this);
    int oldSize = diffSnapshot.oldSize();
    int newSize = diffSnapshot.newSize();

    ArrayList nextRanges = new ArrayList<>();
    ArrayList rangePool = new ArrayList<>();
    Range range = new Range(0);
    range.oldStart = 0;
    range.oldEnd = oldSize;
    range.newStart = 0;
    range.newEnd = newSize;
    nextRanges.add(range);
    // Covers every diagonal a search can touch: with 3 old and 4 new items, size is 8/2*2+1 = 9
    // and offset is 4, so diagonals -4..4 map to indices 0..8.
    int size = (oldSize + newSize + 1) / 2 * 2 + 1;
    int offset = size / 2;
    int[] forward = new int[size];
    int[] backward = new int[size];
    ArrayList operations = new ArrayList<>();
    // Myers diff: search each range from both ends for its middle snake
    while (!nextRanges.isEmpty()) {
      Snake snake = null;
      range = (Range) nextRanges.remove(nextRanges.size() - 1);
      if (range.oldSize() >= 1 && range.newSize() >= 1) {
        int delta = range.oldSize() + range.newSize();
        int halfDelta = (delta + 1) / 2;
        // Seeding diagonal 1 lets the d = 0 step start the forward path at oldStart and the
        // backward path at oldEnd.
        int oldIndex = 1 + offset;
        forward[oldIndex] = range.oldStart;
        int newIndex = oldIndex;
        backward[newIndex] = range.oldEnd;
        for (int d = 0; d < halfDelta; d++) {
          boolean odd = Math.abs(range.oldSize() - range.newSize()) % 2 == 1;
          int delta2 = range.oldSize() - range.newSize();
          for (int k = -d; k <= d; k += 2) {
            // At k = -d the path can only come from diagonal k+1 with x unchanged, and at k = d
            // only from k-1 with x plus one; otherwise it takes whichever neighbour reached
            // further.
            if (k == -d || (k != d && forward[k + 1 + offset] > forward[(k - 1) + offset])) {
              oldIndex = forward[(k + 1) + offset];
              newIndex = oldIndex;
            } else {
              oldIndex = forward[(k - 1) + offset];
              newIndex = oldIndex + 1;
            }
            // y follows from x on diagonal k: with both starts at 0, x = 3 on k = 1 gives y = 2.
            int y = (newIndex - range.oldStart) + range.newStart - k;
            // The snake's start is the point before its single step, one row up when x did not
            // move.
            int i = (d == 0 || newIndex != oldIndex) ? y : y - 1;
            while (newIndex < range.oldEnd && y < range.newEnd && diffSnapshot.itemsEqual(newIndex, y)) {
              ++newIndex;
              ++y;
            }
            forward[offset + k] = newIndex;
            // Forward steps test for overlap only when the size difference is odd, and only on
            // backward diagonals within d-1 of it that have already reached x or less.
            if (odd && k >= delta2 - (d - 1) && k <= delta2 + (d - 1) && backward[delta2 - k + offset] <= newIndex) {
              snake = new Snake();
              snake.startX = oldIndex;
              snake.startY = i;
              snake.endX = newIndex;
              snake.endY = y;
              snake.reverse = false;
              break;
            }
          }
          if (snake != null) {
            break;
          }
          // Backward steps test for overlap only when the size difference is even; from here
          // newIndex serves as the diagonal.
          odd = (range.oldSize() - range.newSize()) % 2 == 0;
          delta2 = range.oldSize() - range.newSize();
          newIndex = -d;
          while (true) {
            if (newIndex <= d) {
              int k;
              if (newIndex != -d && (newIndex == d || backward[newIndex + 1 + offset] >= backward[(newIndex - 1) + offset])) {
                oldIndex = backward[(newIndex - 1) + offset];
                k = oldIndex - 1;
              } else {
                oldIndex = backward[(newIndex + 1) + offset];
                k = oldIndex;
              }
              int y = (range.newEnd - ((range.oldEnd - k) - newIndex));
              int i = (d == 0 || k != oldIndex) ? y : y + 1;
              while (k > range.oldStart && y > range.newStart && diffSnapshot.itemsEqual(k - 1, y - 1)) {
                --k;
                --y;
              }
              backward[offset + newIndex] = k;
              if (odd && delta2 - newIndex >= (-d) && delta2 - newIndex <= d && forward[delta2 - newIndex + offset] >= k) {
                Snake snake2 = new Snake();
                snake2.startX = k;
                snake2.startY = y;
                snake2.endX = oldIndex;
                snake2.endY = i;
                snake2.reverse = true;
                snake = snake2;
                break;
              }
              newIndex += 2;
            } else {
              // No overlap at this d; if every d ends this way, the range goes to the pool without
              // output.
              snake = null;
              break;
            }
          }
          if (snake != null) {
            break;
          }
        }
      }
      if (snake != null) {
        if (snake.length() > 0) {
          // A snake with unequal x and y extents holds one extra step. A forward snake has that
          // step first, so its diagonal starts one past it in y or x, whichever extent is larger;
          // a reversed snake ends with the step, so its diagonal starts at startX, startY.
          operations.add(
              snake.endY - snake.startY != snake.endX - snake.startX
                  ? snake.reverse
                      ? new DiffOperation(snake.startX, snake.startY, snake.length())
                      : snake.endY - snake.startY > snake.endX - snake.startX
                          ? new DiffOperation(snake.startX, snake.startY + 1, snake.length())
                          : new DiffOperation(snake.startX + 1, snake.startY, snake.length())
                  : new DiffOperation(snake.startX, snake.startY, snake.endX - snake.startX));
        }
        // The part before the snake reuses a pooled Range when one exists, and the current object
        // is then reused for the part after it.
        Range tmp = rangePool.isEmpty() ? new Range() : (Range) rangePool.remove(rangePool.size() - 1);
        tmp.oldStart = range.oldStart;
        tmp.newStart = range.newStart;
        tmp.oldEnd = snake.startX;
        tmp.newEnd = snake.startY;
        nextRanges.add(tmp);
        range.oldEnd = range.oldEnd;
        range.newEnd = range.newEnd;
        range.oldStart = snake.endX;
        range.newStart = snake.endY;
        nextRanges.add(range);
      } else {
        rangePool.add(range);
      }
    }
    // Ranges are split and popped in stack order, so the diagonals arrive out of position order
    // until they are sorted here.
    Collections.sort(operations, StatusBarHelper.POSITION_COMPARATOR);
    diffResultWithPayload = new androidx.recyclerview.widget.e(diffSnapshot, operations, forward, backward);

    androidx.recyclerview.widget.c differ = (androidx.recyclerview.widget.c) target;
    // The result leaves this runnable only through the differ's executor, wrapped with this
    // runnable in a mode-4 DispatchRunnable.
    differ.c.execute(new DispatchRunnable(4, this, diffResultWithPayload));
  }
}
