/*
 * Maps the fragment_onboarding layout, a FrameLayout root with one bound image, onto a typed
 * binding. inflate builds the tree, attaches it only if asked, and passes it to bind, which finds
 * the image and constructs the binding.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xmassanta.livewallpaper.santaclaus.R;

/**
 * Onboarding page that shows only a picture.
 */
public final class FragmentOnboardingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivOnboardingImage;

    public FragmentOnboardingBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivOnboardingImage) {
        this.rootView = rootView;
        this.ivOnboardingImage = ivOnboardingImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the parent shape the root's layout params without adding
        // the root yet.
        View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
        // parent must not be null when this flag is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each bound view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static FragmentOnboardingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If the image is absent, id still holds R.id.ivOnboardingImage when the block exits,
            // so the message names it.
            id = R.id.ivOnboardingImage;
            ImageView ivOnboardingImage = ViewBindings.findChildViewById(rootView, id);
            if (ivOnboardingImage == null) {
                break missingId;
            }
            // The FrameLayout cast comes after the lookup, so a root of another type fails with
            // ClassCastException.
            return new FragmentOnboardingBinding((FrameLayout) rootView, ivOnboardingImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
