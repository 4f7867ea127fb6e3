package androidx.databinding;

/** The component bindings reach their adapters through; no binding here asks it for an adapter. */
public interface DataBindingComponent {
}
