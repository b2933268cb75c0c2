// Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-adapters), which no registry serves.
package androidx.databinding.library.baseAdapters;

public class BR {
  public static final int _all = 0;
}
