/*
 * Wraps the view tree of activity_onboarding_full_fragment in typed fields. inflate builds the
 * tree and hands it to bind, which finds the pager under the root and then calls the constructor.
 * Callers then reach the views through the public final fields rather than by repeated id lookups.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.xmassanta.livewallpaper.santaclaus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds a screen whose only bound child is a ViewPager2. getRoot returns the ConstraintLayout, not
 * the pager.
 */
public final class ActivityOnboardingFullFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    public ActivityOnboardingFullFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnboardingFullFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params for the root, so
        // the root's own layout_ attributes are dropped until some container attaches it.
        return bind(inflater.inflate(R.layout.activity_onboarding_full_fragment, null, false));
    }

    /**
     * Finds each bound view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityOnboardingFullFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                // id still holds R.id.viewPager at this point, so the throw below names that id.
                break missingId;
            }
            // The cast runs only after the lookup succeeds; a root that is not a ConstraintLayout
            // throws ClassCastException instead of the NullPointerException below.
            return new ActivityOnboardingFullFragmentBinding((ConstraintLayout) rootView, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
