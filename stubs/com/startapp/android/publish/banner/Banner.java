// Stand-in for the StartApp banner, which no registry here serves: a plain placeholder bar.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class Banner extends View {

    public Banner(Context context) {
        super(context);
        setBackgroundColor(0xFFFF9800);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density)));
    }
}
