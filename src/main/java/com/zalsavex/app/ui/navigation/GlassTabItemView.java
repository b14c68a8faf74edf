/*
 * Lays out one bottom-navigation tab as a centred vertical stack of icon, title and badge inflated
 * from a layout. bind stores the tab data, sets the icon, title and content description, and then
 * applies the selected look through setVisualSelected. refreshTheme re-applies the look for the
 * current selection, and only after a tab has been bound, so it can be called again when theme
 * colours change.
 */
package com.zalsavex.app.ui.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalsavex.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.GlassBottomNavItem;

/**
 * 底部导航的单个 Tab 视图。
 *
 * 职责：承载一个 Tab 的布局、绑定导航元素数据，并维护选中外观状态。
 */
public final class GlassTabItemView extends LinearLayoutCompat {
    public final AppCompatImageView icon;
    public final AppCompatTextView title;
    public final AppCompatImageView badge;
    public GlassBottomNavItem tabItem;

    public GlassTabItemView(Context context) {
        // Goes through the two-argument constructor and then the mask constructor, which ends with
        // defStyleAttr 0.
        this(context, null);
    }

    public GlassTabItemView(Context ctx, AttributeSet attrs) {
        // Mask 4 sets only the defStyleAttr bit, so attrs is kept and defStyleAttr becomes 0.
        this(ctx, attrs, 0, 4, null);
    }

    public GlassTabItemView(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // A minimum width of dp_48 keeps a tab with a short title from shrinking below that size.
        setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.dp_48));
        setPadding(getResources().getDimensionPixelSize(R.dimen.dp_4),
            getResources().getDimensionPixelSize(R.dimen.dp_4),
            getResources().getDimensionPixelSize(R.dimen.dp_4),
            getResources().getDimensionPixelSize(R.dimen.dp_4));

        // inflate 布局并绑定子视图
        LayoutInflater.from(ctx).inflate(R.layout.view_glass_bottom_nav_item, this, true);
        icon = findViewById(R.id.ivNavIcon);
        title = findViewById(R.id.tvNavTitle);
        badge = findViewById(R.id.ivNavBadge);
        // Marks the tab as important for accessibility, so the content description set in bind is
        // exposed to accessibility services.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    // 默认参数构造器：mask 的位表示对应参数取默认值
    public GlassTabItemView(Context context, AttributeSet attrs, int defStyleAttr, int mask,
            DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0. For example, mask
        // 4 keeps attrs and uses 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * 绑定 Tab 数据与选中状态。
     *
     * 作用：设置图标、名字、内容描述，刷新主题并应用选中视觉。
     * 参与的类：{@code TabItem}。
     */
    public void bind(GlassBottomNavItem tab, boolean selectedState) {
        // Stored first because refreshTheme returns early while tabItem is null.
        tabItem = tab;
        icon.setImageResource(tab.getIconRes());
        setContentDescription(tab.getContentDescription());
        title.setText(tab.getTitle());
        refreshTheme();
        setVisualSelected(selectedState);
    }

    /**
     * 设置小红点可见性。
     *
     * 作用：控制小红点的显示与隐藏。
     */
    public void setBadgeVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden badge takes no layout space; isBadgeVisible
        // then reports false.
        badge.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 应用选中视觉效果。
     *
     * 作用：根据是否选中调整图标色、文字色和字重。
     */
    public void setVisualSelected(boolean selectedState) {
        // Sets the selected state that refreshTheme later reads back through isSelected.
        setSelected(selectedState);

        // Colours are looked up from the context on every call, so a call made after a theme
        // change picks up the new values.
        int iconColor = getContext().getColor(selectedState ? R.color.bottom_nav_icon_selected : R.color.bottom_nav_icon_normal);
        int titleColor = getContext().getColor(selectedState ? R.color.bottom_nav_text_selected : R.color.bottom_nav_text_normal);
        icon.setImageTintList(ColorStateList.valueOf(iconColor));
        title.setTextColor(titleColor);
        title.setTypeface(Typeface.create(Typeface.DEFAULT, selectedState ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * 暴露小红点当前是否为可见状态。
     *
     * 返回：{@code true} 表示可见。
     */
    public boolean isBadgeVisible() { return badge.getVisibility() == VISIBLE; }

    /**
     * 重新应用当前选中态，刷新运行时主题相关颜色。
     *
     * 作用：已绑定数据时以当前选中态调用 {@code setVisualSelected}。
     */
    public void refreshTheme() {
        if (tabItem == null) {
            return;
        }
        setVisualSelected(isSelected());
    }
}
