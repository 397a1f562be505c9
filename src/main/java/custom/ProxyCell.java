package custom;

import android.content.Context;
import android.view.Gravity;
import android.widget.Switch;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Cells.DrawerItemCell;

/**
 * The proxy row: a menu row whose right side is a switch that shows whether the proxy is on.
 */
public class ProxyCell extends DrawerItemCell {

    private final Switch onOffSwitch;

    public ProxyCell(Context context) {
        super(context);
        onOffSwitch = new Switch(context);
        // It shows the saved state; nothing here changes it.
        onOffSwitch.setClickable(false);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        params.rightMargin = AndroidUtilities.dp(16);
        addView(onOffSwitch, params);
    }

    public void setProxy(String title, int iconRes, boolean on) {
        setItem(0, title, iconRes);
        onOffSwitch.setChecked(on);
    }
}
