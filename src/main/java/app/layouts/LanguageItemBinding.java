/*
 * Concrete data binding for item_language. The constructor maps the layout's views into a
 * four-slot array, passes three of them to LanguageItemBaseBinding and registers itself on the
 * root. The layout has no variables or observables, so executeBindings does nothing but reset
 * dirtyFlags to 0 after invalidateAll sets it to 1.
 */
package app.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xmassanta.livewallpaper.santaclaus.R;

public final class LanguageItemBinding extends LanguageItemBaseBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        // Slot 0 is the tagged root and the ids fill slots 1 to 3, giving the array size 4 passed
        // to mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.imgIconLanguage, 1);
        sparseIntArray.put(R.id.txtNameLanguage, 2);
        sparseIntArray.put(R.id.imgChooseLanguage, 3);
    }

    public LanguageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout.
    private LanguageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Slot 3 becomes imgChooseLanguage, slot 1 (imgIconLanguage) becomes languageIcon and slot
        // 2 (txtNameLanguage) becomes nameText.
        super(bindingComponent, root, (ImageView) bindings[3], (ImageView) bindings[1],
                (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets data-binding lookups on the root find
        // this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        // dirtyFlags is read and written under this lock in executeBindings, hasPendingBindings
        // and invalidateAll.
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
