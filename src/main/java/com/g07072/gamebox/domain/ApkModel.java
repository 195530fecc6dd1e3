/*
 * Serializable record of an app entry: name, icon URL, URL, id, package name and a priority that
 * starts at 50.
 */
package com.g07072.gamebox.domain;

import java.io.Serializable;

public class ApkModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public String name = null;
	public String iconUrl = null;
	public String url = null;
	public String id = null;
	public String packagename = null;
	public int priority = 50;

}
