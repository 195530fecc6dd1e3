// Stand-in for com.bigkoo.convenientbanner.holder.CBViewHolderCreator (ConvenientBanner).
// A creator gives a layout (getLayoutId) and wraps the inflated view (createHolder(View)), the
// 2.1.x way, or returns a holder that builds its own view (createHolder()), the 2.0.x way.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    default int getLayoutId() {
        return 0;
    }

    default Holder createHolder(View itemView) {
        throw new UnsupportedOperationException("getLayoutId() is set but createHolder(View) is not");
    }

    default Object createHolder() {
        throw new UnsupportedOperationException("no getLayoutId() and no createHolder()");
    }
}
