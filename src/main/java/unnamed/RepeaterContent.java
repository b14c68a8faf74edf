/*
 * Draws its preceding shape contents several times, each copy with its own transform and opacity.
 * initContents must run first. It moves every content that comes before this one into a private
 * ContentGroup, which drawing, bounds, paths and updates all use. The copies count and offset
 * animations, and the transform's animations, are registered with the layer. This object is their
 * listener, so any value change invalidates the drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public final class RepeaterContent implements DrawingContent, PathContent, ContentComponent, ValueChangeListener, KeyPathElement {
    public ContentGroup contentGroup;
    public final DrawableHost drawable;
    public final boolean hidden;
    public final FloatAnimatable copies;
    public final FloatAnimatable offset;
    public final AnimatedTransform transform;
    public final String name;
    /**
     * Reused scratch objects; getPath returns tmpPath itself, so the next call overwrites a result
     * that was kept.
     */
    public final Matrix tmpMatrix = new Matrix();
    public final Path tmpPath = new Path();
    public final LayerHost layer;

    /**
     * Each animation is added to the layer so the layer advances it, and this object is registered
     * so changes trigger invalidate.
     */
    public RepeaterContent(DrawableHost drawable, LayerHost layer, RepeaterModel repeaterModel) {
        this.drawable = drawable;
        this.layer = layer;
        this.name = repeaterModel.name;
        this.hidden = repeaterModel.hidden;
        FloatAnimatable createAnimation = repeaterModel.copies.createAnimation();
        this.copies = createAnimation;
        layer.addAnimation(createAnimation);
        createAnimation.addUpdateListener(this);
        FloatAnimatable createAnimation2 = ((AnimatableValueModel) repeaterModel.offset).createAnimation();
        this.offset = createAnimation2;
        layer.addAnimation(createAnimation2);
        createAnimation2.addUpdateListener(this);
        TransformModel transformModel = (TransformModel) repeaterModel.transform;
        transformModel.getClass();
        AnimatedTransform animatedTransform = new AnimatedTransform(transformModel);
        this.transform = animatedTransform;
        animatedTransform.addAnimationsToLayer(layer);
        animatedTransform.setListener(this);
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        this.contentGroup.getBounds(rectF, matrix, z);
    }

    @Override
    public final void invalidate() {
        this.drawable.invalidateSelf();
    }

    @Override
    public final void updateContents(List contentsBefore, List contentsAfter) {
        this.contentGroup.updateContents(contentsBefore, contentsAfter);
    }

    @Override
    public final void initContents(ListIterator listIterator) {
        if (this.contentGroup != null) {
            return;
        }
        // Skip back to this content, then take over everything that precedes it.
        while (listIterator.hasPrevious() && listIterator.previous() != this) {
        }
        ArrayList arrayList = new ArrayList();
        while (listIterator.hasPrevious()) {
            arrayList.add((ListChangeListener) listIterator.previous());
            listIterator.remove();
        }
        // The iterator walked backwards, so reversing restores the original drawing order.
        Collections.reverse(arrayList);
        this.contentGroup = new ContentGroup(this.drawable, this.layer, "Repeater", this.hidden, arrayList, null);
    }

    @Override
    public final void addValueCallback(PropertyKey propertyKey, Object obj) {
        if (this.transform.applyValueCallback(propertyKey, obj)) {
            return;
        }
        if (obj == DrawingDefaults.four) {
            this.copies.setValueCallback(propertyKey);
        } else if (obj == DrawingDefaults.five) {
            this.offset.setValueCallback(propertyKey);
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int i, DrawOptions drawOptions) {
        float floatValue = ((Float) this.copies.getValue()).floatValue();
        float floatValue2 = ((Float) this.offset.getValue()).floatValue();
        AnimatedTransform animatedTransform = this.transform;
        // Opacities are stored as percentages, so 50 becomes 0.5.
        float floatValue3 = ((Float) animatedTransform.startOpacity.getValue()).floatValue() / 100.0f;
        float floatValue4 = ((Float) animatedTransform.endOpacity.getValue()).floatValue() / 100.0f;
        // The copies count is truncated, so 3.7 draws copies 2, 1 and 0. Drawing runs from the
        // last copy down, which puts copy 0 on top.
        for (int i2 = ((int) floatValue) - 1; i2 >= 0; i2--) {
            Matrix matrix2 = this.tmpMatrix;
            matrix2.set(matrix);
            matrix2.preConcat(animatedTransform.getMatrixForRepeater(i2 + floatValue2));
            // Each copy's alpha scales the incoming alpha by an opacity interpolated at i divided
            // by the untruncated count. With 4 copies, copy 2 uses fraction 0.5.
            this.contentGroup.draw(canvas, matrix2, (int) (GeometryUtils.lerp(floatValue3, floatValue4, i2 / floatValue) * i), drawOptions);
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int i, ArrayList arrayList, KeyPath keyPath2) {
        GeometryUtils.collectNodes(keyPath, i, arrayList, keyPath2, this);
        for (int i2 = 0; i2 < this.contentGroup.contents.size(); i2++) {
            ListChangeListener listChangeListener = (ListChangeListener) this.contentGroup.contents.get(i2);
            if (listChangeListener instanceof KeyPathElement) {
                GeometryUtils.collectNodes(keyPath, i, arrayList, keyPath2, (KeyPathElement) listChangeListener);
            }
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Path getPath() {
        Path path = this.contentGroup.getPath();
        Path path2 = this.tmpPath;
        path2.reset();
        float floatValue = ((Float) this.copies.getValue()).floatValue();
        float floatValue2 = ((Float) this.offset.getValue()).floatValue();
        for (int i = ((int) floatValue) - 1; i >= 0; i--) {
            Matrix matrixForRepeater = this.transform.getMatrixForRepeater(i + floatValue2);
            Matrix matrix = this.tmpMatrix;
            matrix.set(matrixForRepeater);
            path2.addPath(path, matrix);
        }
        return path2;
    }
}
