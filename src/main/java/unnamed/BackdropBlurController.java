/*
 * Manages an activity window's backdrop: a snapshot bitmap or tint color behind the content and,
 * on API 31+, the window's background blur. create makes the window translucent, resolves a
 * snapshot token from the intent or a fallback, and hands it to ScopeProvider with a frame
 * callback. start registers a cross-window blur listener and applies blur. stop undoes this, and
 * release additionally returns the token and snapshot and may recycle the underlay. refresh
 * rebuilds the window background from the underlay, tint alpha and blurActive, and runs after
 * create, applyBlur, configurationChanged and stop.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalsavex.app.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.Objects;

public final class BackdropBlurController {
   public final BaseImmersiveActivity activity;
   public final kotlin.jvm.functions.Function0 tintAlphaProvider;
   public final kotlin.jvm.functions.Function0 blurRadiusProvider;
   /**
    * Closable handle built from the decor view and pre-draw listener of the latest applyBlur; the
    * next applyBlur or stop closes it.
    */
   public ViewListenerRemover blurTask;
   /**
    * Incremented by applyBlur and stop; the value current at install time is handed to each new
    * pre-draw listener.
    */
   public int blurGeneration;
   public BackdropSnapshotFrame snapshot;
   /**
    * Token from the intent extra or the fallback; it is null when neither provides one and is
    * cleared by release.
    */
   public Long token;
   /**
    * Bitmap drawn behind the window; every reader here treats a recycled one as absent.
    */
   public Bitmap underlay;
   public CrossWindowBlurListener crossWindowListener;
   /**
    * While true, refresh sets only the tint drawable; applyBlur and stop clear it.
    */
   public boolean blurActive;
   public boolean started;
   /**
    * Set by release; refresh does nothing afterwards.
    */
   public boolean released;
   public boolean pending;

   public BackdropBlurController(BaseImmersiveActivity activity, kotlin.jvm.functions.Function0 tintAlphaProvider, kotlin.jvm.functions.Function0 blurRadiusProvider) {
      super();
      this.activity = activity;
      this.tintAlphaProvider = tintAlphaProvider;
      this.blurRadiusProvider = blurRadiusProvider;
   }

   /**
    * Keeps a frame only when its scope's configuration equals the theme key for the current blur
    * radius. Otherwise it recycles the frame's unrecycled bitmap and returns null, as it also does
    * for a null frame.
    */
   public final BackdropSnapshotFrame validateSnapshot(BackdropSnapshotFrame frame) {
      BackdropSnapshotFrame result;
      check: {
         if (frame != null) {
            BaseImmersiveActivity activity = this.activity;
            float radius = activity.getResources().getDimension(((Number)this.blurRadiusProvider.invoke()).intValue());
            String themeKey = BlurThemeKeyProvider.INSTANCE.themeKey$app(activity, radius);
            if (Objects.equals(frame.getScope().getConfiguration(), themeKey)) {
               result = frame;
               break check;
            }

            Bitmap bitmap = frame.getBitmap();
            if (bitmap.isRecycled()) {
               bitmap = null;
            }

            if (bitmap != null) {
               bitmap.recycle();
            }
         }

         result = null;
      }

      return result;
   }

   public final void applyBlur(boolean enabled) {
      try {
         this.blurGeneration++;
         // The previous handle is closed before a new one replaces it.
         AutoCloseable task = this.blurTask;
         if (task != null) {
            if (task instanceof AutoCloseable) {
               task.close();
            } else if (task instanceof ExecutorService) {
               ExecutorService executor = (ExecutorService)task;
               if (executor != ForkJoinPool.commonPool()) {
                  boolean terminated = executor.isTerminated();
                  if (!terminated) {
                     executor.shutdown();
                     boolean interrupted = false;

                     while (!terminated) {
                        try {
                           terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                           if (!interrupted) {
                              interrupted = true;
                              executor.shutdownNow();
                           }
                        }
                     }

                     if (interrupted) {
                        Thread.currentThread().interrupt();
                     }
                  }
               }
            } else {
               throw new IllegalArgumentException();
            }
         }

         this.blurTask = null;
         this.blurActive = false;
         BaseImmersiveActivity activity = this.activity;
         Window window = activity.getWindow();
         int radius;
         // The radius comes in whole pixels from the dimension resource id that blurRadiusProvider
         // returns; disabled means 0.
         if (enabled) {
            radius = activity.getResources().getDimensionPixelSize(((Number)this.blurRadiusProvider.invoke()).intValue());
         } else {
            radius = 0;
         }

         // setBackgroundBlurRadius needs API 31; in this class applyBlur is reached only from
         // start and configurationChanged after an SDK_INT >= 31 check.
         window.setBackgroundBlurRadius(radius);
         // blurActive was just cleared, so this refresh layers the underlay or tint color under
         // the tint.
         this.refresh();
         if (enabled) {
            View decorView = activity.getWindow().getDecorView();
            int generation = this.blurGeneration;
            // holder is shared by the listener and the handle, and generation ties this install to
            // the current blurGeneration.
            kotlin.jvm.internal.Ref.ObjectRef holder = new kotlin.jvm.internal.Ref.ObjectRef();
            FrameCommitPreDrawListener listener = new FrameCommitPreDrawListener(holder, decorView, this, generation);
            decorView.getViewTreeObserver().addOnPreDrawListener(listener);
            this.blurTask = new ViewListenerRemover(decorView, listener, holder, 0);
            // Invalidating forces a draw pass, so the pre-draw listener runs.
            decorView.invalidate();
         }
      } catch (Throwable thrown) {
         // Exceptions from close() propagate unchanged through sneakyThrow.
         throw sneakyThrow(thrown);
      }
   }

   public final void configurationChanged() {
      // Before start, or below API 31, only the background is rebuilt.
      if (this.started && Build.VERSION.SDK_INT >= 31) {
         this.applyBlur(this.activity.getWindowManager().isCrossWindowBlurEnabled());
      } else {
         this.refresh();
      }
   }

   /**
    * Returns an independent ARGB_8888 copy. It returns null when there is no live underlay or the
    * copy throws; the exception is captured in a Result.Failure and dropped.
    */
   public final Bitmap copyUnderlay() {
      Bitmap underlay = this.underlay;
      Bitmap copy = null;
      if (underlay != null) {
         if (underlay.isRecycled()) {
            underlay = null;
         }

         if (underlay != null) {
            Object outcome;
            try {
               // Passing false requests an immutable copy.
               outcome = underlay.copy(Bitmap.Config.ARGB_8888, false);
            } catch (Throwable e) {
               outcome = new kotlin.Result.Failure(e);
            }

            if (!(outcome instanceof kotlin.Result.Failure)) {
               copy = (Bitmap)outcome;
            }
         }
      }

      return copy;
   }

   public final void create() {
      BaseImmersiveActivity activity = this.activity;
      // -3 is PixelFormat.TRANSLUCENT, letting whatever lies behind the window show through.
      activity.getWindow().setFormat(-3);
      long extraToken = activity.getIntent().getLongExtra("com.zalsavex.app.extra.BACKDROP_SNAPSHOT_TOKEN", 0L);
      Long token;
      // The extra defaults to 0, so only positive values count as a token.
      if (extraToken > 0L) {
         token = extraToken;
      } else {
         token = null;
      }

      Long resolved = token;
      if (token == null) {
         // Without a token in the intent, ActivitySnapshotOverlay.prepareFallback is asked for one
         // at the current blur radius.
         resolved = ActivitySnapshotOverlay.INSTANCE.prepareFallback(activity, activity.getResources().getDimension(((Number)this.blurRadiusProvider.invoke()).intValue()));
      }

      this.token = resolved;
      if (resolved != null) {
         extraToken = resolved;
         // Written back to the intent so that a later create on the same intent reads this token
         // instead of preparing another fallback.
         activity.getIntent().putExtra("com.zalsavex.app.extra.BACKDROP_SNAPSHOT_TOKEN", extraToken);
      }

      // Sets the tint background before any frame arrives; ScopeProvider then gets the token,
      // which may be null, and a BackdropFrameCallback.
      this.refresh();
      Long currentToken = this.token;
      BackdropFrameCallback callback = new BackdropFrameCallback(this, 1);
      ScopeProvider.INSTANCE.consume(currentToken, callback);
   }

   /**
    * Stretches a live underlay over the whole canvas, or else fills it with the plain tint color
    * without tintAlphaProvider's alpha.
    */
   public final void drawUnderlay(Canvas canvas) {
      Bitmap underlay = this.underlay;
      Bitmap bitmap = underlay;
      if (underlay != null) {
         bitmap = underlay;
         if (underlay.isRecycled()) {
            bitmap = null;
         }
      }

      if (bitmap != null) {
         canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
      } else {
         int color = this.activity.getColor(R.color.backdrop_background_tint);
         canvas.drawColor(color);
      }

   }

   public final void refresh() {
      if (!this.released) {
         BaseImmersiveActivity activity = this.activity;
         int tint = activity.getColor(R.color.backdrop_background_tint);
         float alpha = ((Number)this.tintAlphaProvider.invoke()).floatValue();
         // tintAlphaProvider's value is applied to the tint through ColorAlpha.
         tint = ColorAlpha.INSTANCE.color(tint, alpha);
         Drawable tintDrawable = new ColorDrawable(tint);
         Bitmap underlay = this.underlay;
         Bitmap bitmap = underlay;
         if (underlay != null) {
            bitmap = underlay;
            if (underlay.isRecycled()) {
               bitmap = null;
            }
         }

         Drawable background;
         if (bitmap != null) {
            Resources resources = activity.getResources();
            BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
            // Gravity 119 is FILL, which stretches the snapshot over the window.
            bitmapDrawable.setGravity(119);
            bitmapDrawable.setFilterBitmap(true);
            background = bitmapDrawable;
         } else {
            int color = activity.getColor(R.color.backdrop_background_tint);
            background = new ColorDrawable(color);
         }

         Window window = activity.getWindow();
         Drawable drawable;
         // Without active blur, the snapshot or tint color sits under the tint layer; with blur,
         // only the tint is set.
         if (!this.blurActive) {
            drawable = new LayerDrawable(new Drawable[]{background, tintDrawable});
         } else {
            drawable = tintDrawable;
         }

         window.setBackgroundDrawable(drawable);
      }
   }

   public final void release() {
      // stop's refresh runs before released is set; from then on refresh is a no-op, leaving the
      // plain tint color set below.
      this.stop();
      this.released = true;
      Bitmap underlay = this.underlay;
      // The field is cleared before the bitmap may be recycled, so readers see null rather than a
      // recycled bitmap.
      this.underlay = null;
      BaseImmersiveActivity activity = this.activity;
      Window window = activity.getWindow();
      int color = activity.getColor(R.color.backdrop_background_tint);
      window.setBackgroundDrawable(new ColorDrawable(color));
      Long token = this.token;
      BackdropSnapshotFrame snapshot = this.snapshot;
      boolean changingConfigurations = activity.isChangingConfigurations();
      ScopeProvider.INSTANCE.release(token, snapshot, changingConfigurations);
      this.snapshot = null;
      boolean stillChanging = activity.isChangingConfigurations();
      // The underlay is recycled only when the activity is not changing configurations.
      if (!stillChanging && underlay != null) {
         if (underlay.isRecycled()) {
            underlay = null;
         }

         if (underlay != null) {
            underlay.recycle();
         }
      }

      this.token = null;
   }

   public final void start() {
      this.started = true;
      // Registers at most one listener, on the main executor, then applies the current
      // cross-window blur setting; below API 31 only started changes.
      if (Build.VERSION.SDK_INT >= 31 && this.crossWindowListener == null) {
         CrossWindowBlurListener listener = new CrossWindowBlurListener(0, this);
         BaseImmersiveActivity activity = this.activity;
         activity.getWindowManager().addCrossWindowBlurEnabledListener(activity.getMainExecutor(), listener);
         this.crossWindowListener = listener;
         this.applyBlur(activity.getWindowManager().isCrossWindowBlurEnabled());
      }
   }

   public final void stop() {
      try {
         this.started = false;
         // Bumping the generation and closing the handle end the current blur install.
         this.blurGeneration++;
         AutoCloseable task = this.blurTask;
         if (task != null) {
            if (task instanceof AutoCloseable) {
               task.close();
            } else if (task instanceof ExecutorService) {
               ExecutorService executor = (ExecutorService)task;
               if (executor != ForkJoinPool.commonPool()) {
                  boolean terminated = executor.isTerminated();
                  if (!terminated) {
                     executor.shutdown();
                     boolean interrupted = false;

                     while (!terminated) {
                        try {
                           terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                           if (!interrupted) {
                              interrupted = true;
                              executor.shutdownNow();
                           }
                        }
                     }

                     if (interrupted) {
                        Thread.currentThread().interrupt();
                     }
                  }
               }
            } else {
               throw new IllegalArgumentException();
            }
         }

         this.blurTask = null;
         // On API 31+ the listener is unregistered and the blur radius reset to 0 before the
         // background is rebuilt without blur.
         if (Build.VERSION.SDK_INT >= 31) {
            CrossWindowBlurListener listener = this.crossWindowListener;
            BaseImmersiveActivity activity = this.activity;
            if (listener != null) {
               WindowManager windowManager = activity.getWindowManager();
               windowManager.removeCrossWindowBlurEnabledListener(listener);
            }

            activity.getWindow().setBackgroundBlurRadius(0);
         }

         this.crossWindowListener = null;
         this.blurActive = false;
         this.refresh();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception from close() without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
