/*
 * Keeps typed references to the views of activity_onboarding2. bind checks the five required
 * children in a fixed order inside a labeled block and builds the binding only when all are found.
 * It turns the included ad layout into a nested ShimmerPairBinding, and the id of the first
 * missing child becomes the message of a NullPointerException.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvinia.base.view.CustomViewPager;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.xmassanta.livewallpaper.santaclaus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the onboarding screen's views, found by bind or inflate from activity_onboarding2.
 */
public final class ActivityOnboarding2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frAds;

    @NonNull
    public final ShimmerPairBinding includedAds;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CustomViewPager viewPager;

    @NonNull
    public final WormDotsIndicator dotsIndicator;

    public ActivityOnboarding2Binding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameContainer, @NonNull ShimmerPairBinding includedAds,
            @NonNull TextView titleText, @NonNull CustomViewPager viewPager,
            @NonNull WormDotsIndicator dotsIndicator) {
        this.rootView = rootView;
        // The constructor's frameContainer argument is the view stored as frAds.
        this.frAds = frameContainer;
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

    @NonNull
    public static ActivityOnboarding2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root's own XML layout attributes are
        // not applied as layout params.
        return bind(inflater.inflate(R.layout.activity_onboarding2, null, false));
    }

    /**
     * Finds each bound view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityOnboarding2Binding bind(@NonNull View rootView) {
        // id is updated before every lookup, so after a break it is the id of the view that was
        // not found.
        int id;
        missingId: {
            id = R.id.frAds;
            FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
            if (frAds == null) {
                break missingId;
            }

            id = R.id.includedAds;
            // Kept as a plain View because only ShimmerPairBinding.bind uses it.
            View includedAds = ViewBindings.findChildViewById(rootView, id);
            if (includedAds == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.viewPager;
            CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.dotsIndicator;
            WormDotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotsIndicator == null) {
                break missingId;
            }
            ShimmerPairBinding binding_includedAds = ShimmerPairBinding.bind(includedAds);

            // The root is cast to ConstraintLayout; a root of another type throws
            // ClassCastException here.
            return new ActivityOnboarding2Binding((ConstraintLayout) rootView, frAds, binding_includedAds, titleText,
                    viewPager, dotsIndicator);
        }
        // getResourceName gives the package, type and entry of the id, for example a name of the
        // form package:id/frAds.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
