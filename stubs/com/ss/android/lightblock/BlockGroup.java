// Stand-in for the maker's lightblock SDK: a block that holds other blocks. Its children's views
// go into its container: a FrameLayout of its own, the view found under the id it was made with
// in its parent's view, or whatever a subclass sets as mContainer in onCreateView.
package com.ss.android.lightblock;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BlockGroup extends BlockContext {
    protected ViewGroup mContainer;
    protected final List<BlockContext> mBlocks = new ArrayList<>();
    private final int containerId;
    private Integer backgroundColor;

    public BlockGroup() {
        this(View.NO_ID);
    }

    /** A group whose container is the view with this id inside its parent's view. */
    public BlockGroup(int containerId) {
        this.containerId = containerId;
    }

    public BlockGroup addBlock(BlockContext block) {
        if (block == null) {
            return this;
        }
        mBlocks.add(block);
        if (mBlockManager != null) {
            block.attach(mBlockManager, this);
            mBlockManager.adopt(block);
            if (created) {
                block.performCreate(mContainer);
                mBlockManager.catchUp(block);
            }
        }
        return this;
    }

    /** The child group over the view with this id inside this group's view; made and added on first use. */
    public BlockGroup findBlockGroupById(int id) {
        for (BlockContext block : mBlocks) {
            if (block instanceof BlockGroup && ((BlockGroup) block).containerId == id) {
                return (BlockGroup) block;
            }
        }
        BlockGroup group = new BlockGroup(id);
        addBlock(group);
        return group;
    }

    public BlockGroup addBlockIf(boolean condition, BlockContext block) {
        return condition ? addBlock(block) : this;
    }

    public BlockGroup setBackgroundColor(int color) {
        backgroundColor = color;
        if (mView != null) {
            mView.setBackgroundColor(color);
        }
        return this;
    }

    /** The container made when the group has neither an id nor a view of its own. */
    protected ViewGroup createContainer() {
        FrameLayout layout = new FrameLayout(mContext);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    void attach(BlockManager manager, BlockGroup parent) {
        super.attach(manager, parent);
        for (BlockContext block : mBlocks) {
            block.attach(manager, this);
            manager.adopt(block);
        }
    }

    @Override
    View createView(LayoutInflater inflater, ViewGroup container) {
        if (containerId != View.NO_ID && mParent != null && mParent.mView != null) {
            mContainer = mParent.mView.findViewById(containerId);
            return mContainer;
        }
        View view = onCreateView(inflater, container);
        if (view == null) {
            view = createContainer();
        }
        if (mContainer == null && view instanceof ViewGroup) {
            mContainer = (ViewGroup) view;
        }
        if (backgroundColor != null) {
            view.setBackgroundColor(backgroundColor);
        }
        return view;
    }

    @Override
    boolean performCreate(ViewGroup container) {
        if (!onCreate()) {
            return false;
        }
        created = true;
        View view = createView(LayoutInflater.from(mContext), container);
        mView = view;
        if (containerId == View.NO_ID && view != null && container != null && !isPendingAdd()
                && view.getParent() == null) {
            container.addView(view);
        }
        for (BlockContext block : new ArrayList<>(mBlocks)) {
            block.performCreate(mContainer);
        }
        onViewCreatedInternal();
        return true;
    }

    @Override
    void dispatchStart() {
        super.dispatchStart();
        for (BlockContext block : new ArrayList<>(mBlocks)) block.dispatchStart();
    }

    @Override
    void dispatchResume() {
        super.dispatchResume();
        for (BlockContext block : new ArrayList<>(mBlocks)) block.dispatchResume();
    }

    @Override
    void dispatchPause() {
        for (BlockContext block : new ArrayList<>(mBlocks)) block.dispatchPause();
        super.dispatchPause();
    }

    @Override
    void dispatchStop() {
        for (BlockContext block : new ArrayList<>(mBlocks)) block.dispatchStop();
        super.dispatchStop();
    }

    @Override
    void dispatchDestroy() {
        for (BlockContext block : new ArrayList<>(mBlocks)) block.dispatchDestroy();
        super.dispatchDestroy();
    }

    @Override
    void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        super.dispatchActivityResult(requestCode, resultCode, data);
        for (BlockContext block : new ArrayList<>(mBlocks)) {
            block.dispatchActivityResult(requestCode, resultCode, data);
        }
    }
}
