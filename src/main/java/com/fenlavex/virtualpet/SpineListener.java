/*
 * Callback that takes a named string event on each onEvent call.
 */
package com.fenlavex.virtualpet;

public interface SpineListener {
    public void onEvent(String event);
}
