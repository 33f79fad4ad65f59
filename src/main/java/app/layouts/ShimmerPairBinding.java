package app.layouts;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.xmassanta.livewallpaper.santaclaus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds two shimmer layouts: the root and an inner content shimmer. ActivityOnboarding2Binding carries it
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

    /**
     * Finds each bound view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ShimmerPairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.shimmerContent;
            ShimmerFrameLayout shimmerContent = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContent == null) {
                break missingId;
            }
            return new ShimmerPairBinding((ShimmerFrameLayout) rootView, shimmerContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
