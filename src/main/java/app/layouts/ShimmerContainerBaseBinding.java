/*
 * Abstract data-binding base that stores the ShimmerFrameLayout root as shimmerLayout;
 * NativeAdBinding passes slot 0 of its mapped views here.
 */
package app.layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerContainerBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_TAG = 0;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerContainerBaseBinding(Object obj, View view,
            ShimmerFrameLayout shimmerFrameLayout) {
        // 0 declares no observable local fields.
        super(obj, view, 0);
        this.shimmerLayout = shimmerFrameLayout;
    }
}
