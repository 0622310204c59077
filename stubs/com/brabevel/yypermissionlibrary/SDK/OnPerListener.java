// Stand-in for the maker's permission kit (not served by any registry): permission check callback.
package com.brabevel.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isOk, String permission);
}
