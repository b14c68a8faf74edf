/*
 * Single Runnable that carries one of many unrelated deferred actions, picked by an integer kind
 * fixed at construction, with two untyped slots whose meaning depends on that kind. run() reads
 * the kind once and handles kind 5 before the main switch. It then casts target and payload to the
 * types the chosen branch expects, so a caller must pair each kind with matching objects or run()
 * fails with ClassCastException. Kinds above 6 go through a nested switch, and any kind not listed
 * there, negative values included, falls to the final branch. Only kind 12 changes this object's
 * state, by replacing the payload with the next queued task.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.blankj.utilcode.R;
import com.blankj.utilcode.util.ToastUtils;
import com.download.library.ResourceRequest;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch run() takes. It is final, so one instance always performs the same kind
     * of action.
     */
    public final int kind;

    /**
     * Receiver or context object for the chosen kind, for example the presenter for kind 0 or the
     * dispatcher for kind 12.
     */
    public final Object target;

    /**
     * Argument for the chosen kind. It is not final because kind 12 swaps in each next task it
     * pulls from the dispatcher.
     */
    public Object payload;

    /**
     * The boolean is accepted but not stored, so instances built here behave like those from the
     * three-argument constructor with the same values.
     */
    public DispatchRunnable(Object payload, Object target, int kind, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Always creates a kind 6 download action that keeps only the listener and URL. run() derives
     * the request and the download decision from the listener.
     */
    public DispatchRunnable(WebViewDownloadListener webViewDownloadListener, String url, String userAgent,
                            String contentDisposition, String mimeType, long contentLength) {
        this.kind = 6;
        this.target = webViewDownloadListener;
        this.payload = url;
    }

    /**
     * Kind 16 helper. It looks up the worker handle for the work spec id held in payload and, when
     * that work has constraints other than NONE, records the spec and a constraint-tracking job
     * for it in the dispatcher's maps.
     */
    private final void putCachedEntry() {
        WorkProcessor processor = ((ForegroundDispatcher) this.target).workManager.processor;
        String workSpecId = (String) this.payload;
        WorkSpecEntry workSpec;
        // The handle is read under the processor's lock; everything after this block runs outside
        // that lock.
        synchronized (processor.lock) {
            WorkerHandle handle = processor.getWorkerHandle(workSpecId);
            if (handle != null) {
                workSpec = handle.workSpec;
            } else {
                workSpec = null;
            }
        }
        // Nothing is tracked when no handle exists for the id or when the spec's constraints equal
        // WorkConstraints.NONE.
        if (workSpec == null || ObjectsUtils.areEqual(WorkConstraints.NONE, workSpec.constraints)) {
            return;
        }
        // Both maps are keyed by the same generational id and updated inside one hold of the
        // dispatcher's lock, so code taking that lock sees either both entries or neither.
        synchronized (((ForegroundDispatcher) this.target).lock) {
            ((ForegroundDispatcher) this.target).workSpecById.put(CoroutineLaunchers.generationalId(workSpec), workSpec);
            ForegroundDispatcher dispatcher = (ForegroundDispatcher) this.target;
            TrackedJob job = ConstraintTracking.listen(dispatcher.constraintsTracker, workSpec,
                    (TaskDispatcher) ((TaskRunner) dispatcher.taskExecutor).dispatcher, dispatcher);
            ((ForegroundDispatcher) this.target).trackedJobs.put(CoroutineLaunchers.generationalId(workSpec), job);
        }
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Kind 5 delivers a ready typeface to the request's callback, and does nothing when the
        // request has no callback.
        if (kind == 5) {
            TypefaceRequest typefaceRequest = (TypefaceRequest) this.payload;
            Typeface typeface = (Typeface) this.target;
            TypefaceCallback typefaceCallback = typefaceRequest.callback;
            if (typefaceCallback != null) {
                typefaceCallback.onTypefaceReady(typeface);
                return;
            }
            return;
        }
        switch (kind) {
            // Kind 0 opens an overflow popup. It first notifies the menu's mode callback, then
            // shows the popup only when the menu view is attached to a window, the popup is not
            // already showing and it has an anchor.
            case 0: {
                OverflowPopupHelper popup = (OverflowPopupHelper) this.payload;
                OverflowMenuPresenter presenter = (OverflowMenuPresenter) this.target;
                OverflowMenu menu = presenter.menu;
                if (menu != null) {
                    MenuModeCallback modeCallback = menu.callback;
                    if (modeCallback != null) {
                        modeCallback.onMenuModeChange(menu);
                    }
                }
                View view = (View) presenter.menuView;
                // Without a window token the popup is neither shown nor recorded. A popup that is
                // already showing is just recorded as the presenter's current popup.
                if (view != null && view.getWindowToken() != null) {
                    if (!popup.isShowing()) {
                        if (popup.anchorView != null) {
                            popup.showPopup(0, 0, false, false);
                            presenter.overflowPopup = popup;
                        }
                    } else {
                        presenter.overflowPopup = popup;
                    }
                }
                // The pending runnable is cleared whether or not the popup was shown.
                presenter.pendingOpenRunnable = null;
                return;
            }
            // Kind 1 records the target as the watcher's recreating token.
            case 1:
                ((RecreationWatcher) this.payload).recreatingToken = this.target;
                return;
            // Kind 2 unregisters the watcher from the application's activity lifecycle callbacks.
            case 2:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((RecreationWatcher) this.target);
                return;
            // Kind 3 stops an activity through reflection on the activity thread in payload, using
            // the token in target.
            case 3: {
                Object token = this.target;
                Object activityThread = this.payload;
                try {
                    // The method variant that also takes a reason string is used when it was
                    // found; otherwise the variant without a reason is called.
                    Method method = RecreateReflection.performStopWithReason;
                    if (method != null) {
                        method.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreateReflection.performStop.invoke(activityThread, token, Boolean.FALSE);
                    }
                    return;
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop"
                    // propagates. Subclasses and other messages are dropped here.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                    return;
                } catch (Throwable th) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                    return;
                }
            }
            // Kind 4 applies a computed diff result on this thread and dispatches the list updates
            // through a batching wrapper.
            case 4: {
                DiffResultPoster poster = (DiffResultPoster) this.target;
                androidx.recyclerview.widget.c differ = (androidx.recyclerview.widget.c) poster.differ;
                // Work goes ahead only while the differ's stored value still equals the poster's
                // generation. A result computed for an older submission is dropped without
                // touching the lists.
                if (differ.g == poster.generation) {
                    List newList = poster.newList;
                    androidx.recyclerview.widget.e diffResult = (androidx.recyclerview.widget.e) this.payload;
                    Runnable commitCallback = (Runnable) poster.commitCallback;
                    List previousList = differ.f;
                    // The new list is stored both as given and as an unmodifiable view before any
                    // update events go out.
                    differ.e = newList;
                    differ.f = Collections.unmodifiableList(newList);
                    androidx.recyclerview.widget.b updateCallback = differ.a;
                    int[] oldStatuses = diffResult.b;
                    ArrayList diagonals = diffResult.a;
                    int currentListSize = diffResult.e;
                    DiffCallback diffCallback = diffResult.d;
                    // Events go through a batching wrapper around the differ's callback, which
                    // dispatchLastEvent() flushes after the walk.
                    BatchingUpdateCallback batching = new BatchingUpdateCallback(updateCallback);
                    ArrayDeque postponedUpdates = new ArrayDeque<>();
                    int posY = diffResult.f;
                    // The walk starts from the size values held by the diff result and moves both
                    // positions down toward each diagonal's end. postponedUpdates holds entries
                    // still waiting for a matching entry from the other side.
                    int index = diagonals.size() - 1;
                    int posX = currentListSize;
                    // Walks the diagonals from the end, emitting removals, insertions, moves and changes
                    while (index >= 0) {
                        DiffDiagonal diagonal = (DiffDiagonal) diagonals.get(index);
                        int startX = diagonal.x;
                        int size = diagonal.size;
                        int endX = startX + size;
                        int startY = diagonal.y;
                        int endY = startY + size;
                        // Old positions between this diagonal's end and posX are off the diagonal.
                        // Each is either removed or, when its 0xc bits are set, treated as one
                        // side of a pair matched through the queue. Example: with posX 5 and a
                        // diagonal ending at 3, positions 4 and 3 are visited; if both have status
                        // 0, they are removed one at a time and currentListSize drops by 2.
                        while (posX > endX) {
                            posX--;
                            int status = oldStatuses[posX];
                            if ((status & 0xc) != 0) {
                                int key = status >> 4;
                                PendingUpdate postponed = androidx.recyclerview.widget.e.a(postponedUpdates, key, false);
                                if (postponed != null) {
                                    // The partner's stored distance is turned back into an index
                                    // in the current list. With currentListSize 6 and currentPos
                                    // 2, the item moves to position 3.
                                    int updatedNewPos = currentListSize - postponed.currentPos - 1;
                                    batching.onMoved(posX, updatedNewPos);
                                    // When bit 4 is set, the moved item also gets a change event
                                    // carrying the payload for this old/new pair.
                                    if ((status & 4) != 0) {
                                        batching.onChanged(updatedNewPos, 1, diffCallback.getChangePayload(posX, key));
                                    }
                                } else {
                                    // With no partner yet, this old position is queued with its
                                    // distance from the current end. That distance stays correct
                                    // because every later event in the walk happens at a lower
                                    // position.
                                    postponedUpdates.add(new PendingUpdate(posX, currentListSize - posX - 1, true));
                                }
                            } else {
                                // A position with none of the 0xc bits set is a plain removal, and
                                // the running list size shrinks with it.
                                batching.onRemoved(posX, 1);
                                currentListSize--;
                            }
                        }
                        // New positions between this diagonal's end and posY are handled the same
                        // way from the new side. Plain insertions at posX grow the running size,
                        // and paired entries become moves to posX.
                        while (posY > endY) {
                            posY--;
                            int status = diffResult.c[posY];
                            if ((status & 0xc) != 0) {
                                int key = status >> 4;
                                PendingUpdate postponed = androidx.recyclerview.widget.e.a(postponedUpdates, key, true);
                                if (postponed == null) {
                                    // The queued new-side entry stores currentListSize - posX, its
                                    // distance from the end measured at the insertion point.
                                    postponedUpdates.add(new PendingUpdate(posY, currentListSize - posX, false));
                                } else {
                                    batching.onMoved(currentListSize - postponed.currentPos - 1, posX);
                                    if ((status & 4) != 0) {
                                        batching.onChanged(posX, 1, diffCallback.getChangePayload(key, posY));
                                    }
                                }
                            } else {
                                batching.onInserted(posX, 1);
                                currentListSize++;
                            }
                        }
                        // Inside the diagonal, items match one to one. Only those whose low four
                        // status bits equal 2 get a change event, with the old and new positions
                        // advancing together.
                        int oldPos = startX;
                        int newPos = startY;
                        for (int offset = 0; offset < size; offset++) {
                            if ((oldStatuses[oldPos] & 0xf) == 2) {
                                batching.onChanged(oldPos, 1, diffCallback.getChangePayload(oldPos, newPos));
                            }
                            oldPos++;
                            newPos++;
                        }
                        index--;
                        posY = startY;
                        posX = startX;
                    }
                    batching.dispatchLastEvent();
                    differ.a(previousList, commitCallback);
                }
                return;
            }
            // Kind 6 handles a download started from a WebView. Nothing happens once the
            // listener's activity is gone or finishing; otherwise a request is built and stored
            // under its URL before deciding whether to download now.
            case 6: {
                WebViewDownloadListener webViewDownloadListener = (WebViewDownloadListener) this.target;
                String url = (String) this.payload;
                Reference activityRef = webViewDownloadListener.activityRef;
                if (activityRef.get() != null && !((Activity) activityRef.get()).isFinishing()) {
                    ResourceRequest request = webViewDownloadListener.createRequest(url);
                    webViewDownloadListener.requests.put(url, request);
                    // URLs the listener reports as forced skip the network check entirely.
                    if (webViewDownloadListener.isForced(url)) {
                        webViewDownloadListener.startDownload(url);
                        return;
                    }
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) webViewDownloadListener.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    // When the active network has type 0 and one of the listed subtypes, the user
                    // is asked through the prompter, and the download waits for that action. Any
                    // other subtype, another type or no active network starts the download at
                    // once. If the activity or prompter reference has been cleared by then,
                    // nothing happens.
                    if (activeNetworkInfo != null && activeNetworkInfo.getType() == 0) {
                        switch (activeNetworkInfo.getSubtype()) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                                Activity activity = (Activity) activityRef.get();
                                if (activity == null || activity.isFinishing()) {
                                    return;
                                }
                                DownloadPrompter prompter = (DownloadPrompter) webViewDownloadListener.prompterRef.get();
                                if (prompter != null) {
                                    prompter.confirmMobileDownload(url, new DownloadListenerAction(webViewDownloadListener, url, 0));
                                    return;
                                }
                                return;
                            default:
                                webViewDownloadListener.startDownload(url);
                                return;
                        }
                    }
                    webViewDownloadListener.startDownload(url);
                }
                return;
            }
            default:
                switch (kind) {
                    // Kind 7 loads the URL in payload into the holder's WebView.
                    case 7:
                        ((WebView) ((WebViewHolder) this.target).webView).loadUrl((String) this.payload);
                        return;
                    // Kind 8 logs the work spec in payload and passes it to the target's
                    // scheduler.
                    case 8: {
                        WorkLogger logger = WorkLogger.get();
                        String tag = DelayedScheduler.TAG;
                        WorkSpecEntry workSpec = (WorkSpecEntry) this.payload;
                        String workSpecId = workSpec.id;
                        logger.debug(tag, "Scheduling work " + workSpecId);
                        ((DelayedScheduler) this.target).scheduler.schedule(workSpec);
                        return;
                    }
                    // Kind 9 marks the first frame as drawn. It requires the main thread, sets the
                    // tracker's flag and the listener state's finished flag, detaches the payload
                    // listener from the view's draw callbacks and empties the pending callbacks.
                    case 9: {
                        FirstFrameTracker tracker = FirstFrameTracker.getInstance();
                        ThreadChecks.assertMainThread();
                        tracker.drawn.set(true);
                        ((FirstDrawListener) this.target).state.finished = true;
                        View view = ((FirstDrawListener) this.target).view;
                        FirstDrawListener listener = (FirstDrawListener) this.payload;
                        view.getViewTreeObserver().removeOnDrawListener(listener);
                        ((FirstDrawListener) this.target).state.pendingCallbacks.clear();
                        return;
                    }
                    // Kind 10 runs a task on an executor thread. When the factory forbids network
                    // use, a strict-mode policy that crashes the process on network access is set
                    // first.
                    case 10: {
                        ExecutorThreadFactory threadFactory = (ExecutorThreadFactory) this.target;
                        if (threadFactory.preventNetworkOperations) {
                            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                        }
                        try {
                            ((Runnable) this.payload).run();
                            return;
                        } catch (Throwable th) {
                            // A throwing task is logged only if the tag is loggable at the checked
                            // level, and it is never rethrown.
                            if (Log.isLoggable("GlideExecutor", 6)) {
                                Log.e("GlideExecutor", "Request threw uncaught throwable", th);
                                return;
                            }
                            return;
                        }
                    }
                    // Kind 11 submits the string in payload through the report client.
                    case 11: {
                        DataReportClient reportClient = (DataReportClient) this.target;
                        String value = (String) this.payload;
                        reportClient.submit(value);
                        return;
                    }
                    case 12: {
                        // Runs queued tasks and hands the worker back to the dispatcher after 16 in a row
                        int fairness = 0;
                        // Task exceptions are caught per task and handed to the coroutine
                        // exception handler. The outer catch therefore only sees failures from
                        // nextTask() or the redispatch.
                        try {
                            while (true) {
                                try {
                                    ((Runnable) this.payload).run();
                                } catch (Throwable taskError) {
                                    ObjectsUtils.handleCoroutineException(EmptyContext.INSTANCE, taskError);
                                }
                                Runnable next = ((BoundedDispatcher) this.target).nextTask();
                                if (next == null) {
                                    return;
                                }
                                // This runnable is reused for the next task, which is why payload
                                // is mutable.
                                this.payload = next;
                                // Once 16 tasks have run in a row, this same runnable is
                                // resubmitted if the dispatcher says dispatching is needed, and
                                // the loop ends. If it is not needed, the check repeats after
                                // every later task. Example: with 20 tasks queued and dispatch
                                // needed, tasks 1 to 16 run here, and the runnable is redispatched
                                // holding task 17.
                                if (++fairness >= 16) {
                                    BoundedDispatcher limited = (BoundedDispatcher) this.target;
                                    if (DispatchUtils.isDispatchNeeded(limited.dispatcher, limited)) {
                                        BoundedDispatcher current = (BoundedDispatcher) this.target;
                                        DispatchUtils.dispatch(current.dispatcher, current, this);
                                        return;
                                    }
                                }
                            }
                        } catch (Throwable failure) {
                            // On failure, the dispatcher's running-worker count is decremented
                            // under its worker lock before the error is rethrown, so the count
                            // reflects that this worker has stopped.
                            BoundedDispatcher limited = (BoundedDispatcher) this.target;
                            synchronized (limited.workerLock) {
                                BoundedDispatcher.RUNNING_WORKERS.decrementAndGet(limited);
                            }
                            throw failure;
                        }
                    }
                    // Kind 13 passes the target to the consumer in payload.
                    case 13:
                        ((ValueConsumer) this.payload).accept(this.target);
                        return;
                    // Kind 14 delivers the event in payload to the receiver in target.
                    case 14: {
                        EventReceiver receiver = (EventReceiver) this.target;
                        ReceivedEvent event = (ReceivedEvent) this.payload;
                        receiver.onEvent(event);
                        return;
                    }
                    // Kind 15 runs the task in target. The finally block asks the serial queue to
                    // schedule its next task under the queue's lock, even when the task throws.
                    case 15:
                        try {
                            ((Runnable) this.target).run();
                            return;
                        } finally {
                            synchronized (((SerialTaskQueue) this.payload).lock) {
                                ((SerialTaskQueue) this.payload).scheduleNext();
                            }
                        }
                    // Kind 16 registers constraint tracking for the work spec id in payload.
                    case 16:
                        putCachedEntry();
                        return;
                    // Kind 17 shows a toast with the text in target, styled by the ToastUtils in
                    // payload.
                    case 17: {
                        ToastUtils defaultMaker = ToastUtils.g;
                        MainThreadRunner.post(new ToastTask(3));
                        ToastUtils toastUtils = (ToastUtils) this.payload;
                        // A system toast is used only when notifications are enabled and overlay
                        // drawing is not allowed; otherwise a window-based handle is built. Below
                        // API 25 its type is 2005. From API 25, with overlay permission the type
                        // is 2038 on API 26 and later or 2002 on API 25, and without that
                        // permission the three-argument constructor is used. Example: on API 29
                        // with overlay permission granted, the handle gets 2038.
                        ToastHandle toastHandle = (!new NotificationAccess(ObjectsUtils.getApp()).notificationManager.areNotificationsEnabled() || Settings.canDrawOverlays(ObjectsUtils.getApp())) ? Build.VERSION.SDK_INT < 25 ? new WindowToastHandle(toastUtils, 2005) : Settings.canDrawOverlays(ObjectsUtils.getApp()) ? Build.VERSION.SDK_INT >= 26 ? new WindowToastHandle(toastUtils, 2038) : new WindowToastHandle(toastUtils, 2002) : new WindowToastHandle(toastUtils, 0, (byte) 0) : new SystemToastHandle(toastUtils);
                        // Only a weak reference to the new handle is kept in the static field, so
                        // that field does not keep the handle alive.
                        ToastUtils.h = new WeakReference<>(toastHandle);
                        CharSequence charSequence = (CharSequence) this.target;
                        ToastUtils owner = toastHandle.utils;
                        Drawable[] icons = owner.f;
                        View customView;
                        // The custom layout is inflated only when at least one of the four icons
                        // is set. Each set icon becomes the background of the matching side's icon
                        // view, which is then made visible.
                        if (!"dark".equals(null) && !"light".equals(null) && icons[0] == null && icons[1] == null && icons[2] == null
                                && icons[3] == null) {
                            customView = null;
                        } else {
                            customView = ((LayoutInflater) ObjectsUtils.getApp().getSystemService("layout_inflater"))
                                    .inflate(R.layout.utils_toast_view, null);
                            TextView messageView = (TextView) customView.findViewById(android.R.id.message);
                            if ("dark".equals(null)) {
                                ((GradientDrawable) customView.getBackground().mutate()).setColor(Color.parseColor("#BB000000"));
                                messageView.setTextColor(-1);
                            }
                            messageView.setText(charSequence);
                            if (icons[0] != null) {
                                View iconView = customView.findViewById(R.id.utvLeftIconView);
                                Drawable drawable = icons[0];
                                WeakHashMap animators = ViewSupport.animatorMap;
                                iconView.setBackground(drawable);
                                iconView.setVisibility(0);
                            }
                            if (icons[1] != null) {
                                View iconView = customView.findViewById(R.id.utvTopIconView);
                                Drawable drawable = icons[1];
                                WeakHashMap animators = ViewSupport.animatorMap;
                                iconView.setBackground(drawable);
                                iconView.setVisibility(0);
                            }
                            if (icons[2] != null) {
                                View iconView = customView.findViewById(R.id.utvRightIconView);
                                Drawable drawable = icons[2];
                                WeakHashMap animators = ViewSupport.animatorMap;
                                iconView.setBackground(drawable);
                                iconView.setVisibility(0);
                            }
                            if (icons[3] != null) {
                                View iconView = customView.findViewById(R.id.utvBottomIconView);
                                Drawable drawable = icons[3];
                                WeakHashMap animators = ViewSupport.animatorMap;
                                iconView.setBackground(drawable);
                                iconView.setVisibility(0);
                            }
                        }
                        // A custom view replaces the toast's view. Otherwise the toast's own view
                        // is reused if it has a message text view, and the utils layout is
                        // inflated in its place if not.
                        if (customView != null) {
                            toastHandle.view = customView;
                            toastHandle.toast.setView(customView);
                            toastHandle.prepareView();
                        } else {
                            View view = toastHandle.toast.getView();
                            toastHandle.view = view;
                            if (view == null || view.findViewById(android.R.id.message) == null) {
                                toastHandle.view = ((LayoutInflater) ObjectsUtils.getApp().getSystemService("layout_inflater")).inflate(R.layout.utils_toast_view, null);
                                toastHandle.toast.setView(toastHandle.view);
                            }
                            TextView textView = (TextView) toastHandle.view.findViewById(android.R.id.message);
                            textView.setText(charSequence);
                            // The text color and background resource are applied only when they
                            // differ from the values checked here. When a background resource is
                            // applied, the text view's own background is set to color 0.
                            int textColor = owner.e;
                            if (textColor != -16777217) {
                                textView.setTextColor(textColor);
                            }
                            int backgroundResource = owner.d;
                            if (backgroundResource != -1) {
                                toastHandle.view.setBackgroundResource(backgroundResource);
                                textView.setBackgroundColor(0);
                            }
                            toastHandle.prepareView();
                        }
                        toastHandle.show();
                        return;
                    }
                    // Kind 18 sets the activity window's soft input mode to the Integer in target.
                    // A missing window or any exception leaves the mode unchanged.
                    case 18:
                        try {
                            Window window = ((Activity) this.payload).getWindow();
                            if (window != null) {
                                window.setSoftInputMode(((Integer) this.target).intValue());
                                return;
                            }
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    // Kind 19 evaluates the script in target in the WebView held in payload.
                    case 19:
                        ((WebView) this.payload).evaluateJavascript((String) this.target, new ScriptResultCallback(1));
                        return;
                    // Kind 20 unregisters the callback in payload from the connectivity manager
                    // held by the callback in target.
                    case 20:
                        ((NetworkStateCallback) this.target).connectivityManager.unregisterNetworkCallback((NetworkStateCallback) this.payload);
                        return;
                    // Kind 21 sends the report request in payload and stores the outcome in the
                    // static lastResult.
                    case 21:
                        try {
                            DataReportClient.lastResult = ((DataReportService) ((DataReportClient) this.target).reportService).reportData((DataReportRequest) this.payload);
                            Log.d("APSecuritySdk", "rpc success");
                            return;
                        } catch (Throwable error) {
                            DataReportResult dataReportResult = new DataReportResult();
                            DataReportClient.lastResult = dataReportResult;
                            dataReportResult.success = false;
                            StringWriter stringWriter = new StringWriter();
                            error.printStackTrace(new PrintWriter(stringWriter));
                            dataReportResult.resultCode = "static data rpc upload error, " + stringWriter.toString();
                            StringWriter stringWriter2 = new StringWriter();
                            error.printStackTrace(new PrintWriter(stringWriter2));
                            Log.d("APSecuritySdk", "rpc failed:" + stringWriter2.toString());
                            return;
                        }
                    // Kind 22 checks whether the pay activity was created. If not, it logs the
                    // error event and, only when fallback is enabled, marks the context and
                    // delivers the default result; when the activity exists, it does nothing.
                    case 22: {
                        PayActivityMonitor monitor = (PayActivityMonitor) this.target;
                        ResultCallback resultCallback = (ResultCallback) this.payload;
                        BizContext bizContext = monitor.bizContext;
                        if (!bizContext.activityCreated) {
                            PayStatistics.logEvent(bizContext, "biz", "ErrActNotCreated", "");
                            if (PayConfig.getInstance().fallbackEnabled) {
                                bizContext.fallbackTriggered = true;
                                resultCallback.onResult(ResultFactory.defaultResult());
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // Every other kind runs the pending task in payload and then opens the
                    // condition variable in target. Because this happens in a finally block, any
                    // waiting thread is released even if the task throws.
                    default: {
                        ConditionVariable conditionVariable = (ConditionVariable) this.target;
                        try {
                            ((PendingTask) this.payload).run();
                            return;
                        } finally {
                            conditionVariable.open();
                        }
                    }
                }
        }
    }
}
