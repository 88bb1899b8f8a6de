package unnamed;

import android.content.Context;
import android.widget.TextView;

/**
 * Gives a tab the background that marks it as chosen or not.
 */
public class TabHighlighter {
    public static void applyStyle(Context context, int drawableRes, TextView tab) {
        tab.setBackground(context.getResources().getDrawable(drawableRes));
    }
}
