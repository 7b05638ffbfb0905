/*
 * Opens subject 50 and checks its list of 15 items below a single header, the title carried by its
 * share dialog, and that tapping an item opens NewsActivity with that item's id and type.
 */
package com.velmero.app.ui.activity;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.velmero.app.AppTest;
import com.velmero.app.bean.NewsList;
import com.velmero.app.ui.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SubjectActivityTest extends AppTest {

	@Test
	public void listsItemsWithHeaderSharesAndOpensArticle() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectActivity.class);
		SubjectActivity s = start(SubjectActivity.class, intent.putExtra(SubjectActivity.EXTRA_SUBJECT_ID, 50));
		ListView list = s.listView;
		// The items and the header arrive asynchronously, so the test waits for both.
		waitFor("items and header", () -> s.dataList.size() == 15 && list.getHeaderViewsCount() == 1);
		assertEquals("城市更新 之1", ((NewsList.NewsBean) s.dataList.get(0)).getTitle());
		// The subject id is sent to subject/get_list as menu_id.
		assertEquals("50", store().calls("subject/get_list").get(0).get("menu_id"));

		s.rightImage.performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share instanceof ShareDialog && share.isShowing());
		// The share title is a private field read through reflection, so renaming it in
		// ShareDialog breaks this test.
		java.lang.reflect.Field title = ShareDialog.class.getDeclaredField("title");
		title.setAccessible(true);
		assertEquals("城市更新进行时", title.get(share));
		share.dismiss();

		// Position 1 is the first item, because the header takes position 0; it opens news 501
		// with type 2.
		list.performItemClick(null, 1, 0);
		NewsActivity news = follow(NewsActivity.class);
		assertEquals(501, news.getNewsId());
		assertEquals(2, news.getNewsType());
	}
}
