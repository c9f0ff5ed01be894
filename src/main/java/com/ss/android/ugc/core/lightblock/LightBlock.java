package com.ss.android.ugc.core.lightblock;

/**
 * A block of a page that makes its own view in onCreateView and binds it in onViewCreated, with
 * the page's data bus and view models (from ViewModelBlock) at hand.
 */
public class LightBlock extends ViewModelBlock {
}
