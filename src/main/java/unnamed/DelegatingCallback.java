/*
 * Acts as one callback class that serves several listener interfaces, choosing behaviour from an
 * integer kind and acting on the target object passed in at construction. Each branch casts target
 * to the type it expects, so a kind must always be paired with the matching target type and
 * listener registration, or a ClassCastException follows. List item clicks update selections in
 * dialogs or open report screens. Inset callbacks forward, record or apply insets. newInstance
 * builds objects reflectively. onBannerClick, onFragmentResult and onCommitContent ignore kind and
 * use target directly.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import androidx.core.graphics.Insets;

import kotlin.jvm.functions.Function1;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.internal.CheckableImageButton;
import com.zalsavex.app.data.entity.BannerItem;
import com.zalsavex.app.data.entity.GameIdentity;
import com.zalsavex.app.data.entity.GameIdentityKt;
import com.zalsavex.app.data.entity.HomeGameItemDto;
import com.zalsavex.app.data.entity.NodeSelectListItem;
import com.zalsavex.app.data.entity.Shared;
import com.zalsavex.app.data.entity.TeamLeaderMemberCountItem;
import com.zalsavex.app.ui.log.CrashReportActivity;
import com.zalsavex.app.ui.log.OomReportActivity;
import com.zalsavex.app.ui.log.ReportContentActivity;
import com.zalsavex.app.ui.log.ReportDetailActivity;
import com.zalsavex.app.ui.teamleader.SelectionEffect;
import com.zalsavex.app.ui.teamleader.TeamLeaderActivity;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public final class DelegatingCallback implements ItemClickListener, OnBannerListener, androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener, androidx.core.view.OnApplyWindowInsetsListener, androidx.fragment.app.FragmentResultListener {
    /**
     * kind picks the branch in onItemClick, newInstance and onApplyWindowInsets. target is the
     * object that branch casts and acts on.
     */
    public final int kind;
    public final Object target;

    public DelegatingCallback(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public void OnBannerClick(Object obj, int i) {
        // Casts target to GameAdapter whatever the kind. Clicks whose data is not a BannerItem, or
        // that arrive with no click callback set, do nothing.
        GameAdapter bannerView = (GameAdapter) this.target;
        BannerItem bannerItem = obj instanceof BannerItem ? (BannerItem) obj : null;
        if (bannerItem != null) {
            Function1 function1 = bannerView.getOnBannerClick();
            if (function1 != null) {
                function1.invoke(bannerItem);
                return;
            }
            return;
        }
    }

    @Override
    public void onItemClick(final ListAdapterKt listAdapterKt, final View view, final int i) {
        var kind = this.kind;
        var item = this.target;
        switch (kind) {
            // Stores the chosen avatar name on the dialog and on the adapter, so the highlight
            // follows the tap. The dialog stays open.
            case 0: {
                final AvatarSelectDialog avatarSelectDialog = (AvatarSelectDialog)item;
                AvatarItem avatarItem = (AvatarItem)((AvatarAdapter)avatarSelectDialog.getAvatarAdapter()).getItem(i);
                avatarSelectDialog.setSelectedAvatarName(avatarItem.getName());
                ((AvatarAdapter)avatarSelectDialog.getAvatarAdapter()).updateSelectedName(avatarItem.getName());
                break;
            }
            case 6: 
            // Opens the report detail screen with type "CRASH" and the tapped report's id in the
            // extras.
            final CrashReportActivity crashReportActivity = (CrashReportActivity)item;
            final CrashReport crashReport = (CrashReport)crashReportActivity.reportAdapter.getItem(i);
            final Bundle bundle = new Bundle();
            bundle.putString("type", "CRASH");

            bundle.putString("id", crashReport.getId());
                Intent intent = new Intent(crashReportActivity, ReportDetailActivity.class);
                intent.putExtras(bundle);
                crashReportActivity.startActivity(intent);
                // The open transition is applied only when it is not skipped and the device runs
                // API 34 or later.
                if (!ViewUtils2.shouldSkipActivityTransition(null) && Build.VERSION.SDK_INT >= 34) {
                    ViewUtils2.applyOpenActivityTransition(crashReportActivity);
                }
                break;
            case 11: {
                // Hands the tapped region to the callback, if one is set, and then always
                // dismisses the dialog.
                final GroupRegionSelectDialog groupRegionSelectDialog = (GroupRegionSelectDialog)item;
                final Function1 function1 = groupRegionSelectDialog.onRegionSelected;
                if (function1 != null) {
                    final Object item2 = ((RegionOptionAdapter)groupRegionSelectDialog.getAdapter()).getItem(i);
                   function1.invoke( item2);
                }
                groupRegionSelectDialog.dismiss();
                break;
            }
            case 15: {
                // Records the language tag and moves the adapter highlight. Applying the choice is
                // left to the dialog.
                final LanguageSelectDialog languageSelectDialog = (LanguageSelectDialog)item;
                final LanguageOption item4 = (LanguageOption)((LanguageAdapter)languageSelectDialog.getAdapter()).getItem(i);
                languageSelectDialog.selectedLanguageTag = item4.getTag();
                ((LanguageAdapter)languageSelectDialog.getAdapter()).updateSelected(item4.getTag());
                break;
            }
            case 18:
                // Taps are ignored once the dialog has committed a selection. Rows that are not
                // NodeItem, or that carry no node, are ignored too.
                final NodeSelectDialog nodeSelectDialog = (NodeSelectDialog)item;
                
                  if (nodeSelectDialog.getHasCommittedSelection()) {
                    break;
                }
                   Object item6 = nodeSelectDialog.getAdapter().getItem(i);
                    NodeSelectListItem.NodeItem nodeItem = item6 instanceof NodeSelectListItem.NodeItem ? (NodeSelectListItem.NodeItem) item6 : null;
                    if (nodeItem != null) {
                        Shared node = nodeItem.getNode();
                        if (node != null) {
                            // Tapping a node that is already checked clears the selection by
                            // passing null; tapping any other node selects it. The layout
                            // controller, when present, is then told the content changed.
                            nodeSelectDialog.getAdapter().updateSelected(node.getCheck() ? null : node);
                            NodeSelectDialogController nodeSelectDialogController = nodeSelectDialog.layoutController;
                            if (nodeSelectDialogController != null) {
                                nodeSelectDialogController.contentChanged();
                            }
                        }
                    }
                   
                break;
            case 19:
                // Same flow as the crash case, but with type "OOM" and the OOM report's id.
                final OomReportActivity oomReportActivity = (OomReportActivity)item;
                final OomReport oomReport = (OomReport)oomReportActivity.adapter.getItem(i);
                final Bundle bundle2 = new Bundle();
                bundle2.putString("type", "OOM");
                bundle2.putString("id", oomReport.getId());
                   Intent intent2 = new Intent(oomReportActivity, ReportDetailActivity.class);
                intent2.putExtras(bundle2);
                oomReportActivity.startActivity(intent2);
                if (!ViewUtils2.shouldSkipActivityTransition(null) && Build.VERSION.SDK_INT >= 34) {
                    ViewUtils2.applyOpenActivityTransition(oomReportActivity);
                    break;
                }
                break;
            case 20:
                // Opens the content screen for a tapped report file. A metadata file sends
                // is_metadata=true and no file_kind; any other file sends its kind name as
                // file_kind. fileKind is empty for items that are neither file type, and those
                // open nothing.
                final ReportDetailActivity reportDetailActivity = (ReportDetailActivity)item;
                final Object item7 = reportDetailActivity.fileAdapter.getItem(i);
                final boolean isCrashFile = item7 instanceof CrashReportFile;
                final boolean isMetadata = isCrashFile ? ((CrashReportFile)item7).getKind() == CrashReportFileKind.METADATA : (item7 instanceof OomReportFile && ((OomReportFile)item7).getKind() == OomReportFileKind.METADATA);
                final String fileKind = isCrashFile ? ((CrashReportFile)item7).getKind().name() : (item7 instanceof OomReportFile)  ? ((OomReportFile)item7).getKind().name() : "";
                if (isMetadata) {
                    final Bundle bundle3 = new Bundle();
                    final ReportType type = reportDetailActivity.reportType;
                    
                        bundle3.putString("type", type.name());
                        final String reportId = reportDetailActivity.reportId;
                        bundle3.putString("id", reportId);
                        
                            bundle3.putBoolean("is_metadata", true);
                            final Intent intent3 = new Intent(reportDetailActivity, ReportContentActivity.class);
                            intent3.putExtras(bundle3);
                            reportDetailActivity.startActivity(intent3);
                            if (!ViewUtils2.shouldSkipActivityTransition(null) && Build.VERSION.SDK_INT >= 34) {
                                ViewUtils2.applyOpenActivityTransition(reportDetailActivity);
                            }
                }
                else {
                    if (fileKind.length() > 0) {
                        
                            final ReportType type2 = reportDetailActivity.reportType;
                            
                            // OOM profiles have no content page
                            if (type2 == ReportType.OOM && fileKind.equals("PROFILE")) {
                                break;
                            }
                            final Bundle bundle4 = new Bundle();
                            final ReportType type3 = reportDetailActivity.reportType;
                            
                                bundle4.putString("type", type3.name());
                                final String reportId2 = reportDetailActivity.reportId;
                                bundle4.putString("id", reportId2);
                                bundle4.putString("file_kind", fileKind);
                                final Intent intent4 = new Intent(reportDetailActivity, ReportContentActivity.class);
                                intent4.putExtras(bundle4);
                                reportDetailActivity.startActivity(intent4);
                                if (!ViewUtils2.shouldSkipActivityTransition(null) && Build.VERSION.SDK_INT >= 34) {
                                    ViewUtils2.applyOpenActivityTransition(reportDetailActivity);
                                }
                    }
                }
                break;
        }
    }


    /**
     * Reads the acceleration mode key from the result bundle. Only a key that fromStorageKey maps
     * to a mode is saved, and the observer is refreshed after that; otherwise nothing changes.
     */
    @Override public void onFragmentResult(final String s, final Bundle bundle) {
        final MeObserver meObserver = (MeObserver)this.target;
        final String string = bundle.getString( "accelerationMode" );
        final AccelerationMode instance = AccelerationMode.Companion.fromStorageKey( string );
        if (instance != null) {
            AppPrefs.INSTANCE.saveAccelerationMode( instance );
            meObserver.refresh();
        }
    }

    /**
     * Kind 4 expects target to be a Constructor and calls it with no arguments. Every other kind
     * treats target as a Class and allocates an instance through Gson's UnsafeAllocator, which
     * skips constructors, so fields keep their default values.
     */
    public Object newInstance() {
        
        var kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 4:
                Constructor constructor = (Constructor)target;
                Object pack = null;
                try {
                    // A null varargs array is accepted by reflection as an empty argument list.
                    pack = constructor.newInstance( null );
                } catch ( InstantiationException e ) {
                    throw new RuntimeException( "Failed to invoke constructor '" + com.google.gson.internal.reflect.ReflectionHelper.constructorToString( constructor ) + "' with no args", e );
                } catch ( InvocationTargetException e2 ) {
                    // Wraps the constructor's own thrown cause rather than the
                    // InvocationTargetException wrapper.
                    ThrowHelper.throwRuntime( "Failed to invoke constructor '" + com.google.gson.internal.reflect.ReflectionHelper.constructorToString( constructor ) + "' with no args", e2.getCause() );
                } catch ( IllegalAccessException e4 ) {
                    ThrowHelper.throwRuntime( "Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e4 );
                }
                return pack;
            default:
                Class clazz = (Class)target;
                try {
                    return com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance( clazz );
                }
                catch ( Exception e ) {
                   throw new RuntimeException( "Unable to create instance of " + clazz + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e );
                }
        }
    }

    @Override
    public boolean onCommitContent(androidx.core.view.inputmethod.InputContentInfoCompat contentInfo, int  flags, Bundle resultExtras) {
        final AppCompatEditText editText = (AppCompatEditText)this.target;
           // Bit 1 is INPUT_CONTENT_GRANT_READ_URI_PERMISSION. Permission is requested only on API
           // 25 and later, and a failed request rejects the content.
           if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
              try {
                 contentInfo.requestPermission();
              } catch (Exception exception) {
                 Log.w( "InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception );
                 return false;
              }
              final Parcelable parcelable = (Parcelable) contentInfo.unwrap();
              // Copies the caller's extras, or creates new ones, before adding the content info,
              // so the bundle that was passed in is not modified.
              if (resultExtras == null) {
                 resultExtras = new Bundle();
              } else {
                 resultExtras = new Bundle(resultExtras);
              }
              resultExtras.putParcelable( "androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable );
           }
           final androidx.core.view.inputmethod.InputContentInfoCompat info = contentInfo;
           final ClipData clipData = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
           // 2 is ContentInfoCompat.SOURCE_INPUT_METHOD.
           final int source = 2;
           // The compat builder is platform-backed on API 31 and up and fills its own fields on
           // older releases.
           androidx.core.view.ContentInfoCompat.Builder builder = new androidx.core.view.ContentInfoCompat.Builder( clipData, source );
           builder.setLinkUri( info.getLinkUri() );
           builder.setExtras( resultExtras );
           // performReceiveContent returns whatever part was not consumed, so null means
           // everything was handled.
           return androidx.core.view.ViewCompat.performReceiveContent( editText, builder.build() ) == null;
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
        var kind = this.kind;
        var item = this.target;
        switch (kind) {
            case 2: {
                Function2 function2 = (Function2)item;
                return (androidx.core.view.WindowInsetsCompat)function2.invoke(view, insets);
            }
            case 7: {
                ImeInsetsHandler imeInsetsHandler = (ImeInsetsHandler)item;
                // Type mask 8 is the IME type. Visibility is recorded before the released check,
                // so it stays current even after the handler stops applying insets.
                imeInsetsHandler.imeVisible = insets.isVisible(8);
                if (!imeInsetsHandler.released) {
                    imeInsetsHandler.applyInsets(insets);
                }
                return insets;
            }
            case 9: {
                final GlassNavigationDialogHelper glassNavigationDialogHelper = (GlassNavigationDialogHelper)item;
                final Insets rawInsets = InsetsReader.INSTANCE.read(glassNavigationDialogHelper.activity, insets);
                final int left = rawInsets.left;
                final int bottom = rawInsets.bottom;
                final int right = rawInsets.right;
                // Acts only when the left, right or bottom inset changed, so repeated dispatches
                // with the same values do no work. The top inset is ignored. The dialog is
                // repositioned only while it is showing, but the blur snapshot is refreshed
                // whenever the insets change.
                if (glassNavigationDialogHelper.leftInset != left || glassNavigationDialogHelper.rightInset != right || glassNavigationDialogHelper.bottomInset != bottom) {
                    glassNavigationDialogHelper.leftInset = left;
                    glassNavigationDialogHelper.rightInset = right;
                    glassNavigationDialogHelper.bottomInset = bottom;
                    Dialog dialog = glassNavigationDialogHelper.dialog;
                    if (dialog != null) {
                        if (!dialog.isShowing()) {
                            dialog = null;
                        }
                        if (dialog != null) {
                            glassNavigationDialogHelper.positionDialogWindow(dialog);
                        }
                    }
                    glassNavigationDialogHelper.blurSnapshot.refresh();
                }
                return insets;
            }
            case 12: {
                final View paddedView = (View)item;
                // Pads only the top and bottom, by the system window insets, and zeroes the sides.
                // The insets are returned unconsumed, so child views still receive them.
                paddedView.setPadding(0, insets.getSystemWindowInsetTop(), 0, insets.getSystemWindowInsetBottom());
                return insets;
            }
        }
        return insets;
    }
}
