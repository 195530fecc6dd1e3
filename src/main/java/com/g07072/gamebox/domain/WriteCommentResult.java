/*
 * Holds the single message string of a comment reply, exposed read-only through getB.
 */
package com.g07072.gamebox.domain;

/**
 * The reply to posting or liking a comment: b is the message shown to the user.
 */
public class WriteCommentResult {
	private String b;

	public String getB() {
		return b;
	}
}
