package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity.MultiItemEntity):
 * an item that names its row type for BaseMultiItemQuickAdapter.
 */
public interface MultiItemEntity {
    int getItemType();
}
