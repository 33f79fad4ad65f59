/*
 * Abstract data-binding base for NativeAdButtonBinding: it keeps the mapped ShimmerFrameLayout
 * root in the final shimmerLayout field and declares no observable local fields.
 */
package app.layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerOnlyBaseBinding extends ViewDataBinding {
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerOnlyBaseBinding(Object obj, View view,
            ShimmerFrameLayout shimmerFrameLayout) {
        super(obj, view, 0);
        this.shimmerLayout = shimmerFrameLayout;
    }
}
