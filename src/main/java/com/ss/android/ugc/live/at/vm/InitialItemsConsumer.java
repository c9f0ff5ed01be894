/*
 * Receives the rows from the load in AtFriendViewModel.start and calls loadInitialItems on the
 * held view model, which ignores the list it is given.
 */
package com.ss.android.ugc.live.at.vm;

import io.reactivex.functions.Consumer;

import java.util.List;

import com.ss.android.ugc.core.model.WrapItem;

class InitialItemsConsumer implements Consumer<List<WrapItem>> {
    private final AtFriendViewModel viewModel;

    InitialItemsConsumer(AtFriendViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void accept(List list) throws Exception {
        viewModel.loadInitialItems(list);
    }
}
