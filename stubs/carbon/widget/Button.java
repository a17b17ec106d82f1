// Stand-in for the carbon UI library's Button, which no registry serves: the plain widget it extends.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Button extends android.widget.Button {
    /**
     * Only the plain Android Button is built here; none of the carbon widget's own styling or
     * attributes are applied.
     */
    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
