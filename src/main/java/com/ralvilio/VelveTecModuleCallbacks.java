package com.ralvilio;

/**
 * Implemented by RalviLioModule so the listener can report results without depending on the
 * React module type.
 */
interface VelveTecModuleCallbacks {
  public void geolocationSuccess(String geolocationData);
  public void sendErrorEvent(int errorCode, String errorMessage);
}
