/*
 * Contract for loading the category list. Its method takes no arguments, not even a token.
 */
package com.calvidor.calvidor.presenter;

public interface KindPresenter {

    /**
     * 获取分类列表
     */
    void getKindList();
}
