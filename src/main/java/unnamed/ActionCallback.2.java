// Case default (every kind but 0) of ActionCallback.onCancel (unnamed/ActionCallback.java), out of the build:
// AnimatorState and EndTransitionRunnable are in no file of the tree and no library (androidx.fragment's
// special-effects cancel listener). The one caller, GroupGameSelectDialog, passes kind 2 and uses the
// object only as its item-click listener (onItemClick reads no kind); nothing registers it as a cancel
// listener with a kind other than 0.
            default:
                // Every kind other than 0 finishes the state first, then runs the end-transition
                // runnable.
                AnimatorState state = (AnimatorState) owner;
                EndTransitionRunnable endViewTransitionAdapter = (EndTransitionRunnable) arg;
                state.finish();
                endViewTransitionAdapter.run();
                break;
