package android.databinding;

/**
 * The app's binding component. Every binding adapter and converter the layouts use is static, so
 * it declares no instance adapters and stays empty.
 */
public interface DataBindingComponent {
}
