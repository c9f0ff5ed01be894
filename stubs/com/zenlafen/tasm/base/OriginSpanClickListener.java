// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm.base;

/** What the inspector asks of the page host: its URL, a reload, or a move to another URL. */
public interface OriginSpanClickListener {
  String getURL();

  void reload();

  void navigate(String url);
}
