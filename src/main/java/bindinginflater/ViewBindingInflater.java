package bindinginflater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Makes the ViewBinding named by the first ViewBinding type argument in a screen's class chain
 * (for example ActivityMainBinding in MainActivity extends BaseMvpAppActivity&lt;ActivityMainBinding, ...&gt;).
 */
public final class ViewBindingInflater {

    private ViewBindingInflater() {
    }

    /**
     * With a root view already inflated from the screen's layout the binding is bound to it
     * (VB.bind(rootView)); without one it is inflated (VB.inflate(inflater, parent, false)).
     */
    @SuppressWarnings("unchecked")
    public static <VB extends ViewBinding> VB inflate(LayoutInflater inflater, ViewGroup parent, View rootView, Class<?> ownerClass) throws Exception {
        Class<VB> bindingClass = (Class<VB>) findBindingClass(ownerClass);
        if (bindingClass == null) {
            throw new IllegalStateException("No ViewBinding type argument on " + ownerClass.getName());
        }
        if (rootView != null) {
            return (VB) bindingClass.getMethod("bind", View.class).invoke(null, rootView);
        }
        return (VB) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                .invoke(null, inflater, parent, false);
    }

    public static Class<?> findBindingClass(Class<?> ownerClass) {
        for (Class<?> c = ownerClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)
                            && argument != ViewBinding.class) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        return null;
    }
}
