/*
 * Platform hooks the shared game code calls for links, ads, dialogs, consent, package, language
 * and notifications.
 */
package com.fenlavex.virtualpet;

public interface Communicator 
{
	public void openURL(String URL);
	public void showInterstitial();
	public void confirm(ConfirmInterface confirmInterface, String code);
	public String getPackage();
	public void showGDPR(ConfirmInterface confirmInterface);
	public String language();
	public void setNotification(String title, String body, int minutes, int id);
}
