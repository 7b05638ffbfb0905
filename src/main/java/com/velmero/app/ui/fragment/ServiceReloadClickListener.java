/*
 * Reloads the service content through the fragment's loadContent when clicked.
 */
package com.velmero.app.ui.fragment;

import android.view.View;

class ServiceReloadClickListener implements View.OnClickListener {
    final ServiceFragment fragment;

    ServiceReloadClickListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadContent();
    }
}
