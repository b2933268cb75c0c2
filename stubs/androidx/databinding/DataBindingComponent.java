// Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime), which no registry serves.
package androidx.databinding;

/**
 * The component handed to bindings for instance binding adapters. The app declares no instance
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
