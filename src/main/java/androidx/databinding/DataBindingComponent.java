package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for an app; this app has no
 * instance binding adapters, so it is empty and the default component stays null.
 */
public interface DataBindingComponent {
}
