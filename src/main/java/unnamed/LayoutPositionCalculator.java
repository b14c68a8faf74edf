/*
 * Walks a graph of layout nodes from a starting node, returning the smallest (findMinLatest) or
 * largest (findMaxEarliest) depth reached when each dependency edge adds its margin to the depth.
 */
package unnamed;

import java.util.ArrayList;

public final class LayoutPositionCalculator {

    public LayoutRun firstRun;
    public ArrayList runs;

    public static long findMinLatest(LayoutNode prev, long depth) {
        LayoutRun run = prev.run;
        ArrayList arrayList = prev.dependencies;
        // A node of a HelperRun stops the walk and keeps the depth as given.
        if (run instanceof HelperRun) {
            return depth;
        }
        long depthMin = depth;
        int n = arrayList.size();
        for (int i = 0; i < n; i++) {
            Object dependency = arrayList.get(i);
            if (dependency instanceof LayoutNode) {
                LayoutNode edge = (LayoutNode) dependency;
                if (edge.run != run) {
                    depthMin = Math.min(depthMin, findMinLatest(edge, edge.margin + depth));
                }
            }
        }
        LayoutNode min = run.end;
        LayoutNode max = run.start;
        // Reaching a run's end node also crosses the run to its start: with depth 100, wrapSize 30
        // and start margin 10, the start is walked from 70 and the result is bounded by 60.
        return prev == min ? Math.min(Math.min(depthMin, findMinLatest(max, depth - run.wrapSize())), depth - run.wrapSize() - max.margin) : depthMin;
    }

    public static long findMaxEarliest(LayoutNode prev, long depth) {
        LayoutRun run = prev.run;
        ArrayList arrayList = prev.dependencies;
        if (run instanceof HelperRun) {
            return depth;
        }
        long depthMax = depth;
        int n = arrayList.size();
        for (int i = 0; i < n; i++) {
            Object dependency = arrayList.get(i);
            if (dependency instanceof LayoutNode) {
                LayoutNode edge = (LayoutNode) dependency;
                if (edge.run != run) {
                    depthMax = Math.max(depthMax, findMaxEarliest(edge, edge.margin + depth));
                }
            }
        }
        LayoutNode max = run.start;
        LayoutNode min = run.end;
        // Mirror of the minimum case: from a start node the end node is walked at depth plus
        // wrapSize, 100 + 30 = 130, and the bound is that less the end node's margin.
        return prev == max ? Math.max(Math.max(depthMax, findMaxEarliest(min, run.wrapSize() + depth)), run.wrapSize() + depth - min.margin) : depthMax;
    }
}
