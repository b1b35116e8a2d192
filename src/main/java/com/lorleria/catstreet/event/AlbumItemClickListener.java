package com.lorleria.catstreet.event;

/**
 * Callback for a click on an album item. position identifies the tapped item.
 */
public interface AlbumItemClickListener {
    /**
     * 条目点击
     * @param position
     */
    void action(int position);
}
