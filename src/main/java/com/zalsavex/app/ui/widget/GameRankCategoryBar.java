/*
 * Shows game rank categories as a horizontally scrolling row of text tabs with a chip drawn behind
 * the selected one. submitCategories rebuilds the tabs only when the list differs, picks the
 * selection by country, and sets needsRelayout and animateScroll. onMeasure sizes every tab
 * through TabWidthCalculator and caches the result. onLayout then consumes those flags to place
 * the indicator and scroll the selected tab into view. The indicator rectangle is held in
 * indicatorLeft and indicatorWidth, which onLayout and GameRankIndicatorUpdateListener write and
 * TabContainer.dispatchDraw reads.
 */
package com.zalsavex.app.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalsavex.app.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CategoryClickListener;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import unnamed.GameRankCategory;
import unnamed.IndicatorLayoutListener;
import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ScrollLayoutListener;
import unnamed.TabWidthCalculator;

public final class GameRankCategoryBar extends HorizontalScrollView {
        /**
         * Categories currently shown, one tab per entry in the same order; submitCategories
         * compares it with equals to decide whether the tabs must be rebuilt.
         */
        public List categories;

        /**
         * Index into categories of the highlighted tab, or -1 when the list is empty.
         */
        public int selectedIndex;

        /**
         * Running indicator animation, kept so that a new selection, a relayout or detaching can
         * cancel it before another one starts.
         */
        public ValueAnimator indicatorAnimator;

        /**
         * Padded width and per-tab widths from the last onMeasure that applied widths; resetting
         * them to -1 and an empty list forces the next measure to apply widths again.
         */
        public int lastMeasuredWidth;

        public List lastTabWidths;

        /**
         * Indicator rectangle in TabContainer coordinates; a width of 0 hides the indicator.
         */
        public float indicatorLeft;

        public float indicatorWidth;

        /**
         * Replaced on every submitCategories call, even when the list and the selection are
         * unchanged.
         */
        public Function1 selectionListener;

        /**
         * Default face in normal style; it is applied to unselected tabs and is used with
         * mediumTypeface to measure each label.
         */
        public final Typeface selectedTypeface;

        public final Typeface mediumTypeface;

        /**
         * Set when onLayout must reposition the indicator and scroll; onLayout clears both flags,
         * so animateScroll applies to that one pass only.
         */
        public boolean needsRelayout;

        public boolean animateScroll;

        public Drawable indicatorDrawable;

        /**
         * Single child of the scroll view; it holds the tab views and draws the indicator behind
         * them.
         */
        public final TabContainer tabContainer;

        static {
            new Companion(null);
        }

        public GameRankCategoryBar(Context context, AttributeSet attrs) {
            // Mask 4 makes the delegating constructor pass 0 for defStyleAttr.
            this(context, attrs, 0, 4, null);
        }

        public GameRankCategoryBar(Context context) {
            // Mask 6 makes the delegating constructor use null for attrs and 0 for defStyleAttr.
            this(context, null, 0, 6, null);
        }

        public GameRankCategoryBar(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

            this.indicatorDrawable = context.getDrawable(R.drawable.bg_game_rank_chip_selected);
            this.tabContainer = new TabContainer(context);
            this.categories = EmptyList.INSTANCE;
            this.selectedIndex = -1;
            this.lastMeasuredWidth = -1;
            List emptyList = this.categories;
            this.lastTabWidths = emptyList;
            Typeface regularTypeface = Typeface.create(Typeface.DEFAULT, 0);
            this.selectedTypeface = regularTypeface;
            Typeface mediumTypeface = Typeface.create("sans-serif-medium", 0);
            this.mediumTypeface = mediumTypeface;
            // No scroll bar and no overscroll effect (mode 2 is OVER_SCROLL_NEVER); fill viewport
            // lets a short tab row still span the full width.
            setHorizontalScrollBarEnabled(false);
            setFillViewport(true);
            setOverScrollMode(2);
            // With clipping off, content is not cut at the padding edge.
            setClipChildren(false);
            setClipToPadding(false);
            this.tabContainer.setOrientation(LinearLayoutCompat.HORIZONTAL);
            this.tabContainer.setGravity(Gravity.CENTER_VERTICAL);
            // WRAP_CONTENT width and MATCH_PARENT height; onMeasure later overwrites the width
            // with a fixed value.
            addView(tabContainer, new FrameLayout.LayoutParams(-2, -1));
        }

        /**
         * Bit 2 of defaultsMask replaces attrs with null and bit 4 replaces defStyleAttr with 0,
         * as used by the two shorter constructors.
         */
        public GameRankCategoryBar(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
            this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        }

        /**
         * Replaces the tabs when the list differs by equals, then picks the first category whose
         * country equals selectedCountry. It falls back to index 0 when nothing matches, or to -1
         * for an empty list. For example, with countries [us, jp, kr], "jp" selects 1 and an
         * unmatched "fr" selects 0. Styles are refreshed on every call. A relayout is requested
         * only when the list or the index changed, and the move animates only when the list stayed
         * the same.
         */
        public final void submitCategories(List<GameRankCategory> categories, String selectedCountry, Function1 onCategorySelected) {
            int newSelectedIndex;
            this.selectionListener = onCategorySelected;
            boolean sameCategories = Intrinsics.areEqual(this.categories, categories);
            if (!sameCategories) {
                this.categories = categories;
                // Stops any move toward a tab that is about to be removed.
                if (indicatorAnimator != null) {
                    indicatorAnimator.cancel();
                }
                tabContainer.removeAllViews();
                Iterator categoryIterator = this.categories.iterator();
                while (categoryIterator.hasNext()) {
                    GameRankCategory category = (GameRankCategory) categoryIterator.next();
                    AppCompatTextView tab = new AppCompatTextView(getContext());
                    // Gravity 17 is CENTER; the label is kept on one line with no ellipsis, so
                    // onMeasure must give each tab enough width.
                    tab.setGravity(17);
                    tab.setSingleLine(true);
                    tab.setHorizontallyScrolling(false);
                    tab.setEllipsize(null);
                    int horizontalPadding = tab.getResources().getDimensionPixelSize(R.dimen.dp_4);
                    int verticalPadding = tab.getResources().getDimensionPixelSize(R.dimen.dp_10);
                    tab.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    // Unit 0 is pixels, because getDimension has already converted the sp value.
                    float textSize = tab.getResources().getDimension(R.dimen.sp_12);
                    tab.setTextSize(0, textSize);
                    tab.setText(category.getLabel());
                    // Click handling is delegated to CategoryClickListener, which receives this
                    // bar and the category.
                    tab.setOnClickListener(new CategoryClickListener(3, this, category));
                    tabContainer.addView(tab, new LinearLayoutCompat.LayoutParams(-2, -1));
                }
            }
            List items = this.categories;
            if (!items.isEmpty()) {
                newSelectedIndex = -1;
                int index = 0;
                Iterator itemIterator = items.iterator();
                while (itemIterator.hasNext()) {
                    if (Intrinsics.areEqual(((GameRankCategory) itemIterator.next()).getCountry(), selectedCountry)) {
                        newSelectedIndex = index;
                        break;
                    }
                    index++;
                }
                // Fall back to the first tab when no category matches the country.
                if (newSelectedIndex < 0) {
                    newSelectedIndex = 0;
                }
            } else {
                newSelectedIndex = -1;
            }

            boolean newSelectedIndexChanged = this.selectedIndex != newSelectedIndex;
            this.selectedIndex = newSelectedIndex;

            // A new list invalidates the cached widths, so onMeasure applies widths again for the
            // new tabs.
            if (!sameCategories) {
                this.lastMeasuredWidth = -1;
                this.lastTabWidths = EmptyList.INSTANCE;
            }
            // Runs before the early return, so tab colours and faces match selectedIndex after
            // every call.
            updateTabStyles();
            if (sameCategories && !newSelectedIndexChanged) {
                return;
            }

            this.needsRelayout = true;
            // A fresh list jumps straight to its selection; only a change of tab within the same
            // list is animated.
            this.animateScroll = sameCategories && newSelectedIndexChanged;
            requestLayout();
        }

        @Override
        public final void onDetachedFromWindow() {
            if (indicatorAnimator != null) {
                indicatorAnimator.cancel();
            }
            indicatorAnimator = null;
            super.onDetachedFromWindow();
        }

        @Override
        public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
            int availablePaddedWidth = availableWidth - getPaddingLeft() - getPaddingRight();
            if (MeasureSpec.getMode(widthMeasureSpec) != 0) {
                boolean changed = false;
                if (availablePaddedWidth > 0 && !categories.isEmpty()) {
                    TabContainer container = tabContainer;
                    IntRange childIndices = RangesKt.until(0, container.getChildCount());
                    // Assumes each child is the AppCompatTextView built in submitCategories, in
                    // the same order as categories.
                    ArrayList<Integer> measuredWidths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(childIndices, 10));
                    Iterator indexIterator = childIndices.iterator();
                    while (indexIterator.hasNext()) {
                        int childIndex = ((IntIterator) indexIterator).nextInt();
                        View child = container.getChildAt(childIndex);
                        AppCompatTextView textView = (AppCompatTextView) child;
                        // Uses a copy of the tab's paint, so switching typefaces here does not
                        // change how the tab itself renders.
                        Paint measurePaint = new TextPaint(textView.getPaint());
                        measurePaint.setTypeface(selectedTypeface);
                        float base = measurePaint.measureText(((GameRankCategory) categories.get(childIndex)).getLabel());
                        measurePaint.setTypeface(mediumTypeface);
                        // The wider of the two faces is used, so a tab's width stays the same when
                        // selection switches it between faces.
                        float glyphMeasuredWidth = Math.max(base, measurePaint.measureText(((GameRankCategory) categories.get(childIndex)).getLabel()));
                        // Width is the rounded-up text width plus compound padding, never below
                        // the view's minimum width; for example, 42.3 px of text with 6 px padding
                        // on each side gives 55.
                        measuredWidths.add(Integer.valueOf(Math.max(textView.getMinimumWidth(), (int) Math.ceil(glyphMeasuredWidth) + textView.getCompoundPaddingLeft() + textView.getCompoundPaddingRight())));
                    }
                    List<Integer> tabWidths = TabWidthCalculator.calculateRankCategoryTabWidthsPx(availablePaddedWidth, measuredWidths);
                    Iterator<Integer> widthIterator = tabWidths.iterator();
                    int totalWidth = 0;
                    while (widthIterator.hasNext()) {
                        totalWidth += ((Number) widthIterator.next()).intValue();
                    }
                    int desiredWidth = Math.max(availablePaddedWidth, totalWidth);
                    // Widths are applied again only when the padded width or the computed widths
                    // differ from the cache; otherwise the forced layouts below would repeat on
                    // every measure pass.
                    if (availablePaddedWidth != this.lastMeasuredWidth || !Intrinsics.areEqual(this.lastTabWidths, tabWidths)) {
                        changed = true;
                    }

                    if (changed) {
                        this.lastMeasuredWidth = availablePaddedWidth;
                        this.lastTabWidths = tabWidths;
                        container.getLayoutParams().width = desiredWidth;
                        int index = 0;
                        Iterator<Integer> tabWidthIterator = tabWidths.iterator();
                        while (tabWidthIterator.hasNext()) {
                            Object item = tabWidthIterator.next();
                            int childIndex = index;
                            int nextIndex = index + 1;
                            // Overflow guard for the running index; it throws if the index wraps
                            // negative.
                            if (childIndex < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            int width = ((Number) item).intValue();
                            View child2 = container.getChildAt(childIndex);
                            ViewGroup.LayoutParams layoutParams = child2.getLayoutParams();
                            LinearLayoutCompat.LayoutParams tabParams = (LinearLayoutCompat.LayoutParams) layoutParams;
                            tabParams.width = width;
                            // Weight 0 makes LinearLayoutCompat use the fixed width instead of
                            // sharing out leftover space.
                            tabParams.weight = 0.0f;
                            // forceLayout marks the tab and the container so that the
                            // super.onMeasure below measures them again with the new widths.
                            child2.forceLayout();
                            index = nextIndex;
                        }
                        container.forceLayout();
                    }
                }
                // New widths move the tabs, so onLayout must place the indicator again, without
                // animation because this is a resize and not a new selection.
                if (changed) {
                    this.needsRelayout = true;
                    this.animateScroll = false;
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public final void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (this.needsRelayout) {
                this.needsRelayout = false;
                boolean animateScroll = this.animateScroll;
                this.animateScroll = false;
                TabContainer tabContainer = this.tabContainer;
                // True when the row fits inside the padded viewport, so no scroll offset is
                // possible and any old one is cleared.
                boolean centerTabs = tabContainer.getWidth() <= getWidth() - getPaddingLeft() - getPaddingRight();
                if (centerTabs) {
                    scrollTo(0, 0);
                }
                int selectedIndex = this.selectedIndex;
                if (selectedIndex >= 0 && selectedIndex < tabContainer.getChildCount()) {
                    if (tabContainer.isLaidOut() && !tabContainer.isLayoutRequested()) {
                        View selectedTab = tabContainer.getChildAt(selectedIndex);
                        float targetLeft = selectedTab.getLeft();
                        float targetWidth = selectedTab.getWidth();
                        // Cancelled before a new start, so two animators never write the indicator
                        // at the same time.
                        if (this.indicatorAnimator != null) {
                            this.indicatorAnimator.cancel();
                        }
                        // Animates only from a visible indicator; when the previous width is 0
                        // there is no start rectangle, so the indicator snaps into place. The 180
                        // ms animator drives GameRankIndicatorUpdateListener with progress from 0
                        // to 1.
                        if (animateScroll && indicatorWidth > 0.0f) {
                            float fromLeft = this.indicatorLeft;
                            float fromWidth = this.indicatorWidth;
                            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                            animator.setDuration(180L);
                            animator.addUpdateListener(new GameRankIndicatorUpdateListener(this, fromLeft, targetLeft, fromWidth, targetWidth));
                            animator.start();
                            this.indicatorAnimator = animator;
                        } else {
                            indicatorLeft = targetLeft;
                            indicatorWidth = targetWidth;
                            tabContainer.invalidate();
                        }
                    } else {
                        tabContainer.addOnLayoutChangeListener(new IndicatorLayoutListener(this, selectedIndex, animateScroll));
                    }
                } else {
                    // No valid selection: a width of 0 makes dispatchDraw skip the indicator.
                    indicatorWidth = 0.0f;
                    tabContainer.invalidate();
                }
                selectedIndex = this.selectedIndex;
                if (selectedIndex >= 0 && selectedIndex < tabContainer.getChildCount()) {
                    if (tabContainer.isLaidOut() && !tabContainer.isLayoutRequested()) {
                        View target = tabContainer.getChildAt(selectedIndex);
                        int visibleWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                        // Smallest scroll that shows the whole tab. A tab wider than the viewport
                        // aligns to its left edge, a tab cut off on the left aligns its left edge,
                        // and a tab cut off on the right aligns its right edge; otherwise the
                        // offset stays. For example, a 300 px viewport at scrollX 0 with a tab
                        // spanning 280 to 360 gives 60.
                        int targetScrollX = target.getWidth() > visibleWidth
                            ? target.getLeft()
                            : (target.getLeft() < getScrollX()
                                ? target.getLeft()
                                : (target.getRight() > getScrollX() + visibleWidth
                                    ? (target.getRight() - visibleWidth)
                                    : getScrollX()));
                        // Clamped to the scrollable range; a 600 px container in a 300 px viewport
                        // allows 0 to 300.
                        int maxScrollX = Math.max(0, tabContainer.getWidth() - visibleWidth);
                        int clamped = RangesKt.coerceIn(targetScrollX, 0, maxScrollX);
                        if (clamped != getScrollX()) {
                            if (animateScroll) {
                                smoothScrollTo(clamped, 0);
                            } else {
                                scrollTo(clamped, 0);
                            }
                        }
                    } else {
                        tabContainer.addOnLayoutChangeListener(new ScrollLayoutListener(this, selectedIndex, animateScroll));
                    }
                }
            }
        }

        /**
         * The selected tab gets the neon colour and mediumTypeface, and the others get the muted
         * colour and selectedTypeface. Children that are not AppCompatTextView are skipped. The
         * container is invalidated so the indicator redraws as well.
         */
        public final void updateTabStyles() {
            TabContainer container = tabContainer;
            int index = 0;
            int count = container.getChildCount();
            if (index < count) {
                do {
                    boolean isSelected = index == selectedIndex;
                    View child = container.getChildAt(index);
                    AppCompatTextView tab = (AppCompatTextView) (child instanceof AppCompatTextView ? child : null);
                    if (tab != null) {
                        tab.setTextColor(tab.getContext().getColor(isSelected ? R.color.game_page_neon : R.color.game_page_text_muted));
                        tab.setTypeface(isSelected ? mediumTypeface : selectedTypeface);
                    }
                    index++;
                } while (index < count);
            }
            container.invalidate();
        }

        @Override
        public final void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            this.indicatorDrawable = getContext().getDrawable(R.drawable.bg_game_rank_chip_selected);
            float textSize = getResources().getDimension(R.dimen.sp_12);
            TabContainer container = tabContainer;
            int index = 0;
            int count = container.getChildCount();
            if (index < count) {
                do {
                    View child = container.getChildAt(index);
                    AppCompatTextView tab = (AppCompatTextView) (child instanceof AppCompatTextView ? child : null);
                    if (tab != null) {
                        tab.setTextSize(0, textSize);
                    }
                    index++;
                } while (index < count);
            }
            updateTabStyles();
            this.lastMeasuredWidth = -1;
            this.lastTabWidths = EmptyList.INSTANCE;
            this.needsRelayout = true;
            this.animateScroll = false;
            requestLayout();
        }

        /**
         * Inner class, so dispatchDraw can read the bar's indicator fields.
         */
        public final class TabContainer extends LinearLayoutCompat {

            public TabContainer(Context context) {
                super(context);
                // Turns off the will-not-draw flag so this view group is drawn.
                setWillNotDraw(false);
            }

            @Override
            public final void dispatchDraw(Canvas canvas) {
                int drawablePadding = getResources().getDimensionPixelSize(R.dimen.dp_5);
                Drawable drawable = indicatorDrawable;
                if (drawable != null && indicatorWidth > 0.0f) {
                    int left = (int) indicatorLeft;
                    int left2 = (int) (indicatorWidth + indicatorLeft);
                    drawable.setBounds(left, drawablePadding, left2, getHeight() - drawablePadding);
                    drawable.draw(canvas);
                }
                super.dispatchDraw(canvas);
            }
        }

        public static final class Companion {

            public Companion(DefaultConstructorMarker marker) {
            }
        }
    }
