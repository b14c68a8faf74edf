// Case 0 of ActivityAction (unnamed/ActivityAction.java, run()), out of the build: it is androidx.core's
// ActivityRecreator.recreate written out, and reaches that library's private reflection state and its
// private lifecycle callbacks (RecreateReflection, ActivityRecreateCallbacks: in no file of the tree;
// DispatchRunnable stays out as a library copy). No file constructs ActivityAction with action 0.
            case 0:
                    // A finishing activity is left alone.
                    if (activity.isFinishing()) return;
                    Handler handler = RecreateReflection.mainHandler;
                    Method removeCountMethod = RecreateReflection.relaunchMethod;

                    // From API 28 the platform recreate is used directly; the reflective path runs
                    // only on older versions.
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                        return;
                    }

                    // On API 26 and 27 the reflective route needs the relaunch method, so plain
                    // recreate is used without it.
                    if ((Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) && removeCountMethod == null) {
                        activity.recreate();
                        return;
                    }

                    // The reflective path is skipped when neither performStop variant was found.
                    if (RecreateReflection.performStop3ParamsMethod == null && RecreateReflection.performStop2ParamsMethod == null) {
                        activity.recreate();
                        return;
                    }

                    // Any failure while reading fields or invoking reflectively falls back to
                    // recreate.
                    try {
                        Object token = RecreateReflection.tokenField.get(activity);
                        if (token == null) {
                            activity.recreate();
                            return;
                        }

                        Object thread = RecreateReflection.mainThreadField.get(activity);
                        if (thread == null) {
                            activity.recreate();
                            return;
                        }

                        Application app = activity.getApplication();
                        // The callbacks are registered before the relaunch. The second post sits
                        // in finally, so it is queued even when the invoke throws.
                        ActivityRecreateCallbacks callbacks = new ActivityRecreateCallbacks(activity);
                        app.registerActivityLifecycleCallbacks(callbacks);
                        handler.post(new DispatchRunnable(callbacks, token, 1, false));
                        boolean abort = false;
                        try {
                            // Only API 26 and 27 call the reflective relaunch with the thread and
                            // token. Other versions below 28 end in recreate here.
                            if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
                                abort = true;
                            }

                            if (abort) {
                                removeCountMethod.invoke(thread, token, null, null, 0, false, null, null, false, false);
                            } else {
                                activity.recreate();
                            }
                        } finally {
                            handler.post(new DispatchRunnable(app, callbacks, 2, false));
                        }
                    } catch (Throwable ignore) {
                        activity.recreate();
                    }
                break;
