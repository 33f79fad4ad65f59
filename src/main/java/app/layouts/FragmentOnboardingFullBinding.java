/*
 * Binds fragment_onboarding_full into a LinearLayout root plus seven typed descendants, one of
 * them a Lottie animation view. inflate produces the tree and optionally attaches it. bind then
 * looks up the seven children in declaration order and calls the constructor once all are found.
 * The fields are final, so a binding keeps pointing at the same views for its whole life.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.xmassanta.livewallpaper.santaclaus.R;

/**
 * Onboarding page of the full-screen flow: animation, picture, texts, dots, next button, ad slot.
 */
public final class FragmentOnboardingFullBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView lottieAnimationView;

    @NonNull
    public final ImageView imgOnboarding;

    @NonNull
    public final TextView tvTitleOnboard;

    @NonNull
    public final TextView tvDesOnboard;

    @NonNull
    public final ImageView dot;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final FrameLayout frAds;

    /**
     * Parameter order matches bind's lookup order and the field order. A direct caller must follow
     * it, because its two ImageView and three TextView parameters can be swapped without a compile
     * error.
     */
    public FragmentOnboardingFullBinding(@NonNull LinearLayout rootView,
            @NonNull LottieAnimationView lottieAnimationView, @NonNull ImageView imgOnboarding,
            @NonNull TextView tvTitleOnboard, @NonNull TextView tvDesOnboard,
            @NonNull ImageView dot, @NonNull TextView tvNext, @NonNull FrameLayout frAds) {
        this.rootView = rootView;
        this.lottieAnimationView = lottieAnimationView;
        this.imgOnboarding = imgOnboarding;
        this.tvTitleOnboard = tvTitleOnboard;
        this.tvDesOnboard = tvDesOnboard;
        this.dot = dot;
        this.tvNext = tvNext;
        this.frAds = frAds;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboardingFullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached with parent known, so it keeps parent-derived layout
        // params; the addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_onboarding_full, parent, false);
        // With attachToParent true, a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each bound view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static FragmentOnboardingFullBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run from lottieAnimationView to frAds and stop at the first absent view. For
        // example, a tree without dot exits with id equal to R.id.dot, and tvNext and frAds are
        // never searched.
        missingId: {
            id = R.id.lottieAnimationView;
            LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimationView == null) {
                break missingId;
            }

            id = R.id.imgOnboarding;
            ImageView imgOnboarding = ViewBindings.findChildViewById(rootView, id);
            if (imgOnboarding == null) {
                break missingId;
            }

            id = R.id.tvTitleOnboard;
            TextView tvTitleOnboard = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleOnboard == null) {
                break missingId;
            }

            id = R.id.tvDesOnboard;
            TextView tvDesOnboard = ViewBindings.findChildViewById(rootView, id);
            if (tvDesOnboard == null) {
                break missingId;
            }

            // dot is typed as ImageView, so a view with this id of another type throws
            // ClassCastException here.
            id = R.id.dot;
            ImageView dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) {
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
            // rootView is cast to LinearLayout only after every child is found.
            return new FragmentOnboardingFullBinding((LinearLayout) rootView, lottieAnimationView,
                    imgOnboarding, tvTitleOnboard, tvDesOnboard, dot, tvNext, frAds);
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
