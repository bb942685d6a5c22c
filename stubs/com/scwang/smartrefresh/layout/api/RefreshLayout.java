// Stand-in for the SmartRefreshLayout library's RefreshLayout: the layout type that refresh listeners are handed.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
