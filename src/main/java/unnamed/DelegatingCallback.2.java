// Cases and methods of DelegatingCallback (unnamed/DelegatingCallback.java), out of the build. The callers
// construct kinds 6, 19, 20 (item clicks of the report screens), 7 (ImeInsetsHandler's insets
// listener) and 3 (MeFragment's acceleration-mode result listener) only; these cannot compile:
//   onItemClick case 13: HotGameLaunchAction is in no file of the tree and no library;
//   onItemClick default: MemberCountAdapter (selectAt, TeamLeaderMemberCountItem rows) is in no file;
//     TeamLeaderActivity's adapter is TeamLeaderGroupSizeAdapter of Int rows and it handles the click
//     itself (earlier version);
//   refreshIcon: ObservedHost and IconViewHelper are in no file of the tree and no library;
//   get: DefaultInstance is in no file of the tree and no library;
//   onApplyWindowInsets case 1: InsetsPaddingHost is in no file of the tree and no library;
//   onApplyWindowInsets default: InsetsObserverRegistry, InsetsObserver and ListAccess are in no file
//     of the tree and no library;
//   onCancel (CancellationSignal.OnCancelListener): CancelableTask is in no file of the tree and no library;
//   perform (AccessibilityViewCommand): calls BottomSheetDragHandleView's private
//     expandOrCollapseBottomSheetIfPossible (here c()).
// The class no longer names the two interfaces whose only method moved here.

// ---- onItemClick
            case 13: {
                final HomeFragment homeFragment = (HomeFragment)item;
                final HomeGameItemDto item3 = (HomeGameItemDto)homeFragment.getHotGameAdapter().getItem(i);
                final String package_name = item3.getPackage_name();
                // A blank package name makes the tap a no-op.
                final String validPackage = StringUtils.isBlank( package_name) ? null : package_name;
                if (validPackage != null) {
                    final String country = item3.getCountry();
                    final GameIdentity gameIdentity = GameIdentityKt.gameIdentity(item3);
                    // The launch is wrapped and handed to checkLogin instead of running directly.
                    ViewUtils2.checkLogin(new HotGameLaunchAction(homeFragment, validPackage, gameIdentity, country));
                }
                break;
            }
            default:
                final TeamLeaderActivity activity = (TeamLeaderActivity)item;
            final MemberCountAdapter groupSizeAdapter = activity.groupSizeAdapter;
            // The selection is moved before the count is read, then the count is sent to the view
            // model.
            groupSizeAdapter.selectAt(i);
            final int count = ((TeamLeaderMemberCountItem)groupSizeAdapter.getItem(i)).getCount();
            activity.getViewModel().dispatch(new SelectionEffect.SelectMemberCount(count));

// ---- refreshIcon
    public void refreshIcon() {
        final ObservedHost observedHost = (ObservedHost)target;
        final CheckableImageButton btn = observedHost.iconButton;
        // Reapplies iconState and passes the current content description back unchanged.
        IconViewHelper.applyIconState(btn, observedHost.iconState, btn.getContentDescription());
    }

// ---- get
    public Object get() {
        // Returns a new instance on every call.
        return new DefaultInstance();
    }

// ---- onApplyWindowInsets
            case 1: {
                final InsetsPaddingHost host = (InsetsPaddingHost)item;
                final androidx.core.view.WindowInsetsCompat impl = insets;
                final Insets systemInsets = impl.getInsets(519);
                final int top = systemInsets.top;
                final int right = systemInsets.right;
                final Insets imeInsets = impl.getInsets(8);
                // The larger bottom inset is used, not the sum: bars at 48 and the IME at 800 give
                // 800.
                final int bottom = Math.max(systemInsets.bottom, imeInsets.bottom);
                final View bottomView = host.getBottomView();
                final int left = systemInsets.left;
                // With a bottom view, the root gets 0 bottom padding and the bottom view takes the
                // inset while keeping its own top padding. This keeps the inset from being applied
                // twice.
                if (bottomView != null) {
                    view.setPadding(left, top, right, 0);
                    bottomView.setPadding(left, bottomView.getPaddingTop(), right, bottom);
                } else {
                    view.setPadding(left, top, right, bottom);
                }
                // Insets are returned unconsumed, so child views still receive them.
                return insets;
            }
            default: {
                final InsetsObserverRegistry registry = (InsetsObserverRegistry)item;
                final ArrayList observers = registry.observers;
                final androidx.core.view.WindowInsetsCompat impl = insets;
                final Insets current = Insets.max(impl.getInsets(519), impl.getInsets(64));
                final Insets ignoringVisibility = Insets.max(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64));
                // Observers are visited only when either merged value differs from the cached
                // pair. The cache is updated first.
                if (!current.equals(registry.insets) || !ignoringVisibility.equals(registry.ignoringVisibilityInsets)) {
                    registry.insets = current;
                    registry.ignoringVisibilityInsets = ignoringVisibility;
                    for (int index = observers.size() - 1; index >= 0; index--) {
                        final ArrayList callbacks = ((InsetsObserver)observers.get(index)).callbacks;
                        final int last = callbacks.size() - 1;
                        if (last >= 0) {
                            throw ListAccess.failAt(callbacks, last);
                        }
                    }
                }
                return insets;
            }

// ---- onCancel/perform
    @Override
    public void onCancel() {
        ((CancelableTask)target).cancel();
    }

    @Override
    public boolean perform(View view, androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments arguments) {
        final BottomSheetDragHandleView dragHandleView = (BottomSheetDragHandleView)target;
        return dragHandleView.c();
    }
