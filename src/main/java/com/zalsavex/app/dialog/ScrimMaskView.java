/*
 * Draws a scrim in one colour across the whole view, with a rounded-rectangle hole cut out of it.
 * getHole exposes the live hole rectangle, so DialogScrimWindow can move it and then invalidate to
 * trigger a redraw.
 */
package com.zalsavex.app.dialog;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class ScrimMaskView extends View {
   public final float cornerRadius;
   @NotNull
   public final RectF bounds;
   @NotNull
   public final Path path;
   @NotNull
   public final Paint paint;

   @NotNull
   public final RectF getHole() {
      // The live RectF is returned, not a copy, so callers change its edges directly and must
      // invalidate() for the change to show.
      return this.bounds;
   }

   @Override
   public final void onDraw(@NotNull Canvas canvas) {
      // even-odd fill leaves the rounded hole uncovered
      this.path.reset();
      this.path.setFillType(Path.FillType.EVEN_ODD);
      // While bounds is still empty, the inner shape has no area, so the whole view is covered.
      this.path.addRect(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight(), Path.Direction.CW);
      this.path.addRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
      canvas.drawPath(this.path, this.paint);
   }

   public ScrimMaskView(int boardRadiusRes, int scrimColor, Activity activity) {
      super(activity);
      // The corner radius is read once, in pixels, from the dimension resource.
      this.cornerRadius = this.getResources().getDimension(boardRadiusRes);
      this.bounds = new RectF();
      this.path = new Path();
      Paint scrimPaint = new Paint(1);
      scrimPaint.setColor(scrimColor);
      this.paint = scrimPaint;
   }
}
