package org.telegram.ui.Components;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The side menu's item animator: rows may be drawn unclipped until the running animations end.
 */
public class SideMenultItemAnimator extends DefaultItemAnimator {

    private final RecyclerListView parentRecyclerView;
    private boolean shouldClipChildren = true;

    public SideMenultItemAnimator(RecyclerListView list) {
        parentRecyclerView = list;
    }

    public void setShouldClipChildren(boolean value) {
        shouldClipChildren = value;
        parentRecyclerView.setClipChildren(value);
    }

    @Override
    public void runPendingAnimations() {
        super.runPendingAnimations();
        if (!shouldClipChildren) {
            isRunning(() -> setShouldClipChildren(true));
        }
    }
}
