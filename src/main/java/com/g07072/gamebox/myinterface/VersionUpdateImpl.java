/*
 * Single callback that is handed a string in bindService.
 */
package com.g07072.gamebox.myinterface;

public interface VersionUpdateImpl {
	
	public void bindService(String str);

}
