/*
 * Describes one row of the bottom dialog list: its text plus an item type that BottomAdapter maps
 * to the top, middle or bottom layout.
 */
package com.quavera.application.dialog.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PopwindowEntity implements MultiItemEntity {

    public String text;

    //item类型
    public int itemType;

    //设置类别对应的类型值
    public static final int TYPE_TOP = 0;
    public static final int TYPE_MIDDLE = 1;
    public static final int TYPE_BOTTOM = 2;

    //返回对应的type值
    public static int getTopType() {
        return TYPE_TOP;
    }

    public static int getMiddleType() {
        return TYPE_MIDDLE;
    }

    public static int getBottomType() {
        return TYPE_BOTTOM;
    }


    public PopwindowEntity(String text, int itemType) {
        this.text = text;
        this.itemType = itemType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Only 0, 1 and 2 have layouts registered in BottomAdapter, yet the constructor and
     * setItemType accept any int without checking.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
