/*
 * Typed references to activity_onboarding's views. bind looks up seven required children in a
 * fixed order, viewPager first and adInclude last, and builds the binding only when every lookup
 * succeeds. The first null stops the search, so when several views are missing only the earliest
 * in that order is named. inflate parses the layout itself and passes its root to bind.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvinia.base.view.CustomViewPager;
import com.xmassanta.livewallpaper.santaclaus.R;

/**
 * Onboarding screen: the pager, three dots, the next button and an ad slot with its placeholder.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomViewPager viewPager;

    @NonNull
    public final ImageView dot1;

    @NonNull
    public final ImageView dot2;

    @NonNull
    public final ImageView dot3;

    @NonNull
    public final TextView nextText;

    @NonNull
    public final FrameLayout adsFrame;

    @NonNull
    public final ShimmerPairBinding adInclude;

    public ActivityOnboardingBinding(@NonNull LinearLayout rootView, @NonNull CustomViewPager viewPager,
            @NonNull ImageView dot1, @NonNull ImageView dot2, @NonNull ImageView dot3,
            @NonNull TextView nextText, @NonNull FrameLayout adsFrame,
            @NonNull ShimmerPairBinding adInclude) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.nextText = nextText;
        this.adsFrame = adsFrame;
        this.adInclude = adInclude;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller decides where the root goes, and its XML layout
        // attributes are not made into layout params.
        return bind(inflater.inflate(R.layout.activity_onboarding, null, false));
    }

    /**
     * Finds each bound view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityOnboardingBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, this ends up holding the id that failed when the block is
        // left by break.
        int id;
        // The block is left normally only by the return inside it; every break falls through to
        // the throw below.
        missingId: {
            id = R.id.viewPager;
            CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.dot1;
            ImageView dot1 = ViewBindings.findChildViewById(rootView, id);
            if (dot1 == null) {
                break missingId;
            }

            id = R.id.dot2;
            ImageView dot2 = ViewBindings.findChildViewById(rootView, id);
            if (dot2 == null) {
                break missingId;
            }

            id = R.id.dot3;
            ImageView dot3 = ViewBindings.findChildViewById(rootView, id);
            if (dot3 == null) {
                break missingId;
            }

            id = R.id.nextText;
            TextView nextText = ViewBindings.findChildViewById(rootView, id);
            if (nextText == null) {
                break missingId;
            }

            id = R.id.adsFrame;
            FrameLayout adsFrame = ViewBindings.findChildViewById(rootView, id);
            if (adsFrame == null) {
                break missingId;
            }

            id = R.id.adInclude;
            // Looked up as a View, since the include is only passed to ShimmerPairBinding.bind.
            View adInclude = ViewBindings.findChildViewById(rootView, id);
            if (adInclude == null) {
                break missingId;
            }
            // The nested binding is made only after all seven lookups have succeeded.
            ShimmerPairBinding binding_adInclude = ShimmerPairBinding.bind(adInclude);
            // Casting the root to LinearLayout assumes the layout's root element is one; any other
            // type fails with ClassCastException.
            return new ActivityOnboardingBinding((LinearLayout) rootView, viewPager, dot1, dot2, dot3,
                    nextText, adsFrame, binding_adInclude);
        }
        // The full resource name, not the raw integer, goes into the message, so the missing view
        // can be identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
