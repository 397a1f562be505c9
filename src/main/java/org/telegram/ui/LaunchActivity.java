/*
 * Builds the side menu when the activity is created: a vertical RecyclerListView inside a
 * DrawerLayoutContainer. A DrawerAdapter fills the list. Header taps flip the adapter's account
 * list, animated. The container becomes the content view, with the list as its only child.
 */
package org.telegram.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.telegram.ui.ActionBar.DrawerLayoutContainer;
import org.telegram.ui.Adapters.DrawerAdapter;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.SideMenultItemAnimator;

public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DrawerLayoutContainer drawerLayoutContainer = new DrawerLayoutContainer(this);
        RecyclerListView sideMenu = new RecyclerListView(this);
        sideMenu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The animator gets the list so that it can turn the list's child clipping off and back
        // on.
        SideMenultItemAnimator itemAnimator = new SideMenultItemAnimator(sideMenu);
        sideMenu.setItemAnimator(itemAnimator);
        DrawerAdapter drawerAdapter = new DrawerAdapter(this, itemAnimator, drawerLayoutContainer);
        // Each tap reads the current state and sets its opposite.
        drawerAdapter.setHeaderClickListener(v -> drawerAdapter.setAccountsShown(!drawerAdapter.isAccountsShown(), true));
        sideMenu.setAdapter(drawerAdapter);
        // Tests reach the list as the first child of this container.
        drawerLayoutContainer.addView(sideMenu);
        setContentView(drawerLayoutContainer);
    }
}
