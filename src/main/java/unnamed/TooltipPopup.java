/*
 * Holds one of three unrelated field layouts, chosen by the constructor, in fields typed Object.
 * The Context constructor inflates the AppCompat tooltip layout and keeps its message TextView. It
 * also prepares window layout parameters, a scratch Rect and two int[2] buffers. The executor
 * constructor stores four TaskExecutors and two JobListeners in those same fields and puts the
 * result of PoolFactories.create(150, ...) in tempLocation. The TaskRunner constructor keeps only
 * the runner, BaseMessageHandler.NO_OP and FactoryHolder.FACTORY, leaving the other fields null.
 * Readers must cast each field to the type its constructor stored.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.R;

import okhttp3.internal.concurrent.TaskRunner;

public final class TooltipPopup {
    public final Object context;
    public Object contentView;
    public Object layoutParams;
    public Object messageView;
    public Object displayFrame;
    public Object windowLocation;
    public final Object tempLocation;

    public TooltipPopup(Context context) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        this.layoutParams = layoutParams;
        this.displayFrame = new Rect();
        this.windowLocation = new int[2];
        this.tempLocation = new int[2];
        this.context = context;
        View tooltipContentView = LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null);
        this.contentView = tooltipContentView;
        this.messageView = (TextView) tooltipContentView.findViewById(R.id.message);
        layoutParams.setTitle(TooltipPopup.class.getSimpleName());
        layoutParams.packageName = context.getPackageName();
        // 1002 is TYPE_APPLICATION_SUB_PANEL, a window attached to an app window; format -3 is
        // PixelFormat.TRANSLUCENT, and -2 sizes mean WRAP_CONTENT.
        layoutParams.type = 1002;
        layoutParams.width = -2;
        layoutParams.height = -2;
        layoutParams.format = -3;
        layoutParams.windowAnimations = R.style.Animation_AppCompat_Tooltip;
        // Not focusable and not touchable
        layoutParams.flags = 24;
    }

    public TooltipPopup(TaskExecutor firstExecutor, TaskExecutor secondExecutor, TaskExecutor thirdExecutor, TaskExecutor fourthExecutor, JobListener firstListener, JobListener secondListener) {
        this.tempLocation = PoolFactories.create(150, new IndexedLambda(24, this));
        this.context = firstExecutor;
        this.contentView = secondExecutor;
        this.messageView = thirdExecutor;
        this.layoutParams = fourthExecutor;
        this.displayFrame = firstListener;
        this.windowLocation = secondListener;
    }

    public TooltipPopup(TaskRunner taskRunner) {
        // getClass throws for a null runner before anything is stored.
        taskRunner.getClass();
        this.context = taskRunner;
        this.windowLocation = BaseMessageHandler.NO_OP;
        this.tempLocation = FactoryHolder.FACTORY;
    }

}
