package androidx.databinding;

/**
 * The data-binding compiler generates this per app to hold the binding adapters' instances; the
 * app's layouts use only static adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
