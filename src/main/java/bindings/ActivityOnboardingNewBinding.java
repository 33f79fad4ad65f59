/*
 * Holds the onboarding screen's views. inflate inflates activity_onboarding_new with no parent and
 * hands the root to bind, which looks up, below that root and in this order, the pager, the two
 * texts, the three dots, the next button and the ad frame. When every lookup succeeds, bind builds
 * the binding from the root cast to LinearLayout; the first lookup that returns null leaves the
 * labeled block and throws instead. The fields are final and getRoot returns the same
 * LinearLayout, so one binding stays tied to one inflated view tree.
 */
package bindings;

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
 * Onboarding screen: the pager, the page texts, three dots, the next button and an ad slot.
 */
public final class ActivityOnboardingNewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomViewPager viewPager;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final ImageView ivDot1;

    @NonNull
    public final ImageView ivDot2;

    @NonNull
    public final ImageView ivDot3;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final FrameLayout frAds;

    public ActivityOnboardingNewBinding(@NonNull LinearLayout rootView,
            @NonNull CustomViewPager viewPager, @NonNull TextView tvTitle,
            @NonNull TextView tvContent, @NonNull ImageView ivDot1, @NonNull ImageView ivDot2,
            @NonNull ImageView ivDot3, @NonNull TextView tvNext, @NonNull FrameLayout frAds) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.ivDot1 = ivDot1;
        this.ivDot2 = ivDot2;
        this.ivDot3 = ivDot3;
        this.tvNext = tvNext;
        this.frAds = frAds;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnboardingNewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must attach the returned root, for example with
        // setContentView.
        return bind(inflater.inflate(R.layout.activity_onboarding_new, null, false));
    }

    /**
     * Finds each bound view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityOnboardingNewBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it is the id of the
        // view that was not found.
        int id;
        // A break out of this labeled block skips the return and falls through to the exception
        // below.
        missingId: {
            id = R.id.viewPager;
            CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.ivDot1;
            ImageView ivDot1 = ViewBindings.findChildViewById(rootView, id);
            if (ivDot1 == null) {
                break missingId;
            }

            id = R.id.ivDot2;
            ImageView ivDot2 = ViewBindings.findChildViewById(rootView, id);
            if (ivDot2 == null) {
                break missingId;
            }

            id = R.id.ivDot3;
            ImageView ivDot3 = ViewBindings.findChildViewById(rootView, id);
            if (ivDot3 == null) {
                break missingId;
            }

            id = R.id.tvNext;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.frAds;
            FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
            if (frAds == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root throws
            // ClassCastException here instead of the missing-view error.
            return new ActivityOnboardingNewBinding((LinearLayout) rootView, viewPager, tvTitle,
                    tvContent, ivDot1, ivDot2, ivDot3, tvNext, frAds);
        }
        // getResourceName gives the full package:type/entry name of the id, which makes the
        // message point at the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
