package app.layouts;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import viewbinding.ViewBinding;

/**
 * Holds two shimmer layouts: the root and an inner content shimmer. OnboardingBinding carries it
 * as includedAds.
 */
public final class ShimmerPairBinding implements ViewBinding{
    @NonNull
    public final ShimmerFrameLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmerContent;

    public ShimmerPairBinding(@NonNull ShimmerFrameLayout rootView,
            @NonNull ShimmerFrameLayout shimmerContent) {
        this.rootView = rootView;
        this.shimmerContent = shimmerContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
