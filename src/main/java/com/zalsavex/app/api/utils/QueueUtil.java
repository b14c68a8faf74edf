/*
 * Runs queued items one at a time through a single action, in the order they were enqueued.
 * enqueueAction adds an item and, if the queue was empty, drains it at once on the calling thread.
 * handleAction passes the head to the action while the head is still queued, and executeNextAction
 * then removes it and recurses, so a non-empty queue means a drain is under way.
 */
package com.zalsavex.app.api.utils;

import java.util.LinkedList;
import java.util.Queue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class QueueUtil {
    private final Function1 action;

    private Queue<Object> mQueue;

    public QueueUtil() {
        this(null, 1, null);
    }

    public QueueUtil(Function1 function1) {
        this.action = function1;
        this.mQueue = new LinkedList();
    }

    /**
     * When bit 0 of i is set, function1 is replaced by null. The no-arg constructor passes 1, so
     * its queue removes items without running anything.
     */
    public QueueUtil(Function1 function1, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : function1);
    }

    private final void executeNextAction() {
        try {
            mQueue.poll();
            handleAction();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // Handles the head of the queue, then moves on to the next item
    private final void handleAction() {
        try {
            if (mQueue.isEmpty()) {
                return;
            }
            Object next = mQueue.peek();
            if (next == null) {
                return;
            }
            Function1 handler = this.action;
            if (handler != null) {
                handler.invoke(next);
            }
            executeNextAction();
        } catch (Exception e) {
            e.printStackTrace();
            // A failing action is logged and its item skipped, so the remaining items still run.
            executeNextAction();
        }
    }

    public final synchronized void enqueueAction(Object event) {
        try {
            // An item added while the queue is non-empty, for example from inside the action, is
            // left for the running drain to reach.
            if (mQueue.isEmpty()) {
                mQueue.add(event);
                handleAction();
            } else {
                mQueue.add(event);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
