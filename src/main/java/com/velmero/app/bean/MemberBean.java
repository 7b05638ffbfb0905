/*
 * Member response: the inherited code and message plus an info object holding the member's score
 * and mobile number.
 */
package com.velmero.app.bean;

import java.io.Serializable;

/**
 * 会员信息
 */
public class MemberBean extends NetBean {

	private Member info;

	public Member getInfo() {
		return info;
	}

	public static class Member implements Serializable {
		private int score;
		private String mobile;

		public int getScore() {
			return score;
		}

		public String getMobile() {
			return mobile;
		}
	}
}
