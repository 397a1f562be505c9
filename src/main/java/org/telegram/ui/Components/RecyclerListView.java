/*
 * A RecyclerView subclass, plus an adapter base that adds a per-row isEnabled check and a public
 * holder that wraps any view.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerListView extends RecyclerView {

    public RecyclerListView(Context context) {
        super(context);
    }

    /**
     * Adapters extend this to say which rows respond to taps.
     */
    public abstract static class SelectionAdapter extends RecyclerView.Adapter {
        /**
         * Whether the row can be tapped.
         */
        public abstract boolean isEnabled(ViewHolder holder);
    }

    /**
     * Lets adapters wrap any row view without declaring their own holder class.
     */
    public static class Holder extends ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
