/*
 * Response handler for a NewsFragment's menu request. On success, the parsed data is cast to a
 * Menu array and passed to the fragment's showMenus. The async success path also caches the raw
 * response bytes in preferences. On failure, the fragment's empty layout shows the empty state.
 */
package com.velmero.app.ui.fragment;

import android.app.Activity;

import com.velmero.app.AppContext;
import com.velmero.app.bean.Menu;
import com.velmero.app.utils.JsonResponseHandler;
import com.velmero.app.widget.EmptyLayout;
import org.kymjs.kjframe.utils.KJLoger;
import org.kymjs.kjframe.utils.PreferenceHelper;

class NewsMenuCallback extends JsonResponseHandler {
    final NewsFragment fragment;

    NewsMenuCallback(NewsFragment fragment, Activity activity, Class clazz) {
        super(activity, clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        // The class passed at construction must yield a Menu array, or this cast throws.
        handleMenus((Menu[]) data);
    }

    /**
     * Caches the raw menu response in the preferences.
     *
     * @param data the byte result
     */
    @Override
    public void onSuccessInAsync(byte[] data) {
        super.onSuccessInAsync(data);
        // A null body leaves the cached menu untouched; otherwise the bytes become a string in the
        // platform default charset.
        if (data != null) {
            // The application context: the fragment may have left its activity by now.
            PreferenceHelper.write(AppContext.getInstance(), "menu_file", "menu_string",
                    new String(data));
        }
    }

    public void handleMenus(Menu[] menus) {
        KJLoger.debug("onSuccess getMenuDataFromServer");
        this.fragment.showMenus(menus);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
        // Failure shows the empty state rather than a network-error state.
        this.fragment.emptyLayout.setErrorType(EmptyLayout.TYPE_EMPTY);
    }
}
