// Stand-in for the Android-ObservableScrollView library (not served by Maven): a ScrollView that
// tells its current vertical scroll position.
package observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentScrollY() {
        return getScrollY();
    }
}
