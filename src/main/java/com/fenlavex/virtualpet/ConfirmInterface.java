package com.fenlavex.virtualpet;

//this interface allows the user to reply a yes or no to the message on the confirm method


public interface ConfirmInterface 
{
	/**
	 * Passed to Communicator.confirm and showGDPR to receive the answer.
	 */
	public void yes();
	public void no();
}
