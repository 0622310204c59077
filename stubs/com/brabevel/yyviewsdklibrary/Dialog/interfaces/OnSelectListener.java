// Stand-in for the maker's view kit (not served by any registry): dialog callback.
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
