// Stand-in for the Lynx renderer's image element (com.zenlafen.tasm.ui.image), which no registry serves.
package com.zenlafen.tasm.ui.image;

/** Told about every image load of the image elements it was given to. */
public interface GlobalImageLoadListener {
  void onImageLoadSuccess(String src);

  void onImageLoadFailed(String src, String reason);
}
