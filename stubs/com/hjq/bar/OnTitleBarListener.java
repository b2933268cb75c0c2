// Stand-in for com.hjq:titlebar (com.hjq.bar.OnTitleBarListener), which no registry serves.
// Written from the callers in this tree: the three click callbacks of the title bar.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
