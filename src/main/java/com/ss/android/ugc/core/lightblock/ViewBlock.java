package com.ss.android.ugc.core.lightblock;

/**
 * A block that is one view of a page (a settings row, a profile badge): it makes the view in
 * onCreateView and binds it in onViewCreated, with the page's data bus and view models at hand.
 */
public class ViewBlock extends ViewModelBlock {
}
