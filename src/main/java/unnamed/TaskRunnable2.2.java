// Cases 0, 1, 4 of TaskRunnable2 (unnamed/TaskRunnable2.java, run()), out of the build:
// no file constructs TaskRunnable2 with these types (WebActivity passes 5), and they cannot compile:
//   0: SmartRefreshLayout's own refresh runnable: it reads the layout's protected mRefreshListener
//      (here g0) from outside the library; RefreshListener is in no file of the tree;
//   1: ViewRef is in no file of the tree and no library;
//   4: ConsumingLongClickListener, TooltipApi26 and ViewApi26 are in no file of the tree and no library.
            // If a refresh listener is set, it handles the refresh. Otherwise the layout's own
            // fallback call runs with 2000 and false.
            case 0:
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) target;
                RefreshListener listener = refreshLayout.g0;
                if (listener != null) {
                    listener.onRefresh(refreshLayout);
                } else {
                    refreshLayout.o(2000, false);
                }
                break;
            // Detaches the view from its parent. If the parent is null or not a ViewGroup, the
            // view stays where it is.
            case 1:
                View view = ((ViewRef) target).view;
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    break;
                }
                break;
            // The first child holds the item views. If it is not a ViewGroup, nothing changes.
            // Each item gets a long-click listener, and on API 26 and later its tooltip is
            // cleared.
            case 4:
                BottomNavigationView bottomNavigationView = (BottomNavigationView) target;
                View firstChild = bottomNavigationView.getChildAt(0);
                ViewGroup viewGroup = firstChild instanceof ViewGroup ? (ViewGroup) firstChild : null;
                if (viewGroup != null) {
                    int index = 0;
                    int childCount = viewGroup.getChildCount();
                    while (index < childCount) {
                        View child = viewGroup.getChildAt(index);
                        child.setOnLongClickListener(new ConsumingLongClickListener());
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt >= 26) {
                            TooltipApi26.setTooltip(child, null);
                        }
                        if (sdkInt >= 26) {
                            ViewApi26.configure(child);
                        }
                        index++;
                    }
                }
                break;
