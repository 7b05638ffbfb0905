/*
 * Checks that the search screen refuses an empty keyword and that each of its three tabs sends the
 * keyword with its own type and ends with the empty layout visible in TYPE_EMPTY state.
 */
package com.velmero.app.ui.activity;

import static org.junit.Assert.*;

import android.view.View;

import com.velmero.app.AppTest;
import com.velmero.app.R;
import com.velmero.app.widget.EmptyLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends AppTest {

	@Test
	public void emptyKeywordRefusedAndEachTabSearchesToTheFailurePath() {
		SearchActivity s = start(SearchActivity.class);
		EmptyLayout empty = (EmptyLayout) s.findViewById(R.id.list_empty_layout);
		s.titleTab.performClick();
		// An empty keyword only raises a toast, and the empty layout stays hidden.
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, empty.getVisibility());

		s.keywordInput.setText("地铁");
		View[] tabs = {s.titleTab, s.authorTab, s.labelTab};
		for (int i = 0; i < tabs.length; i++) {
			// Visibility is reset every round so that the VISIBLE check proves this tab's search
			// showed it. Tab i sends type i + 1, so authorTab at index 1 sends "2".
			empty.setVisibility(View.GONE);
			tabs[i].performClick();
			assertEquals(String.valueOf(i + 1), s.searchParams.getParams().get("type"));
			assertEquals("地铁", s.searchParams.getParams().get("key"));
			waitFor("the failure layout", () -> empty.getErrorState() == EmptyLayout.TYPE_EMPTY);
			assertEquals(View.VISIBLE, empty.getVisibility());
		}
	}
}
