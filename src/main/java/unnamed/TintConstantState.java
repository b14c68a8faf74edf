package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Holds the shared state for TintConsumer drawables: shape, tints, tint mode, transform, alpha,
 * insets, elevation and optional bounds. newDrawable builds a TintConsumer over this state. The
 * copy constructor resets every field to its default and then copies the source's values,
 * deep-copying only the bounds.
 */
public class TintConstantState extends Drawable.ConstantState {
    public ShapeModel shapeModel;
    public ShapeAppearance shapeAppearance;
    public ColorStateList iconTint;
    public ColorStateList backgroundTint;
    public ColorStateList strokeTint;
    public ColorStateList rippleTint;
    public Paint.Style style;
    public PorterDuff.Mode tintMode;

    public float scaleX;
    public float scaleY;
    public float translationX;
    public float translationY;
    public int alpha;
    public int leftInset;
    public int topInset;
    public int rightInset;
    public float elevation;
    /**
     * Null means no bounds are set; the copy constructor creates a new Rect only for non-null
     * bounds.
     */
    public Rect bounds;

    /**
     * Sets defaults: no tints, SRC_IN tint mode, scale 1 on both axes, alpha 255 (fully opaque),
     * zero translation and insets, FILL_AND_STROKE style, and no shape model. Elevation keeps
     * Java's default of 0.
     */
    public TintConstantState(ShapeAppearance shapeAppearance) {
        this.iconTint = null;
        this.backgroundTint = null;
        this.strokeTint = null;
        this.rippleTint = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.bounds = null;
        this.scaleX = 1;
        this.scaleY = 1;
        this.alpha = 0xFF;
        this.translationX = 0.0f;
        this.translationY = 0.0f;
        this.leftInset = 0;
        this.topInset = 0;
        this.rightInset = 0;
        this.style = Paint.Style.FILL_AND_STROKE;
        this.shapeAppearance = shapeAppearance;
        this.shapeModel = null;
    }

    /**
     * Starts from the same defaults as the other constructor before copying, so each field ends
     * with the source's value.
     */
    public TintConstantState(TintConstantState other) {
        super();
        this.iconTint = null;
        this.backgroundTint = null;
        this.strokeTint = null;
        this.rippleTint = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.bounds = null;
        this.scaleX = 1;
        this.scaleY = 1;
        this.alpha = 0xFF;
        this.translationX = 0.0f;
        this.translationY = 0.0f;
        this.leftInset = 0;
        this.topInset = 0;
        this.rightInset = 0;
        this.style = Paint.Style.FILL_AND_STROKE;
        // ShapeAppearance, ShapeModel and the ColorStateList tints are shared references with the
        // source, not copies.
        this.shapeAppearance = other.shapeAppearance;
        this.shapeModel = other.shapeModel;
        this.elevation = other.elevation;
        this.iconTint = other.iconTint;
        this.backgroundTint = other.backgroundTint;
        this.tintMode = other.tintMode;
        this.rippleTint = other.rippleTint;
        this.alpha = other.alpha;
        this.scaleX = other.scaleX;
        this.rightInset = other.rightInset;
        this.leftInset = other.leftInset;
        this.scaleY = other.scaleY;
        this.translationX = other.translationX;
        this.translationY = other.translationY;
        this.topInset = other.topInset;
        this.strokeTint = other.strokeTint;
        this.style = other.style;
        // Bounds get their own Rect, so changing one state's bounds leaves the source's unchanged.
        if (other.bounds != null) {
            this.bounds = new Rect(other.bounds);
        }
    }

    @Override
    public final int getChangingConfigurations() {
        // Reports no configuration changes that would affect this state.
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        // Each call builds a new TintConsumer over this state object, which is not copied.
        TintConsumer drawable = new TintConsumer(this);
        // Both dirty flags start true on every drawable created here.
        drawable.tintDirty = true;
        drawable.colorFilterDirty = true;
        return drawable;
    }
}
