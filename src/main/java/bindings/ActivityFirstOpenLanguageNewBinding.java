/*
 * Binds the new first-open language screen, which adds a native ad slot to the plain language
 * layout. mapBindings fills a five-slot array from the root, with VIEW_IDS sending the two
 * buttons, the list and the ad frame to slots 1 to 4, and the private constructor casts them into
 * the final fields. The dirtyFlags bit is the only binding state; with no variables or observable
 * fields, executeBindings only clears what invalidateAll set.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xmassanta.livewallpaper.santaclaus.R;

/**
 * Data binding of activity_first_open_language_new: the title button, the done
 * button, the language list and the native ad slot.
 */
public final class ActivityFirstOpenLanguageNewBinding extends ViewDataBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    @NonNull
    public final TextView btnAction;
    @NonNull
    public final TextView btnDone;
    @NonNull
    public final RecyclerView rvLanguage;
    @NonNull
    public final FrameLayout frAds;

    static {
        // Slot 0 is the root, tagged layout/activity_first_open_language_new_0.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.btnAction, 1);
        sparseIntArray.put(R.id.btnDone, 2);
        sparseIntArray.put(R.id.rvLanguage, 3);
        // frAds takes slot 4, so the count passed to mapBindings must stay one above the highest
        // slot, here 4 + 1 = 5.
        sparseIntArray.put(R.id.frAds, 4);
    }

    public ActivityFirstOpenLanguageNewBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private ActivityFirstOpenLanguageNewBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnAction = (TextView) bindings[1];
        this.btnDone = (TextView) bindings[2];
        this.rvLanguage = (RecyclerView) bindings[3];
        // The cast fails if the view with id frAds is not a FrameLayout.
        this.frAds = (FrameLayout) bindings[4];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts the binding dirty, so the first executeBindings run, reached through
        // requestRebind, brings dirtyFlags back to 0.
        invalidateAll();
    }

    /**
     * Inflates through DataBindingUtil, so the binding comes from the app's mapper.
     */
    @NonNull
    public static ActivityFirstOpenLanguageNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_first_open_language_new, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or any invalidateAll until the next executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
