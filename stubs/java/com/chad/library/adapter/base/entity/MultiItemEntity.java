// Stand-in for BRVAH 2.x's MultiItemEntity (not served by the registry): only what the app calls.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
