package androidx.databinding;

/**
 * The binding-adapter component that data binding passes around (the Android build generates
 * it); this app's layouts need no adapters, so it declares none.
 */
public interface DataBindingComponent {
}
