/*
 * Makes SearchRefreshListFragment build its requests from the parameters held by SearchActivity.
 */
package com.velmero.app.ui.activity;

import com.velmero.app.ui.fragment.SearchRefreshListFragment;

import org.kymjs.kjframe.http.HttpParams;

class SearchListFragment extends SearchRefreshListFragment {
        final SearchActivity activity;
        SearchListFragment(SearchActivity activity) {
            this.activity = activity;
        }

        @Override
        protected HttpParams createParams() {
            // Each call returns the same HttpParams instance the activity holds, not a new one.
            return activity.searchParams;
        }
    }
