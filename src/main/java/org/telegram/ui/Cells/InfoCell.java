/*
 * A frame holding one full-width TextView whose left and right margins are the given padding,
 * converted from dp.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

/**
 * A row of text, with the given padding in dp on both sides.
 */
public class InfoCell extends FrameLayout {

    private final TextView textView;

    public InfoCell(Context context, int padding) {
        super(context);
        textView = new TextView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Example: padding 16 at density 2 gives 32-pixel margins on both sides.
        params.leftMargin = params.rightMargin = AndroidUtilities.dp(padding);
        addView(textView, params);
    }

    /**
     * Gives callers the view itself, for styling that setText does not cover.
     */
    public TextView getTextView() {
        return textView;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
