// Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-adapters), which no registry serves.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

/**
 * The adapter generated bindings call for android:text.
 */
public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return;
            }
        } else if (text != null && oldText != null && text.toString().contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }
}
