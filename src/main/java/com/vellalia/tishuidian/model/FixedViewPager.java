/*
 * Forces the one-argument page switch to jump to the page without the scroll animation. Both
 * constructors only forward to ViewPager.
 */
package com.vellalia.tishuidian.model;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that switches pages without the scroll animation.
 */
public class FixedViewPager extends ViewPager{
    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void setCurrentItem(int item) {
        // The two-argument overload is not overridden, so a caller passing true still gets the
        // animation.
        super.setCurrentItem(item, false);
    }
}
