/*
 * Collects dialog settings in one shared AlertParams and, in create, copies them onto the
 * AlertController of a new AlertDialog. The params hold a context wrapped in the resolved dialog
 * theme, and button labels are looked up through it when they are set. Setters change P and return
 * the builder so calls can be chained. create reads P without clearing it, so each call builds
 * another dialog from the same params, and show is create followed by showing that dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

public class AlertDialogBuilder {
    public final AlertParams P;
    /**
     * The themeId given to the second constructor. From the one-argument constructor this is
     * already a resolved id, and create passes it to the AlertDialog constructor.
     */
    public final int mTheme;

    public AlertDialogBuilder(Context context) {
        // The resolved default becomes themeId in the other constructor, so it is resolved a
        // second time for the context wrapper and also stored as mTheme.
        this(context, AlertDialog.resolveDialogTheme(context, 0));
    }

    public AlertDialogBuilder(Context context, int themeId) {
        // The wrapper gets the resolved theme, while mTheme keeps the caller's id unchanged.
        this.P = new AlertParams(new ContextThemeWrapper(context, AlertDialog.resolveDialogTheme(context, themeId)));
        this.mTheme = themeId;
    }

    public Context getContext() {
        return this.P.mContext;
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        AlertParams alertParams = this.P;
        // The label is resolved right away through the themed context, so a bad resource id throws
        // here and not later in create.
        alertParams.mNegativeButtonText = alertParams.mContext.getText(textId);
        this.P.mNegativeButtonListener = listener;
        return this;
    }

    @Deprecated
    public AlertDialogBuilder setInverseBackgroundForced(boolean useInverseBackground) {
        this.P.getClass();
        return this;
    }

    /**
     * Controller fields are written only when the matching param is set, so unset params leave the
     * controller's own values in place.
     */
    public AlertDialog create() {
        final AlertDialog dialog = new AlertDialog(this.P.mContext, this.mTheme);
        AlertParams params = this.P;
        AlertController controller = dialog.mAlert;
        View view = params.mCustomTitleView;
        // A custom title view takes precedence, and the title text and both icon params are then
        // ignored.
        if (view != null) {
            controller.mCustomTitleView = view;
        } else {
            CharSequence charSequence = params.mTitle;
            if (charSequence != null) {
                controller.mTitle = charSequence;
                TextView textView = controller.mTitleView;
                // The view is updated only if the controller already has one; otherwise only the
                // field is stored.
                if (textView != null) {
                    textView.setText(charSequence);
                }
            }
            Drawable drawable = params.mIcon;
            if (drawable != null) {
                controller.mIcon = drawable;
                controller.mIconId = 0;
                ImageView imageView = controller.mIconView;
                if (imageView != null) {
                    imageView.setVisibility(0);
                    controller.mIconView.setImageDrawable(drawable);
                }
            }
            // This runs after the drawable step, so when both are set the resource id wins and
            // mIcon is set back to null.
            int i = params.mIconId;
            if (i != 0) {
                controller.mIcon = null;
                controller.mIconId = i;
                ImageView imageView2 = controller.mIconView;
                if (imageView2 != null) {
                    if (i != 0) {
                        imageView2.setVisibility(0);
                        controller.mIconView.setImageResource(controller.mIconId);
                    } else {
                        imageView2.setVisibility(8);
                    }
                }
            }
        }
        CharSequence charSequence2 = params.mMessage;
        if (charSequence2 != null) {
            controller.mMessage = charSequence2;
            TextView textView2 = controller.mMessageView;
            if (textView2 != null) {
                textView2.setText(charSequence2);
            }
        }
        // A button is added when it has text or an icon. -1, -2 and -3 are DialogInterface's
        // positive, negative and neutral button ids.
        if (params.mPositiveButtonText != null || params.mPositiveButtonIcon != null) {
            controller.setButton(-1, params.mPositiveButtonText, params.mPositiveButtonListener, params.mPositiveButtonIcon);
        }
        if (params.mNegativeButtonText != null || params.mNegativeButtonIcon != null) {
            controller.setButton(-2, params.mNegativeButtonText, params.mNegativeButtonListener, params.mNegativeButtonIcon);
        }
        if (params.mNeutralButtonText != null || params.mNeutralButtonIcon != null) {
            controller.setButton(-3, params.mNeutralButtonText, params.mNeutralButtonListener, params.mNeutralButtonIcon);
        }
        // Items, a cursor or an adapter each trigger a list, which is inflated from the
        // controller's list layout with no parent.
        if (params.mItems != null || params.mCursor != null || params.mAdapter != null) {
            AlertController$RecycleListView lv = (AlertController$RecycleListView) params.mInflater.inflate(controller.mListLayout, null);
            ListAdapter adapter;
            // In multi-choice mode only mItems or mCursor feed the checked adapters; a
            // caller-supplied mAdapter is not used in this branch.
            if (params.mIsMultiChoice) {
                if (params.mCursor == null) {
                    adapter = new CheckedArrayAdapter(params, params.mContext, controller.mMultiChoiceItemLayout, params.mItems, lv);
                } else {
                    adapter = new CheckedCursorAdapter(params, params.mContext, params.mCursor, lv, controller);
                }
            } else {
                int layout = params.mIsSingleChoice ? controller.mSingleChoiceItemLayout : controller.mListItemLayout;
                // Otherwise a cursor beats mAdapter and mAdapter beats mItems. The cursor adapter
                // maps only mLabelColumn onto the same text view id used for the array adapter.
                if (params.mCursor != null) {
                    adapter = new SimpleCursorAdapter(params.mContext, layout, params.mCursor, new String[]{params.mLabelColumn}, new int[]{16908308});
                } else {
                    adapter = params.mAdapter;
                    if (adapter == null) {
                        adapter = new ArrayItemAdapter(params.mContext, layout, 16908308, params.mItems);
                    }
                }
            }
            controller.mAdapter = adapter;
            controller.mCheckedItem = params.mCheckedItem;
            // The plain click listener takes precedence over the checkbox listener, so at most one
            // item-click listener is installed.
            if (params.mOnClickListener != null) {
                lv.setOnItemClickListener(new DialogItemClickListener(0, params, controller));
            } else if (params.mCheckboxClickListener != null) {
                lv.setOnItemClickListener(new MultiChoiceItemClickListener(params, lv, controller));
            }
            AdapterView.OnItemSelectedListener onItemSelectedListener = params.mOnItemSelectedListener;
            if (onItemSelectedListener != null) {
                lv.setOnItemSelectedListener(onItemSelectedListener);
            }
            // ListView choice mode 1 is single and 2 is multiple. Single wins if both flags are
            // set.
            if (params.mIsSingleChoice) {
                lv.setChoiceMode(1);
            } else if (params.mIsMultiChoice) {
                lv.setChoiceMode(2);
            }
            controller.mListView = lv;
        }
        // A View object beats a layout resource id. Spacing is copied only when it was given
        // through the five-argument setView.
        View view2 = params.mView;
        if (view2 != null) {
            if (params.mViewSpacingSpecified) {
                controller.mView = view2;
                controller.mViewLayoutResId = 0;
                controller.mViewSpacingSpecified = true;
                controller.mViewSpacingLeft = params.mViewSpacingLeft;
                controller.mViewSpacingTop = params.mViewSpacingTop;
                controller.mViewSpacingRight = params.mViewSpacingRight;
                controller.mViewSpacingBottom = params.mViewSpacingBottom;
            } else {
                controller.mView = view2;
                controller.mViewLayoutResId = 0;
                controller.mViewSpacingSpecified = false;
            }
        } else {
            int i2 = params.mViewLayoutResId;
            if (i2 != 0) {
                controller.mView = null;
                controller.mViewLayoutResId = i2;
                controller.mViewSpacingSpecified = false;
            }
        }
        // A cancelable dialog is also made to cancel on an outside touch, while a non-cancelable
        // one keeps its existing outside-touch setting.
        dialog.setCancelable(params.mCancelable);
        if (params.mCancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // These two are set even when null, which replaces any earlier listener. The key listener
        // is set only when present.
        dialog.setOnCancelListener(params.mOnCancelListener);
        dialog.setOnDismissListener(params.mOnDismissListener);
        DialogInterface.OnKeyListener onKeyListener = params.mOnKeyListener;
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener);
        }
        return dialog;
    }

    @Deprecated
    public AlertDialogBuilder setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
        AlertParams alertParams = this.P;
        alertParams.mView = view;
        alertParams.mViewLayoutResId = 0;
        alertParams.mViewSpacingSpecified = true;
        alertParams.mViewSpacingLeft = viewSpacingLeft;
        alertParams.mViewSpacingTop = viewSpacingTop;
        alertParams.mViewSpacingRight = viewSpacingRight;
        alertParams.mViewSpacingBottom = viewSpacingBottom;
        return this;
    }

    public AlertDialogBuilder setRecycleOnMeasureEnabled(boolean enabled) {
        this.P.getClass();
        return this;
    }

    public AlertDialog show() {
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
