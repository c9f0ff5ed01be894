// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm;

/** Load and render callbacks of a LynxView; every method does nothing unless overridden. */
public class LynxViewClient {
  public void onPageStart(String url) {
  }

  public void onLoadSuccess() {
  }

  public void onLoadFailed(String message) {
  }

  public void onFirstScreen() {
  }

  public void onPageUpdate() {
  }

  public void onRuntimeReady() {
  }

  public void onReceivedError(String message) {
  }

  public void onFirstLoadPerfReady(LynxPerfMetric metric) {
  }

  public void onUpdatePerfReady(LynxPerfMetric metric) {
  }

  public String shouldRedirectImageUrl(String url) {
    return url;
  }
}
