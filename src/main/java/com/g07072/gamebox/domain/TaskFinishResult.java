/*
 * Holds the reward claim reply as two strings, status a and message b.
 */
package com.g07072.gamebox.domain;

/**
 * The reply to claiming a task's reward: b is the message shown.
 */
public class TaskFinishResult {
	private String a;
	private String b;

	public String getA() {
		return a;
	}

	public String getB() {
		return b;
	}
}
