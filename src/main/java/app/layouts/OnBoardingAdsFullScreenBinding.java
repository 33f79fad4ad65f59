/*
 * Wraps fragment_onboarding_ads_full_screen, a FrameLayout root with one bound FrameLayout child,
 * in a typed binding. inflate builds the tree and optionally attaches it, and bind finds the child
 * frame and constructs the binding.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xmassanta.livewallpaper.santaclaus.R;

/**
 * Onboarding page that holds a full-screen native ad.
 */
public final class OnBoardingAdsFullScreenBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout frAdsFullScreen;

    public OnBoardingAdsFullScreenBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout frAdsFullScreen) {
        this.rootView = rootView;
        this.frAdsFullScreen = frAdsFullScreen;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static OnBoardingAdsFullScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached so the parent still supplies layout params; the addView
        // below attaches it.
        View root = inflater.inflate(R.layout.fragment_onboarding_ads_full_screen, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each bound view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static OnBoardingAdsFullScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.frAdsFullScreen;
            // Both views are FrameLayouts, but the search skips rootView, so the root cannot
            // satisfy this lookup even if it carries the same id.
            FrameLayout frAdsFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (frAdsFullScreen == null) {
                break missingId;
            }
            // The cast comes after the lookup, so a root that is not a FrameLayout throws
            // ClassCastException.
            return new OnBoardingAdsFullScreenBinding((FrameLayout) rootView, frAdsFullScreen);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
