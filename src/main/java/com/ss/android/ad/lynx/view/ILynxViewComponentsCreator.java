/*
 * Declares a factory that returns a list of Lynx component behaviors.
 */
package com.ss.android.ad.lynx.view;

import com.zenlafen.tasm.behavior.Behavior;

import java.util.List;

public interface ILynxViewComponentsCreator {
    List<Behavior> create();
}
