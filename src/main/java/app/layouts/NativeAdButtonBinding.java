/*
 * Data binding for the Button variant of the native ad layout, built on ShimmerOnlyBaseBinding.
 * The constructor maps seven slots with the ShimmerFrameLayout root in slot 0, casts the six ad
 * views, registers itself on the root and requests a rebind. No variables or observable fields
 * exist, so a rebind only resets dirtyFlags.
 */
package app.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.xmassanta.livewallpaper.santaclaus.R;

public final class NativeAdButtonBinding extends ShimmerOnlyBaseBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Each id's number is its slot in the mapped array; slot 0 is reserved for the root, hence
        // the size 7.
        sparseIntArray.put(R.id.ad_unit_content, 1);
        sparseIntArray.put(R.id.ad_app_icon, 2);
        sparseIntArray.put(R.id.ad_headline, 3);
        sparseIntArray.put(R.id.ad_advertiser, 4);
        sparseIntArray.put(R.id.ad_body, 5);
        sparseIntArray.put(R.id.ad_call_to_action, 6);
    }

    public NativeAdButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout.
    private NativeAdButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        super(bindingComponent, root, (ShimmerFrameLayout)bindings[0]);
        // All bits start set; invalidateAll at the end of the constructor narrows this to 1.
        this.dirtyFlags = -1L;
        TextView advertiserView = (TextView)bindings[4];
        ImageView appIconView = (ImageView)bindings[2];
        TextView bodyView = (TextView)bindings[5];
        // ad_call_to_action is cast to Button, so the layout must supply a Button or construction
        // fails with ClassCastException.
        Button callToActionButton = (Button)bindings[6];
        TextView headlineView = (TextView)bindings[3];
        RelativeLayout adUnitContent = (RelativeLayout)bindings[1];
        // The root's layout tag is cleared after mapBindings has used it, before R.id.dataBinding
        // is set.
        this.shimmerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The rebind runs executeBindings, which sets dirtyFlags back to 0 so hasPendingBindings
        // reports nothing pending.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
