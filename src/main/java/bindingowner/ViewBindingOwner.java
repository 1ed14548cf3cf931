package bindingowner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * A screen (activity or fragment) that holds a ViewBinding of type VB made from its layout.
 */
public interface ViewBindingOwner<VB extends ViewBinding> {

    boolean isViewBindingEnabled();

    /**
     * Whether the binding is kept and released with the view; follows isViewBindingEnabled.
     */
    boolean isBindingEnabled();

    View getRootView();

    VB inflateBinding(LayoutInflater inflater, @Nullable ViewGroup parent) throws Exception;
}
