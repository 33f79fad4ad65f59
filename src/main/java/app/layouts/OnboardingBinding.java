package app.layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvinia.base.view.CustomViewPager;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import viewbinding.ViewBinding;

/**
 * Holds the onboarding screen's views. There is no bind or inflate step here, so callers must pass
 * in views already found in the layout.
 */
public final class OnboardingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ShimmerPairBinding includedAds;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CustomViewPager viewPager;

    @NonNull
    public final WormDotsIndicator dotsIndicator;

    public OnboardingBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameContainer, @NonNull ShimmerPairBinding includedAds,
            @NonNull TextView titleText, @NonNull CustomViewPager viewPager,
            @NonNull WormDotsIndicator dotsIndicator) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        // The ad area is kept as its own nested ShimmerPairBinding rather than as a single view.
        this.includedAds = includedAds;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.dotsIndicator = dotsIndicator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
