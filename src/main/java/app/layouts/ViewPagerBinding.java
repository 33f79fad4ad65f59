package app.layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import viewbinding.ViewBinding;

/**
 * Holds a screen whose only bound child is a ViewPager2. getRoot returns the ConstraintLayout, not
 * the pager.
 */
public final class ViewPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    public ViewPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
