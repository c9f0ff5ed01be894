// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.base): a UI component whose views may
// or may not still be usable.
package com.bytedance.ies.uikit.base;

public interface IComponent {
    boolean isViewValid();
}
