/*
 * Redeclares slide_list and adv_list and overrides their four accessors to use these copies, so
 * the same-named NewsList fields are never set through them.
 */
package com.velmero.app.bean;

public class NewsListHead extends NewsList {

	private NewsList slide_list;
	private NewsList adv_list;

	@Override
	public NewsList getSlide_list() {
		return slide_list;
	}

	@Override
	public void setSlide_list(NewsList slide_list) {
		this.slide_list = slide_list;
	}

	@Override
	public NewsList getAdv_list() {
		return adv_list;
	}

	@Override
	public void setAdv_list(NewsList adv_list) {
		this.adv_list = adv_list;
	}

}
