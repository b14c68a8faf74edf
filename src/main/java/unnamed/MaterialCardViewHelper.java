/*
 * Keeps a MaterialCardView's background, foreground, ripple and checked-icon drawables in step
 * with one ShapeModel and with compat padding. The constructor reads the corner radius from
 * CardView attributes into the background shape and resolves the motion interpolator and
 * durations. setShapeAppearance pushes a model to every shape drawable. getCheckedLayer lazily
 * stacks ripple, foreground shape and checked icon, and updateCheckedLayerInsets places the icon
 * only once that layer exists. When compat padding is on, wrapWithPadding and the inset methods
 * grow by the elevation and by the largest corner inset from getMaxShadowInset.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.focus.FocusRingDrawable;

public final class MaterialCardViewHelper {

    /**
     * (1 - COS_45) * size gives a rounded corner's inset, about 0.293 of the size; a size of 20
     * gives about 5.86.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45.0));

    /**
     * An empty ColorDrawable on API 28 and below and null above; it stands in for the checked icon
     * when none is set.
     */
    public static final ColorDrawable COMPAT_FOREGROUND;

    static {
        if (Build.VERSION.SDK_INT <= 28) {
            COMPAT_FOREGROUND = new ColorDrawable();
        } else {
            COMPAT_FOREGROUND = null;
        }
    }

    public ShapeModel shapeAppearance;

    public Drawable checkedIcon;

    public ColorStateList rippleColor;

    public ColorStateList checkedIconTint;

    public Drawable foregroundDrawable;

    public LayerDrawable checkedLayer;

    public final MaterialCardView card;

    public final TintConsumer backgroundShape;

    public final TintConsumer foregroundShape;

    public TintConsumer rippleShape;

    public RippleDrawable rippleDrawable;

    /**
     * Current icon alpha from 0 to 1, so a new animation starts where the last one left off.
     */
    public float checkedIconAlpha;

    public final TimeInterpolator interpolator;

    public final int shortDuration;

    /**
     * Used when unchecking, while shortDuration is used when checking; both pass 300 as the
     * default to MotionResolver.
     */
    public final int mediumDuration;

    public ColorStateList strokeColor;

    public int borderWidth;

    public final Rect contentBounds;

    public int padding;

    public int insetSize;

    /**
     * Stays -1 unless the cardCornerRadius attribute is present.
     */
    public float cornerRadius = -1.0F;

    public boolean enabled;

    /**
     * When true, updateBackground leaves the card's background as it is.
     */
    public boolean backgroundSet;

    /**
     * Flags tested in updateCheckedLayerInsets to place the checked icon at the end or at the
     * bottom.
     */
    public int gravity;

    public ValueAnimator checkedIconAnimator;

    public MaterialCardViewHelper(MaterialCardView card, AttributeSet attrs, int defStyleAttr) {
        this.contentBounds = new Rect();
        this.backgroundSet = false;
        this.checkedIconAlpha = 0.0F;
        this.card = card;
        // Recycled at the end of the constructor, after the corner radius has been read.
        TypedArray a =
                card.getContext()
                        .obtainStyledAttributes(attrs, androidx.cardview.R.styleable.CardView, defStyleAttr, androidx.cardview.R.style.CardView);

        this.backgroundShape =
                new TintConsumer(card.getContext(), attrs, defStyleAttr, MaterialCardView.u);
        this.backgroundShape.initialize(card.getContext());

        TintConsumer backgroundShape = this.backgroundShape;
        backgroundShape.refreshState();
        ShapeParts.Builder shapeAppearanceModelBuilder = backgroundShape.getShapeModel().toBuilder();

        if (a.hasValue(androidx.cardview.R.styleable.CardView_cardCornerRadius)) {
            this.cornerRadius = a.getDimension(androidx.cardview.R.styleable.CardView_cardCornerRadius, 0.0F);
            shapeAppearanceModelBuilder.setAllCorners(this.cornerRadius);
        }

        this.foregroundShape = new TintConsumer();
        // Must come after foregroundShape is created, because setShapeAppearance writes the model
        // into it.
        setShapeAppearance(shapeAppearanceModelBuilder.build());

        this.interpolator =
                MotionResolver.resolveInterpolator(card.getContext(), R.attr.motionEasingLinearInterpolator, AnimationDefaults.LINEAR);
        this.shortDuration =
                MotionResolver.resolveDuration(
                        card.getContext(),
                        R.attr.motionDurationShort2,
                        300);
        this.mediumDuration =
                MotionResolver.resolveDuration(
                        card.getContext(),
                        R.attr.motionDurationShort1,
                        300);

        a.recycle();
    }

    /**
     * Rounded corners inset by (1 - cos 45°) * size, cut corners by half the size and any other
     * shape by 0; a size of 16 gives about 4.69 or 8.
     */
    public static float getCornerEdgeInset(CornerShape corner, float cornerSize) {
        if (corner instanceof RoundedCorner) {
            return (float) ((1 - MaterialCardViewHelper.COS_45) * cornerSize);
        } else if (corner instanceof CutCorner) {
            return cornerSize / 2;
        }
        return 0;
    }

    /**
     * Returns the largest corner inset over all non-null corner sets, or 0 when there are none.
     * Each corner's size comes from backgroundShape.cornerSizes when that array is set, otherwise
     * from the shape model measured against the current bounds.
     */
    public final float getMaxShadowInset() {
        float maxInset = 0;

        ShapeParts[] cornerSets = shapeAppearance.getCornerSets();

        for (ShapeParts edge : cornerSets) {
            if (edge != null) {
                float topLeftInset =
                        getCornerEdgeInset(edge.topLeft, backgroundShape.getTopLeftCornerSize());
                float topRightInset =
                        getCornerEdgeInset(edge.topRight, backgroundShape.cornerSizes != null ? backgroundShape.cornerSizes[0] : backgroundShape.state.shapeModel.getSizes().topRightSize.getSize(backgroundShape.getBoundsRect()));
                float bottomRightInset =
                        getCornerEdgeInset(edge.bottomRight, backgroundShape.cornerSizes != null ? backgroundShape.cornerSizes[1] : backgroundShape.state.shapeModel.getSizes().bottomRightSize.getSize(backgroundShape.getBoundsRect()));
                float bottomLeftInset =
                        getCornerEdgeInset(edge.bottomLeft, backgroundShape.cornerSizes != null ? backgroundShape.cornerSizes[2] : backgroundShape.state.shapeModel.getSizes().bottomLeftSize.getSize(backgroundShape.getBoundsRect()));
                maxInset = Math.max(maxInset, Math.max(topLeftInset, Math.max(topRightInset, Math.max(bottomRightInset, bottomLeftInset))));
            }
        }

        return maxInset;
    }

    /**
     * Built on first use. The ripple uses rippleShape as its mask, and the layers are the ripple,
     * the foreground shape and then the checked icon at index 2, whose id lets
     * setCheckedIconDrawable swap it later.
     */
    public final LayerDrawable getCheckedLayer() {
        if (this.rippleDrawable == null) {
            this.rippleShape = new TintConsumer(this.shapeAppearance);
            this.rippleDrawable = new RippleDrawable(
                    this.rippleColor,
                    null,
                    this.rippleShape);
        }
        if (this.checkedLayer == null) {
            LayerDrawable mate = new LayerDrawable(
                    new Drawable[]{
                            this.rippleDrawable, this.foregroundShape, this.checkedIcon
                    }
            );
            FocusRingDrawable.f(
                    this.card.getContext(),
                    mate,
                    this.rippleShape);
            mate.setId(2, R.id.mtrl_card_checked_layer_id);
            this.checkedLayer = mate;
        }

        return this.checkedLayer;
    }

    /**
     * Without compat padding the insets are 0. With it, the vertical inset is ceil(maxElevation *
     * 1.5 + corner inset) and the horizontal one is ceil(maxElevation + corner inset), so
     * elevation 4 with no corner padding gives 4 horizontally and 6 vertically.
     */
    public final InsetWrapper wrapWithPadding(Drawable drawable) {
        MaterialCardView card;
        int ceilHPadding;
        int ceilVPadding = 0;
        ceilHPadding = 0;

        if (this.card.getUseCompatPadding()) {
            card = this.card;
            ceilVPadding = (int) Math
                    .ceil(card.getMaxCardElevation() * (float) 1.5 + (float) (shouldAddCornerPadding() ? getMaxShadowInset() : 0.0F));
            ceilHPadding = (int) Math
                    .ceil(card.getMaxCardElevation() + (float) (shouldAddCornerPadding() ? getMaxShadowInset() : 0.0F));
        }

        return new InsetWrapper(drawable, ceilHPadding, ceilVPadding, ceilHPadding, ceilVPadding);
    }

    /**
     * Does nothing until getCheckedLayer has built the layer. Compat padding counts both sides:
     * elevation 4 without corner padding gives heightPadding 12 and widthPadding 8.
     */
    public final void updateCheckedLayerInsets(int w, int h) {
        int widthPadding, heightPadding, leftInset, bottomInset, rightInset, topInset;
        heightPadding = 0;
        widthPadding = 0;

        if (this.checkedLayer != null) {
            if (this.card.getUseCompatPadding()) {
                float maxCardForegroundInsetWidth = (this.card.getMaxCardElevation() * 1.5F + (this.shouldAddCornerPadding() ? this.getMaxShadowInset() : 0.0F)) * 2.0f;
                heightPadding = (int) Math.ceil(maxCardForegroundInsetWidth);
                float maxCardForegroundInsetHeight = (this.card.getMaxCardElevation() + (this.shouldAddCornerPadding() ? this.getMaxShadowInset() : 0.0F)) * 2.0f;
                widthPadding = (int) Math.ceil(maxCardForegroundInsetHeight);
            }

            // With the end bits set, the icon sits at the far edge: w 200, insetSize 16,
            // borderWidth 2 and widthPadding 8 give left 174 and right 16; without them, left is
            // 16 and right is 174.
            boolean alignEnd = (this.gravity & 8388613) == 8388613;
            if (alignEnd) {
                leftInset = w - this.insetSize - this.borderWidth - widthPadding;
            } else {
                leftInset = this.insetSize;
            }

            // The bottom bits work the same way vertically, swapping which of top and bottom gets
            // insetSize.
            boolean alignBottom = (gravity & 80) == 80;
            if (alignBottom) {
                bottomInset = insetSize;
            } else {
                bottomInset = h - insetSize - borderWidth - heightPadding;
            }

            boolean alignEndForRight = (gravity & 8388613) == 8388613;
            if (alignEndForRight) {
                rightInset = insetSize;
            } else {
                rightInset = w - insetSize - borderWidth - widthPadding;
            }

            boolean alignBottomForTop = (gravity & 80) == 80;
            if (alignBottomForTop) {
                topInset = h - insetSize - borderWidth - heightPadding;
            } else {
                topInset = insetSize;
            }

            int layerLeft;
            int layerRight;
            // In right-to-left layout the left and right insets swap, so the icon stays at the
            // logical end.
            boolean isRtl = this.card.getLayoutDirection() == 1;
            if (isRtl) {
                layerLeft = rightInset;
                layerRight = leftInset;
            } else {
                layerLeft = leftInset;
                layerRight = rightInset;
            }

            checkedLayer.setLayerInset(2, layerLeft, topInset, layerRight, bottomInset);
        }
    }

    /**
     * Does nothing without an icon. A new animation replaces any running one, starts from
     * checkedIconAlpha and lasts in proportion to the distance left: checking from 0.4 with a 300
     * ms duration takes 180 ms.
     */
    public final void setCheckedIconVisible(boolean checked, boolean animate) {
        float toAlpha;
        if (this.checkedIcon != null) {
            if (animate) {
                toAlpha = checked ? 1.0F : 0.0F;
                float diff = checked ? 1.0F - this.checkedIconAlpha : this.checkedIconAlpha;
                if (this.checkedIconAnimator != null) {
                    this.checkedIconAnimator.cancel();
                    this.checkedIconAnimator = null;
                }
                this.checkedIconAnimator = ValueAnimator.ofFloat(this.checkedIconAlpha, toAlpha);
                this.checkedIconAnimator
                        .addUpdateListener(new AnimatorUpdateDispatcher(11, this));
                this.checkedIconAnimator.setInterpolator(this.interpolator);
                this.checkedIconAnimator
                        .setDuration((long) (diff * (float) (checked ? this.shortDuration : this.mediumDuration)));
                this.checkedIconAnimator.start();
            } else {
                // Without animation, both the drawable alpha and checkedIconAlpha jump straight to
                // the end value.
                this.checkedIcon.setAlpha(checked ? 255 : 0);
                this.checkedIconAlpha = checked ? 1.0F : 0.0F;
            }
        }
    }

    public final void setCheckedIconDrawable(Drawable drawable) {
        if (drawable != null) {
            // Mutated so that tinting does not change other users of the same drawable state.
            this.checkedIcon = drawable.mutate();
            this.checkedIcon
                    .setTintList(this.checkedIconTint);
            setCheckedIconVisible(this.card.o, false);
        } else {
            // With no icon the placeholder is used, and that placeholder is null above API 28.
            this.checkedIcon = COMPAT_FOREGROUND;
        }
        // Only a checked layer that has already been built needs its icon layer swapped.
        if (this.checkedLayer != null)
            this.checkedLayer.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
    }

    public final void setShapeAppearance(ShapeModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        this.backgroundShape.setShapeModel(shapeAppearanceModel);
        this.foregroundShape.setShapeModel(shapeAppearanceModel);
        // rippleShape exists only after getCheckedLayer has run.
        if (this.rippleShape != null) this.rippleShape.setShapeModel(shapeAppearanceModel);
        this.backgroundShape.notRoundRect =
                !this.backgroundShape.isRoundRect();
    }

    /**
     * True only when corner overlap prevention, a round-rect background and compat padding all
     * hold.
     */
    public final boolean shouldAddCornerPadding() {
        return this.card.getPreventCornerOverlap() && backgroundShape.isRoundRect() && this.card.getUseCompatPadding();
    }

    /**
     * If the card itself is not clickable, climbs the parents while each view duplicates its
     * parent's state, and reports whether the last view reached is clickable.
     */
    public final boolean isClickableInHierarchy() {
        View view = this.card;
        if (view.isClickable()) {
            return true;
        }
        while (view.isDuplicateParentStateEnabled() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view.isClickable();
    }

    /**
     * A clickable card gets the checked layer with its ripple, otherwise only the shape. An
     * unchanged choice leaves the foreground alone, and an existing InsetDrawable is reused so its
     * insets stay.
     */
    public final void updateForeground() {
        Drawable rippleDrawable;
        if (isClickableInHierarchy()) {
            rippleDrawable = this.getCheckedLayer();
        } else {
            rippleDrawable = this.foregroundShape;
        }

        if (this.foregroundDrawable != rippleDrawable) {
            this.foregroundDrawable = rippleDrawable;
            MaterialCardView materialCardView = this.card;

            if (materialCardView.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) materialCardView.getForeground()).setDrawable(rippleDrawable);
            } else {
                materialCardView.setForeground(this.wrapWithPadding(rippleDrawable));
            }
        }
    }

    public final void updateContentPadding() {
        // The corner inset applies when overlap prevention meets a non-round-rect background, or
        // when shouldAddCornerPadding holds. Under overlap prevention with compat padding, (1 -
        // cos 45°) * the card radius is subtracted from it; the result is truncated to int and
        // added to every edge of contentBounds.
        int paddingHorizontal = (int) ((card.getPreventCornerOverlap() && !backgroundShape.isRoundRect() || shouldAddCornerPadding() ? getMaxShadowInset() : 0.0F) - (card.getPreventCornerOverlap() && card.getUseCompatPadding()
                ? (float) ((1 - MaterialCardViewHelper.COS_45) * card.getCardViewRadius())
                : 0.0F));
        card.c.set(contentBounds.left + paddingHorizontal, contentBounds.top + paddingHorizontal, contentBounds.right + paddingHorizontal, contentBounds.bottom + paddingHorizontal);
        CardDelegate cardHelper = this.card.g;
        CardView cardView = (CardView) cardHelper.target;
        // Without compat padding the delegate gets zero padding. With it, the shadow background's
        // elevation and radius give the horizontal and vertical padding, each rounded up.
        if (!cardView.getUseCompatPadding()) {
            cardHelper.applyPadding(0, 0, 0, 0);
        } else {
            ShadowBackground delegate = (ShadowBackground) cardHelper.payload;
            float maxRadius = delegate.elevation;
            float edgePadding = delegate.radius;
            boolean useCornerRadius = cardView.getPreventCornerOverlap();
            int hPadding = (int) Math.ceil(ShadowMath.horizontalPadding(maxRadius, edgePadding, useCornerRadius));
            int vPadding = (int) Math.ceil(ShadowMath.verticalPadding(maxRadius, edgePadding, useCornerRadius));
            cardHelper.applyPadding(hPadding, vPadding, hPadding, vPadding);
        }
    }

    public final void updateBackground() {
        // The background is replaced only when none was set from outside, but the foreground is
        // always rewrapped so its insets follow the current padding.
        if (!this.backgroundSet) {
            this.card.setBackgroundInternal(this.wrapWithPadding(this.backgroundShape));
        }
        this.card.setForeground(this.wrapWithPadding(this.foregroundDrawable));
    }
}
